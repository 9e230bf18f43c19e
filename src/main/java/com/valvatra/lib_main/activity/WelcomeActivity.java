/*
 * Runs the launch screen. It sets up push, goes full screen, stores default login settings and
 * asks for storage, phone and location permissions, closing if they are refused. Once permission
 * is granted, each resume either shows a no-network dialog or asks the server for the latest
 * version. A newer version leads to a download or to installing a package whose signature has been
 * checked, and any other outcome starts a countdown. When the countdown ends, jumpTask opens the
 * next screen based on the stored platforms and preferences, and EventBus messages feed download
 * results and network changes into these same steps.
 */
package com.valvatra.lib_main.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.navi.NaviManager;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.baselibrary.util.permission.PermissionListener;
import com.valvatra.baselibrary.util.permission.PermissionRequest;
import com.valvatra.lib_main.R;
import com.valvatra.lib_main.R2;
import com.valvatra.lib_main.api.RetrofitManager;
import com.valvatra.lib_main.service.DownLoadAppService;
import com.valvatra.lib_main.service.NetworkReceiver;
import com.valvatra.lib_main.service.PushIntentService;
import com.valvatra.lib_main.service.PushService;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.RxActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：登录欢迎界面
 */

public class WelcomeActivity extends RxActivity {
    /**
     * Kept so that onDestroy can release the views bound in onCreate.
     */
    private Unbinder unbinder;

    @BindView(R2.id.tv_jump)
    TextView tvJump;

    @BindView(R2.id.iv_welcom_bg)
    ImageView ivWelcomBg;

    /**
     * Main-thread handler that runs jumpTask; each tick reposts the task one second later.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the skip label; jumpTask counts it down and navigates once it reaches 1.
     */
    private int countdown = 3;
    /**
     * Versions of the package already in the download folder and on the server; they are set only
     * when an update is found.
     */
    private String localVersion, remoteVersion;
    private AlertDialog.Builder dialogBuilder;
    /**
     * The no-network dialog, created once and reused; onResume and event 10017 close it once the
     * network is back.
     */
    private AlertDialog dialog;
    /**
     * Registered only when permissions are granted while the device is offline, and unregistered
     * in onDestroy.
     */
    NetworkReceiver networkReceiver;
    /**
     * Gates onResume, so no network or version check runs until permissions are granted.
     */
    private boolean permissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化getui推送

        PushManager.getInstance().initialize(App.getInstance(), PushService.class);
        // 注册 PushIntentService
        PushManager.getInstance().registerPushIntentService(App.getInstance(), PushIntentService.class);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        hideTitleAndFullscreen();
        setContentView(R.layout.activity_welcome);
        unbinder = ButterKnife.bind(this);

        // The background image depends on the ServerConfig enabled flag.
        if (ServerConfig.getInstance().enabled) {
            ivWelcomBg.setImageResource(R.mipmap.ic_welcome);
        } else {
            ivWelcomBg.setImageResource(R.mipmap.bg_welcome);
        }

        // These fixed login settings are written again on every launch.
        SpUtil.putString2("loginType", "user");
        SpUtil.putString2("loginWay", "android");
        SpUtil.putString2("loginLang", "zh_CN");

