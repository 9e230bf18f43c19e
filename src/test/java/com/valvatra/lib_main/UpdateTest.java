package com.valvatra.lib_main;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.lib_main.activity.StartPageActivity;
import com.valvatra.lib_main.activity.WelcomeActivity;
import com.valvatra.lib_main.service.DownLoadAppService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends MainTestCase {

    @After
    public void sameVersionAgain() {
        server.setAppVersion("1.0");
    }

    @Test
    public void newerVersionIsDownloadedWithProgressThenCheckedBeforeInstalling() {
        server.setAppVersion("1.1");
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader's download service, bound as on a device
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));

        ActivityController<WelcomeActivity> welcome = startApp();
        Intent[] update = new Intent[1];
        runUntil(() -> (update[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(new ComponentName(app, DownLoadAppService.class), update[0].getComponent());
        assertTrue(update[0].getStringExtra("url").endsWith("/apk/valvatra.apk"));
        Robolectric.buildService(DownLoadAppService.class, update[0]).create().startCommand(0, 1);

        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("v1.1", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_version));
        File apk = new File(AppUtils.getApkDir() + AppUtils.getAppName() + ".apk");
        runUntil(() -> shadowOf(welcome.get()).getLastRequestedPermission() != null
                && shadowOf(welcome.get()).getLastRequestedPermission().requestCode == 10010);
        assertEquals(153, apk.length());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // download done

        // allowed to install, but the file is not this app signed as this app: refused, then on to the guide
        welcome.get().onRequestPermissionsResult(10010, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{0});
        assertEquals("获取最新版本失败", latestToast());
        assertEquals(StartPageActivity.class.getName(), nextScreen());
    }
}
