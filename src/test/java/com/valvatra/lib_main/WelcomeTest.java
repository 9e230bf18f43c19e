/*
 * Covers the launcher screen's start paths, each beginning with startApp from MainTestCase, which
 * grants the permissions WelcomeActivity asks for. Depending on the stored start state, the
 * network state and the app version the test server reports, a start leads to the guide, the login
 * screen, an auto-login start page or an update run by DownLoadAppService. The After method sets
 * the server version back to 1.0 so the version tests cannot affect the others.
 */
package com.valvatra.lib_main;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_main.activity.LoginActivity;
import com.valvatra.lib_main.activity.StartPageActivity;
import com.valvatra.lib_main.activity.WelcomeActivity;
import com.valvatra.lib_main.service.DownLoadAppService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends MainTestCase {

    @Test
    public void firstStartShowsTheGuideThenTheLogin() {
        // A first start goes to the guide; tv_jump shows the countdown at 1 second when the
        // welcome screen leaves.
        ActivityController<WelcomeActivity> welcome = startApp();
        assertEquals(StartPageActivity.class.getName(), nextScreen());
        assertEquals("1 秒", text(welcome.get(), R.id.tv_jump));
        assertTrue(welcome.get().isFinishing());

        StartPageActivity guide = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        guide.findViewById(R.id.tv_goto_in).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(guide.isFinishing());
        // A second start after the guide has been passed goes straight to login.
        startApp();
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void autoLoginOpensTheAccountsStartPage() {
        // Position 0 holds the server's address with saved credentials; with autoLogin and
        // loggedIn set, Welcome logs in without the login screen.
        SystemManager.getInstance().addSystem(0, "127.0.0.1", String.valueOf(server.port()), "本机", "admin", "123456", false, false);
        ChartItem platform = SystemManager.getInstance().loadSystems().get(0);
        platform.setAutoLogin(true);
        platform.setLoggedIn(true);
        // Pairs of stored FirstPager value and expected route; each value gets its own start.
        String[] pages = {"home", "/main/HomeActivity", "map", "/monitor/RealTimeActivity", "list", "/monitor/MonitorListActivity", "car", "/monitor/CarRealTimeActivity"};
        for (int i = 0; i < pages.length; i += 2) {
            SpUtil.putString2("FirstPager", pages[i]);
            // The car start page goes with login type car, the others with user.
            platform.setLoginType(pages[i].equals("car") ? "car" : "user");
            // Written back through the DAO before each start so the changed login type is stored.
            App.getInstance().getDaoSession().getSystemBeanDao().update(platform);
            ActivityController<WelcomeActivity> welcome = startApp();
            runUntil(() -> welcome.get().isFinishing());
            assertTrue(pages[i], routedTo(pages[i + 1]));
        }
    }

    @Test
    public void offlineShowsTheDialogUntilTheNetworkIsBack() {
        // With startpage false the start ends on login rather than the guide once the network is
        // back.
        SpUtil.putBoolean2("startpage", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected network can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network stops the start at a dialog while the welcome screen stays
        // open.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        ActivityController<WelcomeActivity> welcome = startApp();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(welcome.get().isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast is what lets Welcome see the restored network, close the
        // dialog and go on to login.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @After
    public void sameVersionAgain() {
        server.setAppVersion("1.0");
    }

    @Test
    public void anOlderVersionIsNotDownloaded() {
        server.setAppVersion("0.9.9"); // older than "1.0", though 99 > 10 without its dots
        startApp();
        assertEquals(StartPageActivity.class.getName(), nextScreen());
        // No service was started, so no download began.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void newerVersionIsDownloadedWithProgressThenCheckedBeforeInstalling() {
        server.setAppVersion("1.1");
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader's download service, bound as on a device
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Any bind to that component gets this Robolectric-built service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));

        ActivityController<WelcomeActivity> first = startApp();
        Intent[] update = new Intent[1];
        // Robolectric only records started services, so the test reads Welcome's intent and runs
        // DownLoadAppService with it by hand.
        runUntil(() -> (update[0] = shadowOf(app).getNextStartedService()) != null);
        // Changing the file name in the url makes the download fail, which must end in a toast and
        // the guide.
        update[0].putExtra("url", update[0].getStringExtra("url").replace("valvatra.apk", "none.apk"));
        Robolectric.buildService(DownLoadAppService.class, update[0]).create().startCommand(0, 1);
        assertEquals(StartPageActivity.class.getName(), nextScreen()); // the download failed: on to the guide
        assertEquals("获取最新版本失败", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first welcome is destroyed and recorded services cleared so the next service read
        // belongs to the second start.
        first.destroy();
        shadowOf(app).clearStartedServices();

        ActivityController<WelcomeActivity> welcome = startApp();
        runUntil(() -> (update[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(new ComponentName(app, DownLoadAppService.class), update[0].getComponent());
        assertTrue(update[0].getStringExtra("url").endsWith("/apk/valvatra.apk"));
        Robolectric.buildService(DownLoadAppService.class, update[0]).create().startCommand(0, 1);

        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The progress dialog shows the new version with a "v" prefix.
        assertEquals("v1.1", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_version));
        File apk = new File(AppUtils.getApkDir() + AppUtils.getAppName() + ".apk");
        // Request code 10010 is the install permission request Welcome makes once the file is
        // down, so seeing it means the download finished.
        runUntil(() -> shadowOf(welcome.get()).getLastRequestedPermission() != null
                && shadowOf(welcome.get()).getLastRequestedPermission().requestCode == 10010);
        // All 153 bytes of the file are on disk.
        assertEquals(153, apk.length());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // download done

        // allowed to install, but the file is not this app signed as this app: refused, then on to the guide
        welcome.get().onRequestPermissionsResult(10010, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{0});
        // Even with install allowed, the file is refused and the start goes on to the guide.
        assertEquals("获取最新版本失败", latestToast());
        assertEquals(StartPageActivity.class.getName(), nextScreen());
    }
}
