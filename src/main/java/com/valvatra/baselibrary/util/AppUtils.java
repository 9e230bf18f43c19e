/*
 * Static helpers shared across the app. They cover storage paths under a "CarSystem" folder,
 * package lookups through the App instance, APK install intents, click throttling, date and
 * duration arithmetic, a single shared loading dialog, and two server calls through
 * RetrofitClient. State that lives across calls includes lastClickTime, the loadingDialog
 * reference and the two date formats. loadAlarmTypes prefers a list cached with SpUtil and fetches
 * from the server only when that cache is empty. A one-time "isClear" flag wipes the cache first.
 * Either way the list ends up in AppState.
 */
package com.valvatra.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valvatra.baselibrary.api.RetrofitClient;
import com.valvatra.baselibrary.bean.AlarmTypeListBean;
import com.valvatra.baselibrary.bean.BaseBean;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.custom.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 功能：APP相关操作工具类
 */
public class AppUtils {

    /**
     * Holds only the most recently shown dialog, so dismissLoading closes that one.
     */
    private static LoadingDialog loadingDialog;
    /**
     * Evaluated once at class load, so baseDir keeps the choice made then even if storage is
     * mounted or removed later.
     */
    private static boolean sdCardMounted =
            Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    private static String baseDir = sdCardMounted
            ? Environment.getExternalStorageDirectory() + "/CarSystem"
            : Environment.getDownloadCacheDirectory() + "/CarSystem";
    private static String apkDir = baseDir + "/apk/";
    public static String imageDir = baseDir + "/image";

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Creates the folder and any missing parents, then returns the same path so callers can use it
     * directly.
     */
    private static String createDir(String path) {
        File dir = new File(path);
        if (!dir.exists())
            //noinspection all
            dir.mkdirs();
        return path;
    }

    /**
     * The returned path ends with a slash, so a file name can be appended straight to it.
     */
    public static String getApkDir() {
        return createDir(apkDir);
    }

