/*
 * Tests the alarm screens. A counts list shows one row per alarm type, and tapping a row opens a
 * detail list for that type. A subscription screen changes which types appear in the counts. Load
 * failures show as toasts and close the spinner. rowOf finds a type's row by its shown name, so no
 * assertion depends on the order of the counts list.
 */
package com.valvatra.lib_monitor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.lib_monitor.ui.activity.AlarmInfoActivity;
import com.valvatra.lib_monitor.ui.activity.AllAlarmActivity;
import com.valvatra.lib_monitor.ui.activity.SubscribeAlarmActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AlarmActivityTest extends MonitorTestCase {

    /**
     * Returns -1 when no row shows the name, which the tests read as the type not being listed.
     */
    private int rowOf(RecyclerView rv, String name) {
        for (int i = 0; i < count(rv); i++) {
            if (rowText(rv, i, R.id.tv_all_alarm_name).equals(name)) return i;
        }
        return -1;
    }

    @Test
    public void countsOpenOneTypesAlarms() {
        AllAlarmActivity counts = open(AllAlarmActivity.class, route("/monitor/AllAlarmActivity"));
        RecyclerView rv = counts.findViewById(R.id.all_alarm_recycle_view);
        idleUntil(() -> count(rv) > 0);
        int fatigue = rowOf(rv, "疲劳驾驶");
        // The test data hold one fatigue alarm, so that row's count reads 1.
        assertEquals("1", rowText(rv, fatigue, R.id.tv_all_alarm_count));
        // Tapping a type that has no alarms opens nothing and only shows a toast.
        tap(row(rv, rowOf(rv, "碰撞报警")));
        assertEquals(counts.getString(R.string.toast_no_alarm_info), latestToast());

        tap(row(rv, fatigue));
        // The tapped type's code travels as the "alarmType" extra. The detail screen is built from
        // that same intent.
        Intent intent = started();
        assertEquals("f1", intent.getStringExtra("alarmType"));
        AlarmInfoActivity info = open(AlarmInfoActivity.class, intent);
        RecyclerView alarms = info.findViewById(R.id.recycle_view);
        idleUntil(() -> count(alarms) == 1);
        assertEquals("粤B10004 （4号厢式车)", rowText(alarms, 0, R.id.tv_item_chart_date1));
    }

    @Test
    public void subscriptionIsSavedAndCountsReload() {
        AllAlarmActivity counts = open(AllAlarmActivity.class, route("/monitor/AllAlarmActivity"));
        RecyclerView rv = counts.findViewById(R.id.all_alarm_recycle_view);
        idleUntil(() -> count(rv) > 0);
        int before = count(rv);
        // The menu item whose id is history_line opens the subscription screen, which is then
        // built from the started intent.
        counts.onOptionsItemSelected(new RoboMenuItem(R.id.history_line));
        SubscribeAlarmActivity sub = open(SubscribeAlarmActivity.class, started());
        RecyclerView types = sub.findViewById(R.id.recycle_view);
        idleUntil(() -> count(types) == 12);   // 3 groups, 9 types
        assertEquals("行驶报警", rowText(types, 0, R.id.tv_alarm_type_title));
        // checked from the subscribed types: s1 is listed on the counts screen, s2 is not
        CheckBox speeding = row(types, 1).findViewById(R.id.cb_alarm);
        // Whether speeding is subscribed is read from the counts list, so the test works whichever
        // state it starts in.
        boolean subscribed = rowOf(rv, "超速报警") >= 0;
        assertEquals(subscribed, speeding.isChecked());
        assertFalse(((CheckBox) row(types, 2).findViewById(R.id.cb_alarm)).isChecked());
        // Toggling one checkbox and confirming saves the subscription and finishes the screen.
        tap(speeding);
        tap(sub.findViewById(R.id.tv_sure));
        idleUntil(sub::isFinishing);
        assertTrue(sub.isFinishing());
        idleUntil(() -> count(rv) != before);   // event 201 reloads the counts
        // Flipping one type changes the count by one. A subscribed type drops out, giving before -
        // 1, and a new one appears, giving before + 1.
        assertEquals(before + (subscribed ? -1 : 1), count(rv));
        assertEquals(!subscribed, rowOf(rv, "超速报警") >= 0);
    }

    @Test
    public void failuresAreShownAndTheSpinnerCloses() {
        // An unknown type code reaches the detail screen, which reports the code in its toast.
        ARouter.getInstance().build("/monitor/AlarmInfoActivity").withString("alarmType", "x9").navigation();
        open(AlarmInfoActivity.class, started());
        idleUntil(() -> latestToast() != null);
        assertEquals("未知的报警类型: x9", latestToast());

        // With the platform unreachable, the counts load fails. The spinner must close, and the
        // request error toast must show.
        pointAppAtDeadPlatform();
        AllAlarmActivity counts = open(AllAlarmActivity.class, route("/monitor/AllAlarmActivity"));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(counts.getString(R.string.toast_request_error), latestToast());
    }
}
