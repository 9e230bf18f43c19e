/*
 * Tests the daily mileage query. Without a car it toasts, and with the car passed in through the
 * router it checks the date order and then opens the mileage summary. Dates on this screen carry
 * no time of day.
 */
package com.valvatra.lib_log;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvatra.lib_log.activity.QueryInfoActivity;
import com.valvatra.lib_log.activity.QueryMileageActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** Job 4: the daily mileage, opened from the home grid (no car) and from the monitor list's car popup. */
public class QueryMileageActivityTest extends LogTestCase {

    @Test
    public void dailyMileageIsSummedUp() {
        QueryMileageActivity noCar = route("/log/QueryMileageActivity", QueryMileageActivity.class);
        assertEquals("请选择车辆", toast(() -> click(root(noCar), R.id.tv_search)));

        QueryMileageActivity activity = route("/log/QueryMileageActivity", QueryMileageActivity.class,
                "plate", "粤B10002", "carId", "2", "carName", "2号货车");
        View screen = root(activity);
        assertEquals("粤B10002(2号货车)", text(screen, R.id.tv_car_number));
        // The first shortcut row fills both ends with yesterday's date.
        clickRow(activity.findViewById(R.id.recycler_view), 0);
        String yesterday = LocalDate.now().minusDays(1).toString();
        assertEquals(yesterday, text(screen, R.id.tv_start_time));
        assertEquals(yesterday, text(screen, R.id.tv_over_time));
        setText(screen, R.id.tv_start_time, "2026-12-15");
        setText(screen, R.id.tv_over_time, "2026-12-14");
        // A start after the end is refused with a toast.
        assertEquals("开始时间必须早于结束时间", toast(() -> click(screen, R.id.tv_search)));
        setText(screen, R.id.tv_start_time, "2026-12-14");
        setText(screen, R.id.tv_over_time, "2026-12-15");
        click(screen, R.id.tv_search);

        QueryInfoActivity info = next(activity, QueryInfoActivity.class);
        View summary = root(info);
        assertEquals("里程统计", info.getSupportActionBar().getTitle());
        assertEquals("粤B10002(2号货车)", text(summary, R.id.tv_plate));
        // The two days total 75.9 km. With 31.9 on 2026-12-15, the first day accounts for the
        // other 44.0.
        assertEquals("75.9 km", text(summary, R.id.tv_type_number));
        assertEquals("1小时30分", text(summary, R.id.tv_long_time));
        RecyclerView days = info.findViewById(R.id.recycle_view);
        // There is one row per day of the two-day range.
        assertEquals(2, count(days));
        assertEquals("2026-12-15", text(row(days, 1), R.id.tv_date));
        assertEquals("31.9", text(row(days, 1), R.id.tv_type_number));
    }
}
