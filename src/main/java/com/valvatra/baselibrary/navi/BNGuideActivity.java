/*
 * Hosts the turn-by-turn guidance screen, sending each lifecycle, back, key and configuration
 * event to one of two guidance back ends. The useNaviModule flag picks the back end: a common navi
 * module when true, the BNRouteGuideManager singleton when false. onCreate registers the activity
 * in NaviManager.activities, builds the guidance view and reads the route node passed in the
 * "routePlanNode" extra. It then schedules a main-thread message that later draws that node as a
 * custom map marker. onDestroy unregisters the activity, and the navigation listener finishes it
 * when guidance ends.
 */
package com.valvatra.baselibrary.navi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.valvatra.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 导航过程的页面Activity
 */
public class BNGuideActivity extends Activity {

    private final String TAG = BNGuideActivity.class.getName();
    /**
     * Filled from the intent extras in onCreate. It stays null when the intent has no bundle or no
     * such key, and showRouteMarker then turns the custom layer on without setting any items.
     */
    private BNRoutePlanNode routePlanNode = null;
    //诱导模块
    private BaiduNaviCommonModule naviModule = null;

    /**
     * 是否使用诱导模块
     * true： 使用诱导模块
     * false：使用 BNRouteGuideManager 接口
     */
    private boolean useNaviModule = true;

    /**
     * Created once by initHandler on the main looper, so every message it handles runs on the UI
     * thread.
     */
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RoutePlanCallback.onJumpToNavigator scans this list and skips starting a second guide
        // screen while one is registered. The matching removal in onDestroy is what lets a later
        // route open the screen again.
        NaviManager.activities.add(this);

        // Must run before the delayed send at the end of onCreate, because that send is skipped
        // when handler is still null.
        initHandler();

        View view = null;
        // When getNaviCommonModule returns null, view stays null and naviModule stays null. Every
        // later forwarding call in this class then does nothing because of its null check.
        if (useNaviModule) {
            //获取诱导模块
            naviModule = NaviModuleFactory.getNaviModuleManager().getNaviCommonModule(0, this,
                    5, navigationListener);
            if (naviModule != null) {
                naviModule.onCreate();
                view = naviModule.getView();
            }
        } else {
            view = BNRouteGuideManager.getInstance().onCreate(BNGuideActivity.this, navigationListener);
        }

        // With no view, no content is set and the window stays empty.
        if (view != null) {
            setContentView(view);
        }

        Intent intent = getIntent();

        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The key must match the one RoutePlanCallback in NaviManager writes. NaviManager
                // stores its start node there, so the marker is drawn at the route's start point.
                routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }

        // The marker message is delivered 5 s after the screen is created.
        if (null != handler) {
            // Code 1 is mapped to showRouteMarker in initHandler's handleMessage.
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * Every lifecycle override here follows the same split: a null-checked call on the module when
     * useNaviModule is true, otherwise the same call on the guide manager singleton.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (useNaviModule) {
            if (naviModule != null) {
                naviModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useNaviModule) {
            if (naviModule != null) {
                naviModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useNaviModule) {
            if (naviModule != null) {
                naviModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }

        // Runs after the back end is destroyed. Without it, the finished activity would stay in
        // the shared list and block every later guide screen launch.
        NaviManager.activities.remove(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (useNaviModule) {
            if (naviModule != null) {
                naviModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }

    /**
     * super.onBackPressed is never called, so back never finishes the activity by itself. Leaving
     * is up to the back end, or to onNaviGuideEnd.
     */
    @Override
    public void onBackPressed() {
        if (useNaviModule) {
            if (naviModule != null) {
                naviModule.onBackPressed(true);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useNaviModule) {
            if (naviModule != null) {
                naviModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }
    }

    /**
     * On the module path, the key code and event are packed into a Bundle and passed as module
     * parameter 1. The module is read back for a Boolean under "module.ret" in that same bundle,
     * and true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (useNaviModule) {
            if (naviModule != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("keyCode", keyCode);
                bundle.putParcelable("event", event);
                // 按键事件交给诱导模块处理
                naviModule.setModuleParams(1, bundle);
                try {
                    // If "module.ret" is absent, get returns null and the unboxing throws
                    // NullPointerException. The catch then lets the key fall through to super.
                    boolean ret = (Boolean) bundle.get("module.ret");
                    if (ret) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Reached on the guide manager path, when the module is null, when ret is false, or after
        // an exception.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (useNaviModule) {
            if (naviModule != null) {
                naviModule.onStart();
            }
        } else {
            BNRouteGuideManager.getInstance().onStart();
        }
    }

    /**
     * Builds a one-item layer list at the node's longitude and latitude with its coordinate type
     * and the push drawable. The list goes through BNRouteGuideManager even when the module path
     * is active.
     */
    private void showRouteMarker() {
        List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<BNRouteGuideManager.CustomizedLayerItem>();

        if (null != routePlanNode) {

            items.add(new BNRouteGuideManager.CustomizedLayerItem(routePlanNode.getLongitude(), routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(), getResources().getDrawable(R.drawable.push),
                    1));

            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }

        // Runs even when routePlanNode is null, so the layer is shown with no items set here.
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    /**
     * The null check makes repeated calls keep the first handler.
     */
    private void initHandler() {
        if (null == handler) {
            handler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Message codes: 1 shows the route marker, 2 hides the custom layer, 3 moves
                    // the navigation end node to a fixed node.
                    if (msg.what == 1) {
                        showRouteMarker();
                    } else if (msg.what == 2) {
                        BNRouteGuideManager.getInstance().showCustomizedLayer(false);
                    } else if (msg.what == 3) {
                        // 移动终点
                        BNRouteGuideManager.getInstance()
                                .resetEndNodeInNavi(new BNRoutePlanNode(116.21142, 40.850870, "百度大厦11", null, BNRoutePlanNode.CoordinateType.GCJ02));
                    }
                }
            };
        }
    }

    /*
     * 导航过程状态回调接口，包括到达目的地、诱导状态等回调
     */
    private BNRouteGuideManager.OnNavigationListener navigationListener = new BNRouteGuideManager.OnNavigationListener() {

        @Override
        public void onNaviGuideEnd() {
            // Finishing leads to onDestroy, which releases the back end and removes this activity
            // from NaviManager.activities.
            BNGuideActivity.this.finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            // Action type 0 gets an extra arrival log line; every action, including 0, is then
            // logged with its arguments.
            if (actionType == 0) {
                Log.i(TAG, "notifyOtherAction actionType = " + actionType + ",导航到达目的地！");
            }
            Log.i(TAG, "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" + obj.toString());
        }
    };
}
