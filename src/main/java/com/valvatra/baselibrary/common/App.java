package com.valvatra.baselibrary.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ScreenUtil;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.carsmangersystem.gen.DaoMaster;
import com.valvatra.carsmangersystem.gen.DaoSession;

public class App extends Application {
    private static App instance;
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtil.init(this);
        ImageLoader.init(this);
        ScreenUtil.init(this);
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogUtil.logEnabled = debuggable;
        LogUtil.showDebugLogs = debuggable;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "cars.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        ARouter.init(this);
        FileDownloader.setup(this);
        SDKInitializer.initialize(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
