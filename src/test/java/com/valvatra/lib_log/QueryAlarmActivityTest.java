/*
 * Tests the alarm history query for one car, opened through the router with plate, carId and
 * carName extras. A query needs a car, a start before the end, and at least one alarm type ticked
 * in the right-hand drawer. A valid query opens a summary of alarms grouped by type, and each
 * group opens its individual alarms.
 */
package com.valvatra.lib_log;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.valvatra.baselibrary.util.AppState;
import com.valvatra.lib_log.activity.HistoryAlarmInfoActivity;
import com.valvatra.lib_log.activity.QueryAlarmActivity;
import com.valvatra.lib_log.activity.QueryInfoActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: the alarm history, opened from the monitor list's car popup. */
public class QueryAlarmActivityTest extends LogTestCase {

    private QueryAlarmActivity open() {
        return route("/log/QueryAlarmActivity", QueryAlarmActivity.class, "plate", "粤B10001", "carId", "1", "carName", "1号货车");
    }

    /** Checks the alarm types in the drawer at these rows (the types are fetched when none are cached). */
    private static void checkTypes(QueryAlarmActivity activity, int... rows) {
        // The drawer's type list must hold its 12 rows before anything is ticked.
        RecyclerView types = activity.findViewById(R.id.recycle_view_right);
        idleUntil(() -> count(types) == 12);
        click(root(activity), R.id.img_choose);
        // Frames are drawn after opening and again after confirming, so the drawer animation
        // finishes before its state is checked or the next step runs.
        frames(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.END));
        for (int i : rows) row(types, i).findViewById(R.id.cb_type_check).performClick();
        click(root(activity), R.id.tv_sure);
        frames(activity);
    }

    @Test
    public void alarmsOfTheCheckedTypesAreSummedUpAndListed() {
        // Clearing the cached types makes this run fetch them.
        AppState.getInstance().alarmTypes = null;
        QueryAlarmActivity activity = open();
        View screen = root(activity);
        checkTypes(activity, 1, 3);
        // Two of the nine types are ticked, which the type field reports as 已选 2/9.
        assertEquals("已选 2/9", text(screen, R.id.et_stop));

        // The first time shortcut sets yesterday from 00:00 to 23:59. Fixed dates then overwrite
        // that range.
        clickRow(activity.findViewById(R.id.recycler_view), 0);
        String yesterday = LocalDate.now().minusDays(1).toString();
        assertEquals(yesterday + " 00:00", text(screen, R.id.tv_start_time));
        assertEquals(yesterday + " 23:59", text(screen, R.id.tv_over_time));
        setText(screen, R.id.tv_start_time, "2026-12-14 00:00");
        setText(screen, R.id.tv_over_time, "2026-12-15 23:59");
        click(screen, R.id.tv_search);

        QueryInfoActivity info = next(activity, QueryInfoActivity.class);
        View summary = root(info);
        assertEquals("历史报警统计", info.getSupportActionBar().getTitle());
        // Plate and car name are joined without a space, as plate(name).
        assertEquals("粤B10001(1号货车)", text(summary, R.id.tv_plate));
        assertEquals("3次", text(summary, R.id.tv_type_number));
        assertEquals("1小时5分", text(summary, R.id.tv_long_time));
        RecyclerView groups = info.findViewById(R.id.recycle_view);
        assertEquals(2, count(groups));
        assertEquals("疲劳驾驶", text(row(groups, 1), R.id.tv_date));

        // Group 0 holds 2 of the 3 alarms, leaving 1 for the 疲劳驾驶 group. Its second alarm has no
        // end, shown as 未解除, and lists 35 minutes.
        clickRow(groups, 0);
        HistoryAlarmInfoActivity detail = next(info, HistoryAlarmInfoActivity.class);
        assertEquals("2", text(root(detail), R.id.tv_stop_time));
        RecyclerView alarms = detail.findViewById(R.id.recycle_view);
        assertEquals(2, count(alarms));
        assertEquals("未解除", text(row(alarms, 1), R.id.tv_item_chart_date2));
        assertEquals("35分", text(row(alarms, 1), R.id.tv_item_chart_date3));
    }

    @Test
    public void checksShowTheirToasts() {
        QueryAlarmActivity noCar = route("/log/QueryAlarmActivity", QueryAlarmActivity.class);
        assertEquals("请选择车辆", toast(() -> click(root(noCar), R.id.tv_search)));

        QueryAlarmActivity activity = open();
        View screen = root(activity);
        setText(screen, R.id.tv_start_time, "2026-12-15 12:00");
        setText(screen, R.id.tv_over_time, "2026-12-15 12:00");
        // Equal start and end times count as not earlier and are refused.
        assertEquals("开始时间必须早于结束时间", toast(() -> click(screen, R.id.tv_search)));
        setText(screen, R.id.tv_start_time, "2026-12-14 00:00");
        // Once the range is valid, the next check is that at least one alarm type is ticked.
        assertEquals("请选择报警类型", toast(() -> click(screen, R.id.tv_search)));
        checkTypes(activity, 1);
        setText(screen, R.id.et_speed, "120");
        setText(screen, R.id.et_duration, "");
        // A query that passes every check but matches no alarm shows a toast instead of opening
        // the summary.
        assertEquals("暂无报警信息", toast(() -> click(screen, R.id.tv_search)));
    }
}
