/*
 * Checks the current-readings screen. A fetch without a car toasts, and the car row opens the
 * chooser for result code 1001. A car delivered back is queried and its readings are listed.
 * Choosing a second car that has no data replaces the earlier rows with a single placeholder row.
 */
package com.valvatra.lib_log;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvatra.lib_log.activity.AllDateActivity;
import com.valvatra.lib_log.activity.ChooseCarActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a car's current readings, opened from the home grid; the car comes from the chooser. */
public class AllDateActivityTest extends LogTestCase {

    @Test
    public void theChosenCarsReadingsAreListed() {
        AllDateActivity activity = route("/log/AllDateActivity", AllDateActivity.class);
        View screen = root(activity);
        // Before any car has been delivered, the fetch button raises the choose-a-car toast.
        assertEquals("请选择车辆", toast(() -> click(screen, R.id.tv_get_all_date)));

        click(screen, R.id.ll_plate_singer);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseCarActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1001, request.requestCode);
        // The list is fetched once and reused, so both cars' results are read from the same view.
        RecyclerView list = activity.findViewById(R.id.recycle_view);

        // The reply reuses the chooser's intent and passes 1001 as the result code, the value the
        // chooser itself sets, with carId and carNumber extras.
        shadowOf(activity).receiveResult(request.intent, 1001, new Intent().putExtra("carId", "1").putExtra("carNumber", "粤B10001 (1号货车)"));
        click(screen, R.id.tv_get_all_date);
        idleUntil(() -> count(list) == 5);
        assertEquals("发动机转速", text(row(list, 1), R.id.tv_signal_title));
        assertEquals("2100 rpm", text(row(list, 1), R.id.tv_signal_value));

        shadowOf(activity).receiveResult(request.intent, 1001, new Intent().putExtra("carId", "4").putExtra("carNumber", "粤B10004 (4号厢式车)"));
        assertEquals("粤B10004 (4号厢式车)", text(screen, R.id.tv_singer_plate));
        assertEquals("该车辆暂无CAN数据", toast(() -> click(screen, R.id.tv_get_all_date)));
        assertEquals(1, count(list)); // the first car's readings are gone
        assertEquals(activity.getString(R.string.no_info), text(row(list, 0), R.id.tv_toast));
    }
}
