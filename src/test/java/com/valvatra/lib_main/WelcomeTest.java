package com.valvatra.lib_main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_main.activity.HomeActivity;
import com.valvatra.lib_main.activity.LoginActivity;
import com.valvatra.lib_main.activity.StartPageActivity;
import com.valvatra.lib_main.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends MainTestCase {

    @Test
    public void firstStartShowsTheGuideThenTheLogin() {
        ActivityController<WelcomeActivity> welcome = startApp();
        assertEquals(StartPageActivity.class.getName(), nextScreen());
        assertEquals("1 秒", text(welcome.get(), R.id.tv_jump));
        assertTrue(welcome.get().isFinishing());

        SpUtil.putBoolean2("startpage", false);
        startApp();
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void autoLoginOpensTheAccountsStartPage() {
        SystemManager.getInstance().addSystem(0, "127.0.0.1", String.valueOf(server.port()), "本机", "admin", "123456", false, false);
        ChartItem platform = SystemManager.getInstance().loadSystems().get(0);
        platform.setAutoLogin(true);
        platform.setLoggedIn(true);
        platform.setLoginType("user");
        App.getInstance().getDaoSession().getSystemBeanDao().update(platform);
        startApp();
        assertEquals(HomeActivity.class.getName(), nextScreen());

        String[] pages = {"map", "/monitor/RealTimeActivity", "list", "/monitor/MonitorListActivity", "car", "/monitor/CarRealTimeActivity"};
        for (int i = 0; i < pages.length; i += 2) {
            SpUtil.putString2("FirstPager", pages[i]);
            platform.setLoginType(pages[i].equals("car") ? "car" : "user");
            App.getInstance().getDaoSession().getSystemBeanDao().update(platform);
            ActivityController<WelcomeActivity> welcome = startApp();
            runUntil(() -> welcome.get().isFinishing());
            assertTrue(pages[i], routedTo(pages[i + 1]));
        }
    }

    @Test
    public void offlineShowsTheDialogUntilTheNetworkIsBack() {
        SpUtil.putBoolean2("startpage", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        ActivityController<WelcomeActivity> welcome = startApp();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(welcome.get().isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
