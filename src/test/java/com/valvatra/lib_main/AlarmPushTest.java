/*
 * Follows an alarm push from arrival to the alarm overview and back home. A transmit message given
 * to the push service must raise a notification built from its car, plate, alarm name and address.
 * The notification's saved intent opens the overview, which clears notifications, lists alarm
 * counts by type, and reloads when an event with code 201 is posted. subscribe changes the
 * account's alarm types on the local server directly.
 */
package com.valvatra.lib_main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.lib_main.activity.AllAlarmActivity;
import com.valvatra.lib_main.activity.HomeActivity;
import com.valvatra.lib_main.api.RetrofitManager;
import com.valvatra.lib_main.service.PushIntentService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmPushTest extends MainTestCase {

    /**
     * Posts the comma-separated type ids to the server and requires a 200 reply. It does nothing
     * to the screen itself.
     */
    private static void subscribe(String types) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + server.port() + "/set_alarm_type.jsp?typeIds=" + types).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void pushNotificationOpensTheAlarmCountsAndBackGoesHome() throws Exception {
        // Logs in as admin through the app's own service before the push, blocking until the reply
        // arrives.
        RetrofitManager.getService().login("admin", "123456", "user", "android", "zh_CN").blockingFirst();
        ARouter.openDebug();
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage(("{\"content\":{\"carName\":\"一号车\",\"carPlate\":\"粤B10001\","
                + "\"alarmName\":\"超速报警\",\"addr\":\"深圳市南山区\"}}").getBytes("UTF-8")));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The title is plate(carName) followed by three spaces and the alarm name.
        assertEquals("粤B10001(一号车)   超速报警", shadowOf(shown).getContentTitle().toString());
        assertEquals("深圳市南山区", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();

        AllAlarmActivity screen = Robolectric.buildActivity(AllAlarmActivity.class, tap).setup().get();
        // Opening the overview leaves no notification in the manager.
        assertEquals(0, shadowOf(manager).size());
        RecyclerView list = screen.findViewById(R.id.all_alarm_recycle_view);
        runUntil(() -> list.getAdapter().getItemCount() > 0);
        laidOut(list);
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = text(row, R.id.tv_all_alarm_name);
            int icon = shadowOf(((ImageView) row.findViewById(R.id.iv_all_alarm_pic)).getDrawable()).getCreatedFromResId();
            if (name.equals("超速报警")) assertEquals(R.mipmap.ic_alarm_upspeed, icon);
            if (name.equals("路线偏离")) assertEquals(R.mipmap.ic_route_deviation, icon);
            row.performClick();
            // A row whose count is hidden has no alarms and toasts, while any other row must route
            // to the alarm detail screen. Toasts are reset after each row, so a later row cannot
            // pass on an earlier row's toast.
            if (row.findViewById(R.id.tv_all_alarm_count).getVisibility() == View.GONE) {
                assertEquals("暂无报警信息", latestToast());
            } else {
                assertTrue(routedTo("/monitor/AlarmInfoActivity"));
            }
            ShadowToast.reset();
        }

        subscribe("s1");
        EventBus.getDefault().post(new EventMessage<>(201));
        // After subscribing to s1 alone, the 201 event makes the list reload to one row.
        runUntil(() -> list.getAdapter().getItemCount() == 1);
        subscribe("s1,f1,13,c1,p2,o1");
        // Changing the subscription without posting the event leaves the list as it was.
        assertEquals(1, list.getAdapter().getItemCount());

        // Back is sent as a key press, which starts the home screen and finishes this one.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }
}
