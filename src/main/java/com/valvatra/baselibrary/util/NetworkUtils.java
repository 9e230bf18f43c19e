/*
 * Answers whether a network is currently connected, asked through the application's
 * ConnectivityManager. The three public methods give the same answer.
 */
package com.valvatra.baselibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvatra.baselibrary.common.App;

public class NetworkUtils {

    /**
     * Needs App.onCreate to have run, since it reads App.getInstance(). getActiveNetworkInfo is
     * null when no network is active, which returns false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
