/*
 * Stand-in for the Baidu map SDK's initializer (the SDK is not served by any registry).
 * There is no map engine behind it, so there is nothing to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