        EventBus.getDefault().register(this);
        requestAppPermissions();
    }

    /**
     * 功能：请求App的相应权限
     */
    private void requestAppPermissions() {
        PermissionRequest.of(this)
                .setPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .setCallback(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        permissionGranted = true;
                        // If the device is offline when permission arrives, a connectivity
                        // receiver is registered; the null check prevents a second registration.
                        if (!NetworkUtils.isNetworkAvailable() && networkReceiver == null) {
                            networkReceiver = new NetworkReceiver();
                            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                            registerReceiver(networkReceiver, intentFilter);
                        }
                    }

                    @Override
                    public void onDenied() {
                        // A reported denial closes the screen after a toast.
                        ToastUtil.showToastRes(R.string.no_permission);
                        finish();
                    }

                })
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing happens here until permission is granted. Offline, the dialog is shown; online,
        // the version check starts and any dialog left from an earlier offline resume is closed.
        if (permissionGranted) {
            if (!NetworkUtils.isNetworkAvailable()) {
                showNoNetworkDialog();
            } else {
                checkLatestVersion();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * 功能：打开无线设置
     */
    private static void openWirelessSettings(Context context) {
        Intent intent;
        // API levels above 10 use the standard wireless settings action, except for the one
        // excluded manufacturer string, which gets an explicit settings component instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && !Build.MANUFACTURER.equals("Meizu")) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
            intent.setAction("android.intent.action.VIEW");
        }
        context.startActivity(intent);
    }

    /**
     * 功能：调用远程的接口获取服务器上最新的版本信息
     */
    private void checkLatestVersion() {
        // The request runs on the IO scheduler, its result is handled on the main thread, and the
        // subscription is dropped when the activity is destroyed.
        RetrofitManager.getService().getLatestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bean -> {
                    // When checkResponse returns true, the response is treated as a failure: a
                    // toast is shown and the countdown starts after one second.
                    if (RetrofitManager.checkResponse(bean)) {
                        ToastUtil.showToast("获取最新版本失败");
                        handler.postDelayed(jumpTask, 1000);
                        return;
                    }
                    // Version names are compared part by part as integers, after dropping build
                    // suffixes. For example, "1.2.3_relase" is older than a remote "1.2.10", so an
                    // update is due.
                    String[] localVersion = AppUtils.getAppVersionName()
                            .replaceAll("_relase", "")
                            .replaceAll("-debug", "")
                            .trim().split("\\.");
                    String[] remoteVersion = bean.getVersion().split("\\.");
                    // Missing parts count as 0, so "1.2" and "1.2.0" compare as equal and no
                    // update follows; the loop stops at the first part that differs.
                    int order = 0;
                    for (int i = 0; order == 0 && i < Math.max(localVersion.length, remoteVersion.length); i++) {
                        order = Integer.compare(i < localVersion.length ? Integer.parseInt(localVersion[i]) : 0,
                                i < remoteVersion.length ? Integer.parseInt(remoteVersion[i]) : 0);
                    }
                    // Only a remote version strictly newer than the installed one leads to an
                    // update.
                    if (order < 0) {

                        String apkUrl=bean.getUrl();

                        // A newer version without a download URL is skipped, and the countdown
                        // runs as usual.
                        if (apkUrl.equals("")){
                            handler.postDelayed(jumpTask, 1000);
                            return;
                        }
                        // If a package with the same version already sits in the download folder,
                        // it is installed without downloading again; otherwise DownLoadAppService
                        // is started with the server's data.
                        String apkPath = AppUtils.getApkDir() + AppUtils.getAppName() + ".apk";
                        WelcomeActivity.this.localVersion = AppUtils.getApkVersionName(WelcomeActivity.this, apkPath)
                                .replaceAll("_relase", "")
                                .replaceAll("-debug", "")
                                .trim();
                        WelcomeActivity.this.remoteVersion = bean.getVersion();

                        if (WelcomeActivity.this.localVersion.equals(WelcomeActivity.this.remoteVersion)) {
                            installApk();
                        } else {
                            DownLoadAppService.start(WelcomeActivity.this, bean);
                        }
                    } else {
                        handler.postDelayed(jumpTask, 1000);
                    }
                }, throwable -> {
                    ToastUtil.showToast("获取最新版本失败");
                    handler.postDelayed(jumpTask, 1000);
                });
    }

    /**
     * 功能：安装更新APK
     */
    private void installApk() {
        // From Android O the app needs leave to install packages. Without it, request code 10010
        // asks for that leave, and onRequestPermissionsResult carries on from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.getPackageManager().canRequestPackageInstalls()) {
                installVerifiedApk();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
            }
        } else {
            installVerifiedApk();
        }
    }

    /**
     * 功能：校验APK包名和签名与当前应用一致后再安装
     */
    private void installVerifiedApk() {
        // Uses the same path that the update check reads for an already downloaded package.
        String apkPath = AppUtils.getApkDir() + AppUtils.getAppName() + ".apk";
        // The package is installed only if its name and signing certificates match this app;
        // otherwise launch continues through the countdown.
        if (isSignedLikeThisApp(apkPath)) {
            AppUtils.installApk(this, apkPath);
        } else {
            ToastUtil.showToast("获取最新版本失败");
            handler.postDelayed(jumpTask, 1000);
        }
    }

    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // A missing or unreadable archive, no signatures or a different package name rejects the
        // file before the installed app is queried.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, so the two must carry exactly the
            // same distinct certificates.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that the permission helper used in requestAppPermissions also receives its
        // results.
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If leave to install is still refused, the unknown-sources settings screen opens with
        // code 10012. Returning from that screen runs installApk again, which checks the setting
        // anew.
        if (requestCode == 10010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installVerifiedApk();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 10012);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10012) {
            installApk();
        }

    }

    /**
     * Delivered on the main thread, so handleEvent can touch views and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (event != null) {
            handleEvent(event);
        }
    }

    public void handleEvent(EventMessage event) {
        LogUtil.error(event.getCode());
        // Code 600 installs; code 601 (the download failed) goes on to the countdown. Code 10017
        // rechecks the version and closes the no-network dialog. Code 10018 shows that dialog.
        switch (event.getCode()) {
            case 600:
                installApk();
                break;
            case 601:
                ToastUtil.showToast("获取最新版本失败");
                handler.postDelayed(jumpTask, 1000);
                break;
            case 10017:
                checkLatestVersion();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 10018:
                showNoNetworkDialog();
                break;
        }
    }

    /**
     * Each run lowers the counter and reposts itself. With the counter starting at 3, the label
     * shows 2 and then 1, and the third run navigates about three seconds after the first
     * postDelayed call.
     */
    Runnable jumpTask = new Runnable() {
        @Override
        public void run() {
            if (countdown > 1) {
                countdown--;
                try {
                    // Setting the label is wrapped so that a failure there does not stop the
                    // countdown.
                    tvJump.setText(getString(R.string.jump, countdown));
                } catch (Exception e) {
                    //ignore
                }
                handler.postDelayed(this, 1000);
            } else {
                // Drops any queued copies of this task so that the navigation below runs once.
                handler.removeCallbacks(this);
                List<ChartItem> platforms = SystemManager.getInstance().loadSystems();
                NaviManager.getInstance().initWithActivity(WelcomeActivity.this);
                if (platforms.size() > 0) {
                    // The stored index picks the platform and defaults to the first one;
                    // PlatFormActivity keeps this index in step when rows are deleted.
                    int systemId = SpUtil.getInt2("systemId", 0);
                    ChartItem system = platforms.get(systemId);
                    // Only a platform set to log in automatically, and already logged in, skips
                    // the login screen.
                    if (system != null && system.isAutoLogin() && system.isLoggedIn()) {
                        AppUtils.loadAlarmTypes();
                        // A car login opens the car real-time screen with the stored car id. Other
                        // logins open the start page named by "FirstPager"; for any other value,
                        // nothing opens before this screen closes.
                        if (system.getLoginType().equals("car")) {
                            ARouter.getInstance().build("/monitor/CarRealTimeActivity")
                                    .withString("carId", SpUtil.getString2("carId", ""))
                                    .navigation();
                            finish();
                            return;
                        }
                        String startPage = SpUtil.getString2("FirstPager", "home");
                        if (startPage.equals("home")) {
                            startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                        } else if (startPage.equals("map")) {
                            ARouter.getInstance().build("/monitor/RealTimeActivity").withString("CarShow", "CarShow").navigation();
                        } else if (startPage.equals("list")) {
                            ARouter.getInstance().build("/monitor/MonitorListActivity").withString("CarShow", "CarShow").navigation();
                        }
                    } else {
                        // Without an automatic login, firstEntryActivity chooses between the guide
                        // and the login screen.
                        startActivity(new Intent(WelcomeActivity.this, firstEntryActivity()));
                    }
                } else {
                    startActivity(new Intent(WelcomeActivity.this, firstEntryActivity()));
                    finish();
                    return;
                }
                WelcomeActivity.this.finish();
            }
        }
    };

    /**
     * 首次进入显示引导页，之后为登录页
     */
    private Class<?> firstEntryActivity() {
        // "startpage" defaults to true, so the guide is shown until StartPageActivity writes
        // false.
        return SpUtil.getBoolean2("startpage", true) ? StartPageActivity.class : LoginActivity.class;
    }

    /**
     * 功能：隐藏标题栏和界面全屏
     */
    public void hideTitleAndFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views, the network receiver (only if it was registered) and the event
        // subscription.
        unbinder.unbind();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 功能：显示没有网络的对话框
     */
    private void showNoNetworkDialog() {
        // The builder and dialog are built once. The dialog cannot be cancelled, so the user
        // leaves only through its button, which also opens the wireless settings.
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this)
                    .setMessage("检测到手机无网络，请打开您的网络")
                    .setTitle("温馨提示")
                    .setIcon(R.drawable.push)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        dialog.dismiss();
                        openWirelessSettings(WelcomeActivity.this);
                    });
        }
        if (dialog == null) {
            dialog = dialogBuilder.create();
        }
        // Showing the dialog only when it is hidden avoids stacking it when both onResume and
        // event 10018 ask for it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
