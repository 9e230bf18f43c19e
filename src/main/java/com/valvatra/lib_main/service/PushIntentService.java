/*
 * Turns each push payload into a system notification. onReceiveMessageData decodes the payload
 * bytes, parses the JSON into a NotificationBean with Gson, and passes it to showNotification with
 * the next id from the shared ServerConfig counter. showNotification builds a notification on the
 * "alarm" channel: a title from plate, car name and alarm name, the address as text, a custom
 * sound, and a tap action opening AllAlarmActivity.
 */
package com.valvatra.lib_main.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.lib_main.activity.AllAlarmActivity;
import com.valvatra.lib_main.bean.NotificationBean;

public class PushIntentService extends GTIntentService {

    Context context;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        this.context = context;
    }

    //接收透传消息
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        this.context = context;
        // A message without payload produces no notification.
        byte[] payload = msg.getPayload();
        if (payload == null)
            return;

        String message = new String(payload);
        // The counter is reset before use, so ids run 0 through 65534. At 65534 the id is used and
        // the counter becomes 65535, and the next message resets it to 0.
        if (ServerConfig.notificationId > 65534)
            ServerConfig.notificationId = 0;
        //消息转实体
        NotificationBean bean = new Gson().fromJson(message, NotificationBean.class);
        // Post-increment gives each notification its own id, so a new alarm adds a row instead of
        // replacing the last one.
        showNotification(ServerConfig.notificationId++, bean);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.error("onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
    }

    //手机顶部弹出通知
    private void showNotification(int notificationId, NotificationBean bean) {

        NotificationBean.ContentBean contentBean = bean.getContent();
        String carName = contentBean.getCarName();
        String carPlate = contentBean.getCarPlate();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "alarm");
        //设置小图标
        mBuilder.setSmallIcon(R.drawable.push);
        //设置标题
        if (carName.equals(carPlate)) {
            // When name and plate match, only the plate is shown, as "P1   A1"; otherwise the name
            // follows in parentheses, as "P1(N1)   A1".
            mBuilder.setContentTitle(carPlate + "   " + contentBean.getAlarmName());
        } else {
            mBuilder.setContentTitle(carPlate + "(" + carName + ")   " + contentBean.getAlarmName());
        }

        //设置通知内容
        mBuilder.setContentText(bean.getContent().getAddr());
        //设置通知消息可点击删除
        mBuilder.setAutoCancel(true);
        //设置通知只通知一次
        mBuilder.setOnlyAlertOnce(true);

        /*
        设置通知全部的属性：
        Notification.DEFAULT_ALL：铃声、闪光、震动均系统默认。
        Notification.DEFAULT_SOUND：系统默认铃声。
        Notification.DEFAULT_VIBRATE：系统默认震动。
        Notification.DEFAULT_LIGHTS：系统默认闪光。*/
        mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);//设置闪光

        /*
        设置通知优先级：
        PRIORITY_MAX：
        用于重要的通信，比如有限的收件人和即将到来的道祭。应该在实时或接近实时时向用户显示。
        PRIORITY_HIGH：
        主要用于重要的交流，比如消息或聊天,这些都是及时的活动。
        PRIORITY_LOW:
        用于较少紧迫的通信,新闻摘要,建议。
        PRIORITY_MIN:
        用于后台信息（天气、地点信息)。优先级较低的通知建议表系统的排名。*/
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        //设置自定义声音
        Uri uri = Uri.parse("android.resource://" + AppUtils.getAppPackageName() + "/" + R.raw.alarm);
        mBuilder.setSound(uri);

        //BigTextStyle 类可以让通知类有大块的文本区域
        mBuilder.setStyle(
                new NotificationCompat.BigTextStyle().bigText(
                        bean.getContent().getAddr()
                ));

        //通知栏消息点击跳转
        Intent intent = new Intent(this, AllAlarmActivity.class);
        intent.putExtra("push", true);
        // NEW_TASK is needed to start an activity from a service. CLEAR_TOP reuses an existing
        // AllAlarmActivity and removes activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are refreshed each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        //通知栏消息管理
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the "alarm" channel must exist before notify. Creating it
            // again with the same id makes no duplicate.
            mNotificationManager.createNotificationChannel(new NotificationChannel("alarm", "报警", NotificationManager.IMPORTANCE_DEFAULT));
        }
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

}