    // 获取应用版本名称
    public static String getAppVersionName() {
        // Returns an empty string when the package lookup throws NameNotFoundException.
        PackageManager packageManager = App.getInstance().getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager
                    .getPackageInfo(App.getInstance().getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // 获取包名
    public static String getAppPackageName() {
        PackageManager packageManager = App.getInstance().getPackageManager();
        String packageName = "";
        try {
            packageName = packageManager
                    .getPackageInfo(App.getInstance().getPackageName(), 0)
                    .packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    // 获取当前 APP 的应用名称
    public static String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = App.getInstance().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    App.getInstance().getPackageName(), 0); // 获取应用属性信息
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The label comes from the ApplicationInfo through getApplicationLabel and is cast to
        // String.
        return (String) packageManager
                .getApplicationLabel(applicationInfo);
    }

    // 获取 apk 版本名称
    public static String getApkVersionName(Context ctx, String apkFile) {
        // Reads the archive without installing it; returns "" when the file cannot be parsed as a
        // package.
        PackageInfo pi = ctx.getPackageManager().getPackageArchiveInfo(
                apkFile, PackageManager.GET_ACTIVITIES);
        if (pi == null)
            return "";
        return pi.versionName;
    }

    /**
     * 安装应用程序
     *
     * @param ctx     上下文
     * @param apkFile apk文件路径
     */
    public static void installApk(Context ctx, String apkFile) {
        // A null context or an empty path makes the call a silent no-op.
        if (ctx == null || TextUtils.isEmpty(apkFile)) {
            return;
        }
        File apk = new File(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 on, a plain file Uri cannot be handed to another app. A FileProvider
        // content Uri is built instead, and its authority must match a provider declared in the
        // manifest. The read grant lets the installer open that Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(ctx, "com.valvatra.carsmangersystem", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK is set on both branches because ctx may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apk),
                    "application/vnd.android.package-archive");
        }
        ctx.startActivity(intent);
    }

    /**
     * Starts at 0, so the first call always counts as a slow click.
     */
    private static long lastClickTime;

    /**
     * 判断点击过快，一般用于过滤快速点击调用
     *
     * @return 是否过快
     */
    public static synchronized boolean isFastClick() {
        // A call counts as fast when it comes less than 500 ms after the last slow click, and fast
        // calls do not move lastClickTime. Example: a call at 1000 ms returns false and stores
        // 1000; 1300 returns true; 1600 is 600 after 1000, so it returns false. Synchronized on
        // the class, so concurrent callers see one timeline.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 比较日期(yyyy-MM-dd HH:mm) 返回毫秒
     */
    public static long getDateTimeDiff(String startDate, String endDate) {
        try {
            // The result is start minus end, so it is positive when start is later. Example: 10:30
            // against 10:00 on the same day gives 1,800,000. A parse failure returns 0, the same
            // as equal values.
            long start = dateTimeFormat.parse(startDate).getTime();
            return start - dateTimeFormat.parse(endDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 比较日期(yyyy-MM-dd) 返回毫秒
     */
    public static long getDateDiff(String startDate, String endDate) {
        try {
            // Day granularity: consecutive days give 86,400,000 when start is the later one.
            // Unparseable input returns 0.
            long start = dateFormat.parse(startDate).getTime();
            return start - dateFormat.parse(endDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 关闭键盘
     */
    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null before the window's decor exists, and a view with no window
        // token is not attached. Both cases skip hiding.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view.getWindowToken() != null)
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String formatDuration(String format, int ms) {
        long msl = ms;
        // Hours are not wrapped at 24, while minutes and seconds are taken modulo 60. Example:
        // 3,725,000 ms with "hh:mm:ss" gives hh 1, mm 2, ss 5 and returns "01:02:05". Every
        // occurrence of each token is replaced, and a format without a token keeps that part
        // unchanged.
        int hh = (int) (msl / (60 * 60 * 1000));
        int mm = (int) ((msl / (60 * 1000)) % 60);
        int ss = (int) ((msl / 1000) % 60);
        format = format.replace("hh", String.format(Locale.getDefault(), "%02d", hh));
        format = format.replace("mm", String.format(Locale.getDefault(), "%02d", mm));
        format = format.replace("ss", String.format(Locale.getDefault(), "%02d", ss));
        return format;
    }

    public static void showLoading(Context context) {
        loadingDialog = new LoadingDialog(context);
        // Only this variant blocks dismissal by touching outside; showLoadingWithMessage keeps the
        // dialog's default.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void showLoadingWithMessage(Context context, String message) {
        loadingDialog = new LoadingDialog(context, message);
        loadingDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes a second dismissLoading call a no-op.
            loadingDialog = null;
        }
    }

    // unit: 1 秒, 2 分, 3 时, 4 天
    public static long toMillis(int duration, int unit) {
        // A duration of zero or less gives 0, and an unknown unit gives -1. Units 1 to 3 are
        // multiplied in int and widened afterward, while unit 4 widens to long first. Example:
        // duration 2 with unit 4 gives 172,800,000.
        if (duration <= 0) return 0;
        switch (unit) {
            case 1:
                return duration * 1000;
            case 2:
                return duration * 60 * 1000;
            case 3:
                return duration * 60 * 60 * 1000;
            case 4:
                return (long) duration * 24 * 60 * 60 * 1000;
            default:
                return -1;
        }
    }

    public static void loadAlarmTypes() {

        // The flag reads as true until it is first written. So the first run wipes the cached list
        // once, and later runs keep it.
        boolean isClear = SpUtil.getBoolean2("isClear", true);
        if (isClear) {
            SpUtil.putObject(App.getInstance(), "alarmTypeBeanList", null);
            SpUtil.putBoolean2("isClear", false);
        }

        // The cached object is cast unchecked to a list of ListBean.
        List<AlarmTypeListBean.ListBean> list = (List<AlarmTypeListBean.ListBean>) SpUtil.getObject(App.getInstance(), "alarmTypeBeanList");
        LogUtil.error("ceshi +++==  " + list);
        // A cached non-empty list is used directly and no request is made.
        if (list != null && list.size() > 0) {

            LogUtil.error(list);
            AppState.getInstance().setAlarmTypes(list);
        } else {

            RetrofitClient.getInstance().getAlarmTypeList("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((AlarmTypeListBean bean) -> {
                        // When checkResponse returns true, the result is dropped without caching
                        // it.
                        if (RetrofitClient.checkResponse(bean)) return;
                        // An empty server list shows a toast and leaves both the cache and
                        // AppState untouched, so the next call fetches again.
                        if (bean.getList().size() <= 0) {
                            ToastUtil.showToast("没有获取到警报类型数据");
                            return;
                        }
                        SpUtil.putObject(App.getInstance(), "alarmTypeBeanList", bean.getList());
                        LogUtil.error(bean.getList());
                        AppState.getInstance().setAlarmTypes(bean.getList());
                    }, throwable -> {
                    });
        }
    }

    public static void syncSession() {
        // The client is reset before it is rebuilt with the API URL from ServerConfig. The stored
        // sessionId is sent, or "" when none is saved.
        RetrofitClient.reset();
        RetrofitClient.getInstanceWithUrl(ServerConfig.getInstance().getApiUrl())
                .checkSession(SpUtil.getString2("sessionId", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // The response only goes through checkResponse, and errors are ignored.
                    if (RetrofitClient.checkResponse(base)) {
                        return;
                    }
                }, throwable -> {
                });
    }
}
