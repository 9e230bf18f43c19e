/*
 * Singleton that sets up the navigation SDK with a working folder on external storage and starts
 * route planning between two coordinates. initWithActivity must be called first. It stores the
 * activity used as the context for SDK init, toasts and starting the guide screen, and adds that
 * activity to the shared activities list. When the SDK's init callback reports success,
 * initialized is set and the navigation settings are applied. navigate then plans a two-node
 * BD09LL route, and RoutePlanCallback opens BNGuideActivity unless one is already registered.
 */
package com.valvatra.baselibrary.navi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NaviManager {

    /**
     * Shared with BNGuideActivity, which adds itself on create and removes itself on destroy.
     * RoutePlanCallback reads it to avoid opening a second guide screen.
     */
    public static List<Activity> activities = new LinkedList<Activity>();
    /**
     * Created eagerly when the class loads, so the handler field below is built on whichever
     * thread first touches NaviManager.
     */
    private static NaviManager instance = new NaviManager();
    private Activity activity;
    private String sdCardPath = null;
    /**
     * Set only by the init listener's initSuccess. launchNavigation checks it on top of the SDK's
     * own isNaviInited check in navigate.
     */
    private boolean initialized = false;

    /**
     * When external storage is not mounted or the folder cannot be made, SDK init is never started
     * by this class and initialized stays false.
     */
    public void initWithActivity(Activity activity) {
        this.activity = activity;
        activities.add(activity);
        BNOuterLogUtil.setLogSwitcher(true);
        // 初始化导航SDK
        if (prepareSdkDir()) {
            initBaiduSdk();
        }
    }

    public static NaviManager getInstance() {
        return instance;
    }

    /**
     * Two guards apply. If isNaviInited is false, the call silently does nothing. If the SDK is up
     * but initSuccess has not set initialized, launchNavigation shows a "not initialised" toast.
     */
    public void navigate(LatLng start, LatLng end) {
        if (BaiduNaviManager.isNaviInited()) {
            launchNavigation(BNRoutePlanNode.CoordinateType.BD09LL, start, end);
        }
    }

    /**
     * Returns false when storage is not mounted or mkdir throws; an existing folder is accepted as
     * is.
     */
    private boolean prepareSdkDir() {
        sdCardPath = getSdCardPath();
        if (sdCardPath == null) {
            return false;
        }

        File file = new File(sdCardPath, "BNSDKSimpleDemo");
        if (!file.exists()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void initBaiduSdk() {
        // The SDK gets the stored activity, the storage root, the folder name made by
        // prepareSdkDir, the init listener, the handler and the TTS listener.
        BaiduNaviManager.getInstance().init(activity, sdCardPath, "BNSDKSimpleDemo", new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                if (0 == status) {
                    authMessage = "key校验成功!";
                } else {
                    authMessage = "key校验失败, " + msg;
                }
                Log.e("BNSDKSimpleDemo", "_______---" + authMessage);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void initStart() {
            }

            @Override
            public void initSuccess() {
                // The flag is set before the settings are applied, so a navigate call made during
                // setNaviSettings is already allowed through.
                initialized = true;
                setNaviSettings();
            }

            @Override
            public void initFailed() {
            }
        }, null, handler, ttsListener);
    }

    /**
     * Written only by onAuthResult, which also logs it.
     */
    String authMessage = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton. On a
     * thread without a looper, that construction throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private String getSdCardPath() {
        String sdcardPath = null;
        // The state string is compared case-insensitively against MEDIA_MOUNTED; any other state
        // yields null.
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }

    /**
     * BNRoutePlanNode takes longitude first, so each LatLng is unpacked as longitude, then
     * latitude. The start node is placed first and the end node second, each with a fixed label.
     */
    private void launchNavigation(BNRoutePlanNode.CoordinateType type, LatLng start, LatLng end) {
        if (!initialized) {
            Toast.makeText(activity, "还未初始化!", Toast.LENGTH_SHORT).show();
            return;
        }
        BNRoutePlanNode sNode = new BNRoutePlanNode(start.longitude, start.latitude, "百度大厦", null, type);
        BNRoutePlanNode eNode = new BNRoutePlanNode(end.longitude, end.latitude, "北京天安门", null, type);
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);
            BaiduNaviManager.getInstance().launchNavigator(activity, list, 1, true, new RoutePlanCallback(sNode), navEventListener);
        }
    }

    /**
     * Carries the start node so the guide screen can mark it.
     */
    public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode routeNode = null;

        public RoutePlanCallback(BNRoutePlanNode routeNode) {
            this.routeNode = routeNode;
        }

        @Override
        public void onJumpToNavigator() {
            // Matching is by class-name suffix. Any registered guide screen stops the launch, so a
            // repeated route plan does not stack a second one.
            for (Activity ac : activities) {

                if (ac.getClass().getName().endsWith("BNGuideActivity")) {

                    return;
                }
            }
            // Started from the activity stored by initWithActivity, so that activity must still be
            // usable here.
            Intent intent = new Intent(activity, BNGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("routePlanNode", routeNode);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            Toast.makeText(activity, "算路失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called only from initSuccess, so these settings take effect only after a successful init.
     */
    private void setNaviSettings() {
        // 显示全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);

        // 到达目的地后自动退出导航
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);

        Bundle bundle = new Bundle();
        // Extra SDK options are passed as named Bundle entries through setNaviSdkParam.
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");

        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    BaiduNaviManager.NavEventListener navEventListener = new BaiduNaviManager.NavEventListener() {

        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
        }
    };

    private BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };
}
