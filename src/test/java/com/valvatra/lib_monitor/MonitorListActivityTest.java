/*
 * Tests the monitor list of followed cars. It covers the plain list with sorting and an optional
 * speed column, the online and alarm views that split cars into tabs, and adding cars from the add
 * screen by team or by plate. It also covers the per-row popup that opens the info and track
 * screens. The list and rv fields hold the screen opened by openList, which waits for the six
 * seeded cars. tabCount reads a tab's row count from the MonitorFragment the pager adapter
 * returns.
 */
package com.valvatra.lib_monitor;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvatra.lib_monitor.ui.activity.AddCarsActivity;
import com.valvatra.lib_monitor.ui.activity.CarInfoActivity;
import com.valvatra.lib_monitor.ui.activity.HistoryLineActivity;
import com.valvatra.lib_monitor.ui.activity.MonitorListActivity;
import com.valvatra.lib_monitor.ui.fragment.MonitorFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MonitorListActivityTest extends MonitorTestCase {

    /**
     * Set by openList and read by tabCount and openAdd, so tests must open the list before calling
     * them.
     */
    private MonitorListActivity list;
    private RecyclerView rv;

    private void openList() {
        list = open(MonitorListActivity.class, route("/monitor/MonitorListActivity"));
        rv = list.findViewById(R.id.recycle_view);
        idleUntil(() -> count(rv) == 6);
    }

    private int tabCount(int pagerId, int page) {
        ViewPager pager = list.findViewById(pagerId);
        // Reads the adapter field of the MonitorFragment at that pager position, without scrolling
        // the pager.
        return ((MonitorFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page)).adapter.getItemCount();
    }

    @Test
    public void listShowsAllCarsWithTabsSortAndColumns() {
        openList();
        assertEquals("粤B10001 （1号货车)", rowText(rv, 0, R.id.tv_monitor_plate));

        tap(list.findViewById(R.id.rdb_online_monitor));
        // The online view shows the bar of state tabs.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_monitor_type).getVisibility());
        assertEquals(2, tabCount(R.id.view_pager, 0));   // running: states 7, 8
        assertEquals(2, tabCount(R.id.view_pager, 1));   // stopped: 10, 11
        assertEquals(1, tabCount(R.id.view_pager, 2));   // offline: 3
        assertEquals(1, tabCount(R.id.view_pager, 3));   // not located: 5
        tap(list.findViewById(R.id.rdb_alarm_monitor));
        // The alarm view splits the six cars into tabs of 2 and 4.
        assertEquals(2, tabCount(R.id.view_pager_alarm, 0));
        assertEquals(4, tabCount(R.id.view_pager_alarm, 1));

        tap(list.findViewById(R.id.rdb_list_monitor));
        // Row 5 is the last of the six. Sorting by name puts 粤B10005 last, and sorting by plate
        // puts 粤B10006 last.
        tap(list.findViewById(R.id.rdb_carName));
        assertEquals("粤B10005", rowText(rv, 5, R.id.tv_monitor_plate));
        tap(list.findViewById(R.id.rdb_carPlate));
        assertEquals("粤B10006 （备用车)", rowText(rv, 5, R.id.tv_monitor_plate));

        // The speed column stays hidden until the speed checkbox is ticked.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.ll_monitor_speed).getVisibility());
        tap(list.findViewById(R.id.cb_speed_monitor));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.ll_monitor_speed).getVisibility());

        // kept across starts: the list is stored on destroy and asked again on the next start
        tap(list.findViewById(R.id.tv_clear_monitor));
        // Clearing empties the list.
        assertEquals(0, count(rv));
    }

    private AddCarsActivity openAdd() {
        // Taps the list's add button and builds the add screen from the intent it started.
        tap(list.findViewById(R.id.tv_add_monitor));
        return open(AddCarsActivity.class, started());
    }

    @Test
    public void teamPickReplacesTheListAndAddedCarsJoinIt() {
        openList();
        AddCarsActivity add = openAdd();
        RecyclerView teams = add.findViewById(R.id.recycle_view);
        idleUntil(() -> count(teams) == 1);
        // The test drills into the root team, then confirms row 1.
        tap(row(teams, 0));
        tap(row(teams, 1).findViewById(R.id.tv_item_sure));   // 南区车队, 3 cars
        assertTrue(add.isFinishing());
        // Picking a team replaces the list rather than adding to it, so the count becomes 3
        // instead of 6 + 3 = 9.
        idleUntil(() -> count(rv) == 3);
        assertEquals(3, count(rv));
        assertEquals("粤B10003 （商务车)", rowText(rv, 0, R.id.tv_monitor_plate));

        add = openAdd();
        ((ViewPager) add.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = (View) add.findViewById(R.id.tv_sure).getParent();
        ((EditText) page.findViewById(R.id.et_input)).setText("10001");
        tap(page.findViewById(R.id.tv_search));
        RecyclerView cars = page.findViewById(R.id.recycle_view);
        idleUntil(() -> count(cars) == 1);
        // The checked car is added after the three team cars. The list grows to four, with the
        // added car in row 3 and the team's first car still in row 0.
        tap(row(cars, 0).findViewById(R.id.cb_item_check_car));
        tap(page.findViewById(R.id.tv_sure));
        idleUntil(() -> count(rv) == 4);
        assertEquals(4, count(rv));
        assertEquals("粤B10003 （商务车)", rowText(rv, 0, R.id.tv_monitor_plate));
        assertEquals("粤B10001 （1号货车)", rowText(rv, 3, R.id.tv_monitor_plate));
    }

    @Test
    public void popupOpensCarInfoAndTrackForTheTappedCar() {
        openList();
        tap(row(rv, 0).findViewById(R.id.img_monitor));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = popup.getContentView();
        // The popup title joins the plate and the name with no space.
        assertEquals("粤B10001(1号货车)", ((TextView) menu.findViewById(R.id.tv_monitor_plate)).getText().toString());

        // The track option starts the history screen with the tapped car's carId, here 1.
        tap(menu.findViewById(R.id.tv_popup_history));
        Intent track = started();
        assertEquals(HistoryLineActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("1", track.getStringExtra("carId"));

        tap(menu.findViewById(R.id.tv_popup_info));
        CarInfoActivity info = open(CarInfoActivity.class, started());
        // The info screen joins the plate and the name with a space and also shows the driver and
        // the running-time label.
        assertEquals("粤B10001 (1号货车)", ((TextView) info.findViewById(R.id.tv_info_plate)).getText().toString());
        assertEquals("张伟", ((TextView) info.findViewById(R.id.tv_info_driver)).getText().toString());
        assertEquals(info.getString(R.string.common_running_time), ((TextView) info.findViewById(R.id.tv_car_time_state)).getText().toString());
        // Tapping the signal row expands the signal details, whose grid holds four entries.
        tap(info.findViewById(R.id.rl_signal));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_signal_info).getVisibility());
        assertEquals(4, ((android.widget.GridView) info.findViewById(R.id.acc_grid_view)).getAdapter().getCount());
        // Tapping the driver starts a dial intent with the driver's number. ACTION_DIAL opens the
        // dialer without placing the call.
        tap(info.findViewById(R.id.tv_info_driver));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // the stopped car cannot be followed; a tab's "info" opens the info screen too
        tap(list.findViewById(R.id.rdb_online_monitor));
        // Pager item 1 is the stopped-cars tab, per the tab counts above.
        ViewPager pager = list.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        MonitorFragment stopped = (MonitorFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView tab = stopped.getView().findViewById(R.id.recycle_view);
        tap(row(tab, 0).findViewById(R.id.img_monitor));
        View tabMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The follow option on a stopped car only shows a toast.
        tap(tabMenu.findViewById(R.id.tv_popup_singer));
        assertEquals(list.getString(R.string.toast_car_stop), latestToast());
        tap(tabMenu.findViewById(R.id.tv_popup_info));
        assertEquals(CarInfoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void openedAsTheStartPageBackGoesHome() {
        // Navigating with the "CarShow" extra opens the list as the start page.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/monitor/MonitorListActivity").withString("CarShow", "CarShow").navigation();
        list = open(MonitorListActivity.class, started());
        // onKeyDown is called directly with a back key-down event. In start-page mode this starts
        // the home activity and finishes the list.
        list.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("com.valvatra.lib_main.activity.HomeActivity", started().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
