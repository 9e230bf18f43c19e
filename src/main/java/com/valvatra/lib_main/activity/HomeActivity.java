/*
 * Builds the main screen after login: a rotating image banner, a drawer menu, and a grid of
 * entries that open other screens through ARouter paths. onCreate registers the push services and
 * applies the saved push on/off choice. It shows the law section only when the server config
 * enables it, and starts the banner. onResume restarts the banner and, when the network is up,
 * syncs notices into NewsManager to update the unread badge tvNum; EventBus messages with code 500
 * also update that badge. A drawer listener keeps drawerOpened current for onKeyDown, where two
 * back presses within two seconds close all activities.
 */
package com.valvatra.lib_main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.igexin.sdk.PushManager;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.db.NewsManager;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_main.R;
import com.valvatra.lib_main.R2;
import com.valvatra.lib_main.api.RetrofitManager;
import com.valvatra.lib_main.bean.NoticeBean;
import com.valvatra.lib_main.service.PushIntentService;
import com.valvatra.lib_main.service.PushService;
import com.valvatra.lib_main.widge.NetworkImageHolderView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Registered under this ARouter path so other modules can open the home screen by path rather than
 * by class.
 */
@Route(path = "/main/HomeActivity")
public class HomeActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R2.id.tv_real_time_location)
    TextView tvRealTimeLocation;
    @BindView(R2.id.tv_single_car)
    TextView tvSingleCar;
    @BindView(R2.id.tv_history_line)
    TextView tvHistoryLine;
    @BindView(R2.id.tv_all_alarm)
    TextView tvAllAlarm;
    @BindView(R2.id.tv_query_mileage)
    TextView tvQueryMileage;
    @BindView(R2.id.tv_query_alarm)
    TextView tvQueryAlarm;
    @BindView(R2.id.tv_query_photo)
    TextView tvQueryPhoto;
    @BindView(R2.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R2.id.tv_stop_car)
    TextView tvStopCar;
    @BindView(R2.id.tv_menu_offline)
    TextView tvMenuOffline;
    @BindView(R2.id.tv_menu_help)
    TextView tvMenuHelp;
    @BindView(R2.id.tv_menu_history)
    TextView tvMenuHistory;
    @BindView(R2.id.tv_menu_about_us)
    TextView tvMenuAboutUs;
    @BindView(R2.id.tv_menu_setting)
    TextView tvMenuSetting;
    @BindView(R2.id.tv_menu_feedback)
    TextView tvMenuFeedBack;
    @BindView(R2.id.tv_exit)
    TextView tvExit;
    @BindView(R2.id.tv_list_location)
    TextView tvListLocation;
    @BindView(R2.id.tv_input_owner_info)
    TextView tvInputOwnerInfo;
    @BindView(R2.id.tv_input_info_query)
    TextView tvInputInfoQuery;
    @BindView(R2.id.tv_enforce_law_query)
    TextView tvEnforceLawQuery;
    @BindView(R2.id.tv_input_scene)
    TextView tvInputScene;
    @BindView(R2.id.img_logo)
    ImageView imgLogo;
    @BindView(R2.id.ll_law)
    LinearLayout llLaw;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.rl_new)
    RelativeLayout rlNew;
    /**
     * Written only by the drawer listener set up in initListeners and read by onKeyDown to decide
     * whether a key press closes the drawer.
     */
    private boolean drawerOpened = false;
    @BindView(R2.id.tv_all_data)
    TextView tvAllData;
    @BindView(R2.id.tv_realtime_video)
    TextView tvRealtimeVideo;
    @BindView(R2.id.tv_history_video)
    TextView tvHistoryVideo;
    @BindView(R2.id.tv_more_function)
    TextView tvMoreFunction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * The order matters because the bound views such as llLaw and mBanner are used right after
     * super.onCreate, so they must be bound by then; the listeners are attached before the banner
     * starts turning.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the push SDK with the app-wide context, and registers a separate intent service
        // that receives its messages.
        PushManager.getInstance().initialize(App.getInstance(), PushService.class);

        //个推接收客户端sdk配置
        PushManager.getInstance().registerPushIntentService(App.getInstance(), PushIntentService.class);
        // The law-enforcement block is hidden with GONE so it takes no layout space when the
        // server config has it switched off.
        if (ServerConfig.getInstance().enabled) {
            llLaw.setVisibility(View.VISIBLE);
        } else {
            llLaw.setVisibility(View.GONE);
        }
        initListeners();
        // The two drawables are the indicator states for the banner pages.
        mBanner.setPageIndicator(new int[]{R.drawable.bg_home_grey_bar, R.drawable.bg_home_blue_bar});
        //设置指示器的方向
        mBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        initBanner();
        // The saved "open" flag defaults to true, so push stays on until the user turns it off;
        // the choice is re-applied on every onCreate.
        if (SpUtil.getBoolean2("open", true)) {
            PushManager.getInstance().turnOnPush(HomeActivity.this);
        } else {
            PushManager.getInstance().turnOffPush(HomeActivity.this);
        }

        ImageLoader.loadImageUrl(ServerConfig.getInstance().getLogoUrl(), imgLogo);
    }

    /**
     * Fills the banner with three server image URLs, keyed appAd1 to appAd3, and shows each one
     * through a NetworkImageHolderView, flipping pages every 4000 ms.
     */
    public void initBanner() {
        List<String> networkImages = new ArrayList<>();
        networkImages.add(ServerConfig.getInstance().getLoginImageUrl("appAd1"));
        networkImages.add(ServerConfig.getInstance().getLoginImageUrl("appAd2"));
        networkImages.add(ServerConfig.getInstance().getLoginImageUrl("appAd3"));

        mBanner.setPages(() -> new NetworkImageHolderView(), networkImages);
        mBanner.startTurning(4000L);
    }

    /**
     * Wires each entry to its ARouter path or local activity, the toolbar navigation icon to open
     * the drawer, and a drawer listener that tracks open or closed state.
     */
    @Override
    public void initListeners() {

        mToolbar.setNavigationOnClickListener(view -> {
            // Every handler first asks AppUtils.isFastClick and returns on true, so a rapid double
            // tap cannot open the same screen twice.
            if (AppUtils.isFastClick()) return;
            mDrawerLayout.openDrawer(Gravity.START);
        });
        rlNew.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            startActivity(new Intent(HomeActivity.this, NoticeActivity.class));
        });
        tvRealTimeLocation.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/monitor/RealTimeActivity").navigation();
        });
        tvListLocation.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/monitor/MonitorListActivity").navigation();
        });
        tvSingleCar.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/monitor/SingerCarActivity").navigation();
        });
        tvHistoryLine.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/monitor/HistoryLineActivity").navigation();
        });
        tvRealtimeVideo.setOnClickListener(view -> {

            if (AppUtils.isFastClick()) return;
            ToastUtil.showToast("正在开发中");
        });
        tvHistoryVideo.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ToastUtil.showToast("正在开发中");
        });
        tvMoreFunction.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ToastUtil.showToast("正在开发中");
        });
        tvAllAlarm.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/monitor/AllAlarmActivity").navigation();
        });
        tvQueryMileage.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/log/QueryMileageActivity").navigation();
        });
        tvQueryAlarm.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/log/QueryAlarmActivity").navigation();
        });
        tvQueryPhoto.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/log/QueryPhotoActivity").navigation();
        });
        tvStopCar.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/log/StopCarActivity").navigation();
        });
        tvAllData.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/log/AllDateActivity").navigation();
        });
        tvMenuOffline.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/menu/DownMapActivity").navigation();
        });
        tvMenuHelp.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/menu/HelpActivity").navigation();
        });
        tvMenuHistory.setOnClickListener(view -> {
            // Login history and About also do nothing while the network is unavailable, and no
            // message is shown in that case.
            if (AppUtils.isFastClick() || !NetworkUtils.isNetworkAvailable()) return;
            ARouter.getInstance().build("/menu/LoginHistoryActivity").navigation();
        });
        tvMenuAboutUs.setOnClickListener(view -> {
            if (AppUtils.isFastClick() || !NetworkUtils.isNetworkAvailable()) return;
            ARouter.getInstance().build("/menu/AboutActivity").navigation();
        });
        tvMenuSetting.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/menu/SettingActivity").navigation();
        });
        tvMenuFeedBack.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/menu/FeedBackActivity").navigation();
        });
        tvExit.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            showExitDialog();
        });
        // Unlocked mode lets the drawer open by swipe as well as by the toolbar icon; only open
        // and closed events are used, and slide and state callbacks stay empty.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpened = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        tvInputOwnerInfo.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/law/CarPlateActivity").navigation();
        });
        tvInputInfoQuery.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/law/QueryCarActivity").navigation();
        });
        tvEnforceLawQuery.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/law/EnforceLawActivity").navigation();
        });
        tvInputScene.setOnClickListener(view -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/law/SceneActivity").navigation();
        });
    }

    /**
     * Shows a custom exit dialog with the radio group visible and the message hidden. The positive
     * button only dismisses it. The negative button exits, and when rdb_switch is checked it first
     * opens LoginActivity.
     */
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this, R.style.dialog).create();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
        dialog.setView(layout);
        // The dialog is shown only while the activity is not finishing; otherwise the method
        // returns before any button is wired.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        } else {
            return;
        }
        View message = layout.findViewById(R.id.message);
        View radioGroup = layout.findViewById(R.id.radio_group);

        message.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
        final RadioButton rdbSwitch = (RadioButton) layout.findViewById(R.id.rdb_switch);
        Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(v -> dialog.dismiss());
        // startActivity runs before finish and finishAllActivities so that the login screen launch
        // is queued while this activity is still alive.
        negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (rdbSwitch.isChecked()) {
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            }
            finish();
            AppState.finishAllActivities();
        });
    }

    /**
     * Restarts the banner, which onStop stopped, and refreshes notices only when the network is
     * available, so the badge keeps its old value offline.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBanner.startTurning(4000L);
        if (!NetworkUtils.isNetworkAvailable()) return;

        loadNotices();
    }

    /**
     * Stops banner paging while the screen is not visible; onResume starts it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mBanner.stopTurning();
    }

    /**
     * Asks the server for notices since the saved synTime, stores each one in NewsManager, then
     * saves the new synTime so the next call fetches only later notices.
     */
    private void loadNotices() {
        // The request runs on the IO scheduler and the result is handled on the main thread. It is
        // bound to DESTROY, so a reply that arrives after the activity is destroyed is dropped.
        // Any error only shows a toast.
        RetrofitManager.getService()
                .getNoticeList(SpUtil.getString2("synTime", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bean -> {
                    // When checkResponse returns true, the method returns before storing anything
                    // or moving synTime forward, so the same range is asked for again next time.
                    if (RetrofitManager.checkResponse(bean)) return;
                    for (NoticeBean.ListBean item : bean.getList()) {
                        NewsManager.getInstance().addNews(item.getId(), item.getTitle(), item.getMsg(), item.getDate(),
                                item.getPic(), item.getDetail());
                    }
                    // synTime is saved only after all items are added; if adding throws, the error
                    // branch runs and the old sync time is kept.
                    SpUtil.putString2("synTime", bean.getSynTime());
                    // The badge shows the count from loadNews(false). For example, 3 stored items
                    // show "3". When the count is 0 the badge is not hidden here; only
                    // onMessageEvent hides it.
                    int size = NewsManager.getInstance().loadNews(false).size();
                    if (size > 0) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText(String.valueOf(size));
                    }
                }, throwable -> ToastUtil.showToastRes(R.string.toast_request_error));
    }

    /**
     * Code 500 carries the unread count as an Integer in getData; other codes are only logged. For
     * example, data 2 shows "2", and data 0 sets the badge INVISIBLE, so it keeps its layout
     * space.
     */
    @Override
    public void onMessageEvent(EventMessage event) {
        LogUtil.error(event.getData());
        if (event.getCode() == 500) {
            if ((Integer) event.getData() > 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(event.getData().toString());
            } else {
                tvNum.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void click(View v) {

    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always falls outside the two-second window.
     */
    private long lastBackPressTime;

    /**
     * While the drawer is open, any key closes it and nothing else happens. Otherwise back uses a
     * two-press rule. For example, with the last press at 10000 ms, a press at 13000 is 3000 ms
     * later, so it records the time and shows a toast. A further press at 14500 is 1500 ms later,
     * so it finishes all activities.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (drawerOpened) {
            mDrawerLayout.closeDrawers();
            return false;
        }
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showToastRes(R.string.toast_exit_logout);
            } else {
                AppState.finishAllActivities();
                finish();
            }
        }
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * Sets up mToolbar as the support action bar with an empty title and the ic_home_more icon as
     * the home indicator; the drawer is opened from that icon by the listener set in
     * initListeners. It stops early when mToolbar is null or no action bar results.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();

        if (mToolbar == null) return;
        barController.init(mToolbar, false);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_home_more);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }
}
