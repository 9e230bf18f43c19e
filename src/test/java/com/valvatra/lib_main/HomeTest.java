/*
 * Exercises the home screen end to end: openHome builds HomeActivity and advances the main looper
 * until the notice badge appears, and each test starts from there. The first test checks the
 * banner, the badge and the stored sync time, then taps every entry and checks through routedTo
 * that each reaches its route. The second opens the notice list alongside home and follows the
 * badge as notices are read and deleted. The third checks that a failing notice request ends as a
 * toast rather than an RxJava error, and the fourth covers the exit dialog and the double back
 * press.
 */
package com.valvatra.lib_main;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_main.activity.HomeActivity;
import com.valvatra.lib_main.activity.LoginActivity;
import com.valvatra.lib_main.activity.NoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends MainTestCase {

    /**
     * Waiting for tv_num to become visible means the notice data has arrived and filled the badge,
     * so callers can read the count at once; runUntil gives up silently after 150 rounds, so a
     * badge that never shows fails later at an assertion.
     */
    private HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        runUntil(() -> home.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void homeShowsBannerNoticesAndRoutesEveryEntry() throws Exception {
        // With debug on, ARouter reports a path it cannot resolve, and routedTo reads that report
        // from the latest toast when no screen was started.
        ARouter.openDebug();
        HomeActivity home = openHome();
        // The ConvenientBanner's first child is taken as its ViewPager, whose adapter count gives
        // the number of banner pages.
        ViewPager banner = (ViewPager) ((ConvenientBanner) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.ll_law).getVisibility());
        assertEquals("3", text(home, R.id.tv_num));
        assertEquals("2026-12-15 16:00:00", SpUtil.getString2("synTime", ""));

        // Pairs of view id name and expected route, separated by single spaces; the loop steps by
        // two, so one entry missing its route would shift every later pair.
        String entries = "tv_real_time_location /monitor/RealTimeActivity tv_list_location /monitor/MonitorListActivity "
                + "tv_single_car /monitor/SingerCarActivity tv_history_line /monitor/HistoryLineActivity "
                + "tv_all_alarm /monitor/AllAlarmActivity tv_query_mileage /log/QueryMileageActivity "
                + "tv_query_alarm /log/QueryAlarmActivity tv_query_photo /log/QueryPhotoActivity tv_stop_car /log/StopCarActivity "
                + "tv_all_data /log/AllDateActivity tv_menu_offline /menu/DownMapActivity tv_menu_help /menu/HelpActivity "
                + "tv_menu_history /menu/LoginHistoryActivity tv_menu_about_us /menu/AboutActivity "
                + "tv_menu_setting /menu/SettingActivity tv_menu_feedback /menu/FeedBackActivity rl_new /main/NoticeActivity";
        String[] e = entries.split(" ");
        for (int i = 0; i < e.length; i += 2) {
            Thread.sleep(510); // a second tap within 500 ms is ignored
            // The id is resolved by name at run time, so each name must match a layout id exactly.
            home.findViewById(home.getResources().getIdentifier(e[i], "id", home.getPackageName())).performClick();
            // The id name is the failure message, naming the entry that did not route.
            assertTrue(e[i], routedTo(e[i + 1]));
        }
    }

    @Test
    public void noticesAreListedReadAndDeletedWithTheBadgeFollowing() {
        HomeActivity home = openHome();
        // NoticeActivity is built while home is still alive, so the badge on home can be seen
        // reacting to reads and deletes made in the list.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // The no_scroll pager's first child is the notice list; laidOut gives it a 480x2000 layout
        // so its rows exist before getChildAt.
        ViewGroup list = (ViewGroup) ((ViewPager) notices.findViewById(R.id.no_scroll)).getChildAt(0);
        laidOut(list);
        View first = list.getChildAt(0);
        assertEquals("系统升级通知 2026-12-13 09:00:00", text(first, R.id.tv_news_title)
                + " " + text(first, R.id.tv_news_time));
        assertTrue(text(first, R.id.tv_content).startsWith("平台将于12月14日"));

        // Opening the first notice marks it read, and idling the main looper delivers that, so the
        // badge drops from 3 to 2.
        first.findViewById(R.id.item_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", text(home, R.id.tv_num));
        // Each delete removes the current first row, so the list is laid out again before every
        // tap; three deletes empty it and bring up ll_no_date.
        for (int i = 0; i < 3; i++) {
            laidOut(list);
            list.getChildAt(0).findViewById(R.id.item_delete).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_no_date).getVisibility());
        // With no notices left the badge is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void aFailedNoticeRequestIsShownNotThrown() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected instead of thrown, so an empty
        // list at the end shows the failure was handled inside the stream.
        RxJavaPlugins.setErrorHandler(crashes::add); // where a device's app would die
        pointAppAtDeadPlatform();
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            runUntil(() -> latestToast() != null);
            // The collected errors and the toast are checked in one string, where "[]" is the
            // empty list.
            assertEquals("[] 请求失败，请检查网络", crashes + " " + latestToast());
        } finally {
            // Reset in finally so the collecting handler cannot carry into later tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void exitDialogSwitchesAccountAndBackTwiceLeaves() throws Exception {
        HomeActivity home = openHome();
        // Waits out the 500 ms tap guard before the first tap on this screen.
        Thread.sleep(510);
        home.findViewById(R.id.tv_exit).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rdb_switch)).setChecked(true);
        // With rdb_switch checked, the dialog's negativeButton leads to the login screen and
        // finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(home.isFinishing());

        // A fresh home checks the back key: the first press only toasts, the second finishes the
        // screen.
        HomeActivity again = openHome();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }
}
