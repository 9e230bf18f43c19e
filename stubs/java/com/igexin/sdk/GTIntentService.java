/*
 * Stand-in for the Getui push SDK's GTIntentService (the SDK is not served by any registry).
 * A plain Service with the SDK's five callbacks; as no push is ever sent, nothing calls them
 * except a test, which may call them directly on a created service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
