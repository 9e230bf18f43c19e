/*
 * Ignores the intent's contents and checks connectivity itself on every delivery. Subscribers
 * therefore receive one of the two events on each broadcast, even when the state has not changed.
 */
package com.valvatra.lib_main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态变化：有网发 10017，无网发 10018
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable()) {
            EventBus.getDefault().post(new EventMessage<>(10017));
        } else {
            EventBus.getDefault().post(new EventMessage<>(10018));
        }
    }
}
