/*
 * Process-wide setup: the singleton, preferences, image loading, screen metrics, logging, the
 * database session and the server address are prepared before the third-party SDKs start. The
 * address must be set here, ahead of any network client.
 */
package com.valvatra.baselibrary.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ScreenUtil;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.carsmangersystem.gen.DaoMaster;
import com.valvatra.carsmangersystem.gen.DaoSession;

import java.util.List;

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
        // Assigned first so that helpers reached from here, such as NetworkUtils, find a non-null
        // App.getInstance().
        instance = this;
        SpUtil.init(this);
        ImageLoader.init(this);
        ScreenUtil.init(this);
        // Logging follows the debuggable flag of the installed build, so release builds log
        // nothing through LogUtil.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LogUtil.logEnabled = debuggable;
        LogUtil.showDebugLogs = debuggable;
        // greenDAO's DevOpenHelper drops and recreates all tables on a schema upgrade, so stored
        // rows do not survive a version change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "cars.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        // Clients read the address once when built: point them at the stored platform, or the default one
        List<ChartItem> platforms = SystemManager.getInstance().loadSystems();
        if (platforms.isEmpty()) {
            ServerConfig.getInstance().setServer(getString(R.string.default_platform_ip), getString(R.string.default_platform_port));
        } else {
            // The stored "systemId" preference is used as an index into the loaded list, not
            // matched against ChartItem.systemId. With no stored value the default 0 picks the
            // first platform.
            ChartItem platform = platforms.get(SpUtil.getInt2("systemId", 0));
            ServerConfig.getInstance().setServer(platform.getIp(), platform.getPort());
        }
        ARouter.init(this);
        FileDownloader.setup(this);
        SDKInitializer.initialize(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
