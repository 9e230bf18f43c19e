/*
 * Stand-in for the Baidu navigation SDK (com.baidu.navisdk.adapter), which no registry serves.
 * There is no navigation engine behind it: hands out the guide module.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {
    private static final NaviModuleFactory instance = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return instance;
    }

    public BaiduNaviCommonModule getNaviCommonModule(int moduleType, Activity activity, int version,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        return new BaiduNaviCommonModule(activity, listener);
    }
}
