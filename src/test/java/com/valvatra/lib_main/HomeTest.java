package com.valvatra.lib_main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvatra.baselibrary.db.NewsManager;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_main.activity.HomeActivity;
import com.valvatra.lib_main.activity.LoginActivity;
import com.valvatra.lib_main.activity.NoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends MainTestCase {

    private HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        runUntil(() -> home.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void homeShowsBannerNoticesAndRoutesEveryEntry() throws Exception {
        ARouter.openDebug();
        HomeActivity home = openHome();
        ViewPager banner = (ViewPager) ((ConvenientBanner) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.ll_law).getVisibility());
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("2026-12-15 16:00:00", SpUtil.getString2("synTime", ""));

        String[][] entries = {{"tv_real_time_location", "/monitor/RealTimeActivity"}, {"tv_list_location", "/monitor/MonitorListActivity"},
                {"tv_single_car", "/monitor/SingerCarActivity"}, {"tv_history_line", "/monitor/HistoryLineActivity"},
                {"tv_all_alarm", "/monitor/AllAlarmActivity"}, {"tv_query_mileage", "/log/QueryMileageActivity"},
                {"tv_query_alarm", "/log/QueryAlarmActivity"}, {"tv_query_photo", "/log/QueryPhotoActivity"},
                {"tv_stop_car", "/log/StopCarActivity"}, {"tv_all_data", "/log/AllDateActivity"},
                {"tv_menu_offline", "/menu/DownMapActivity"}, {"tv_menu_help", "/menu/HelpActivity"},
                {"tv_menu_history", "/menu/LoginHistoryActivity"}, {"tv_menu_about_us", "/menu/AboutActivity"},
                {"tv_menu_setting", "/menu/SettingActivity"}, {"tv_menu_feedback", "/menu/FeedBackActivity"},
                {"rl_new", "/main/NoticeActivity"}};
        for (String[] entry : entries) {
            Thread.sleep(510); // a second tap within 500 ms is ignored
            home.findViewById(home.getResources().getIdentifier(entry[0], "id", home.getPackageName())).performClick();
            assertTrue(entry[0], routedTo(entry[1]));
        }
    }

    @Test
    public void noticesAreListedReadAndDeletedWithTheBadgeFollowing() {
        HomeActivity home = openHome();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewPager) notices.findViewById(R.id.no_scroll)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统升级通知 2026-12-13 09:00:00", ((TextView) first.findViewById(R.id.tv_news_title)).getText()
                + " " + ((TextView) first.findViewById(R.id.tv_news_time)).getText());
        assertTrue(((TextView) first.findViewById(R.id.tv_content)).getText().toString().startsWith("平台将于12月14日"));

        first.findViewById(R.id.item_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_num)).getText().toString());
        for (int i = 0; i < 3; i++) {
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_delete).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_no_date).getVisibility());
        assertEquals(0, NewsManager.getInstance().loadNews(true).size() + NewsManager.getInstance().loadNews(false).size());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void exitDialogSwitchesAccountAndBackTwiceLeaves() throws Exception {
        HomeActivity home = openHome();
        Thread.sleep(510);
        home.findViewById(R.id.tv_exit).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rdb_switch)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());

        HomeActivity again = openHome();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }
}
