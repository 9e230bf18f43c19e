/*
 * Tests the stop statistics query. A three-day range with the ACC switch turned on opens a per-day
 * summary of stops. A day with stops opens its stop list, and a day without any toasts.
 */
package com.valvatra.lib_log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvatra.lib_log.activity.QueryInfoActivity;
import com.valvatra.lib_log.activity.StopCarActivity;
import com.valvatra.lib_log.activity.StopCarInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 3: the stops, opened from the monitor list's car popup. */
public class StopCarActivityTest extends LogTestCase {

    @Test
    public void stopsWithTheIgnitionOffAreListedByDay() {
        StopCarActivity activity = route("/log/StopCarActivity", StopCarActivity.class, "plate", "粤B10003", "carId", "3", "carName", "商务车");
        View screen = root(activity);
        // The minimum stop field starts at 2.
        assertEquals("2", text(screen, R.id.et_stop));
        click(screen, R.id.acc_switch);
        assertEquals("ACC开", ((TextView) screen.findViewById(R.id.tv_acc_state)).getHint().toString());
        setText(screen, R.id.tv_start_time, "2026-12-13 00:00");
        setText(screen, R.id.tv_over_time, "2026-12-15 23:59");
        click(screen, R.id.tv_search);

        QueryInfoActivity info = next(activity, QueryInfoActivity.class);
        View summary = root(info);
        assertEquals("停车统计", info.getSupportActionBar().getTitle());
        assertEquals("5次", text(summary, R.id.tv_type_number));
        // There are five stops over three days: day 0 has none and day 2 has two, so day 1 holds
        // the other three.
        assertEquals("32小时47分", text(summary, R.id.tv_long_time));
        RecyclerView days = info.findViewById(R.id.recycle_view);
        assertEquals(3, count(days));
        assertEquals("0", text(row(days, 0), R.id.tv_type_number));
        assertEquals("没有停车记录", toast(() -> clickRow(days, 0)));

        clickRow(days, 2);
        StopCarInfoActivity detail = next(info, StopCarInfoActivity.class);
        assertEquals("2次", text(root(detail), R.id.tv_stop_time));
        RecyclerView stops = detail.findViewById(R.id.recycle_view);
        assertEquals(2, count(stops));
        assertEquals("4小时17分", text(row(stops, 0), R.id.tv_item_chart_date3));

        // The first screen's views stay usable under the later screens, so the search can be
        // rerun, and clearing the field still finds 5 stops.
        setText(screen, R.id.et_stop, ""); // no minimum stop
        click(screen, R.id.tv_search);
        assertEquals("5次", text(root(next(activity, QueryInfoActivity.class)), R.id.tv_type_number));
    }
}
