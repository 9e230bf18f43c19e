/*
 * Shows a driver-facing list of monitored vehicles with their live locations, plus tabbed views of
 * the same cars split into groups, and a side drawer of display and sorting options. The car set
 * comes from a list saved by the last session, from the whole fleet, or from cars picked on
 * another screen and delivered as an event. Each source becomes a comma-joined id string that
 * queryCars sends for real-time locations. The reply fills carList, which the adapter,
 * CarListCache and the six fragments all read. Tapping a row opens a popup whose buttons launch
 * detail, track and report screens for the chosen car.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.ScreenUtil;
import com.valvatra.baselibrary.util.SortUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.adapter.MonitorAdapter;
import com.valvatra.lib_monitor.adapter.TitledFragmentStatePagerAdapter;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.valvatra.lib_monitor.bean.FleetCarsBean;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;
import com.valvatra.lib_monitor.ui.fragment.MonitorFragment;
import com.valvatra.lib_monitor.ui.popupWindow.MonitorListPopupWindow;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/monitor/MonitorListActivity")
public class MonitorListActivity extends FinalBaseActivity {


    @BindView(R2.id.ll_monitor)
    ScrollView llMonitor;
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R2.id.tv_add_monitor)
    TextView tvAddMonitor;

    @BindView(R2.id.tv_all_monitor)
    TextView tvAllMonitor;
    @BindView(R2.id.cb_speed_monitor)
    CheckBox cbSpeedMonitor;
    @BindView(R2.id.cb_all_mile_monitor)
    CheckBox cbAllMileMonitor;
    @BindView(R2.id.cb_today_mile_monitor)
    CheckBox cbTodayMileMonitor;

    @BindView(R2.id.view_pager_alarm)
    ViewPager mViewPagerAlarm;
    @BindView(R2.id.tab_layout_alarm)
    TabLayout tabLayoutAlarm;
    @BindView(R2.id.view_pager_service)
    ViewPager mViewPagerService;
    @BindView(R2.id.tab_layout_service)
    TabLayout tabLayoutService;

    @BindView(R2.id.ll_monitor_type)
    LinearLayout llMonitorType;
    @BindView(R2.id.tv_clear_monitor)
    TextView tvClearMonitor;

    @BindView(R2.id.rdb_online_monitor)
    TextView tvOnlineMonitor;
    @BindView(R2.id.rdb_alarm_monitor)
    TextView tvAlarmMonitor;
    @BindView(R2.id.rdb_service_monitor)
    TextView tvServiceMonitor;
    @BindView(R2.id.rdb_list_monitor)
    TextView tvListMonitor;

    @BindView(R2.id.ll_monitor_alarm)
    LinearLayout llMonitorAlarm;
    @BindView(R2.id.ll_monitor_service)
    LinearLayout llMonitorService;

    @BindView(R2.id.rdb_type)
    RadioGroup rdbType;
    @BindView(R2.id.rdg_oder)
    RadioGroup rdgOder;
    @BindView(R2.id.rdb_carName)
    RadioButton tvCarName;
    @BindView(R2.id.rdb_carPlate)
    TextView tvCarPlate;


    /**
     * Central list of cars on screen. queryCars refills it, the sort buttons replace it, clear
     * empties it, and onDestroy saves it so the next launch can query the same cars again.
     */
    private List<RealTimeLocationBean.ListBean> carList = new ArrayList<>();
    /**
     * Whole-fleet car list, either from CarListCache or from the server, which FleetTask turns
     * into an id string.
     */
    private List<FleetCarsBean.ListBean> fleetCars = new ArrayList<>();
    TextView emptyTipView;
    private View emptyView;
    /**
     * Details of the car picked in the list, copied on each row tap. They stay empty until then,
     * and most popup buttons do nothing while carId is empty.
     */
    private String carId = "";
    private String carPlate = "";
    private String carName = "";
    private String carState = "";
    /**
     * Read from the "CarShow" intent extra and may be null. When it equals "CarShow", going back
     * opens the home route instead of just closing.
     */
    private String fromPage = "";

    /**
     * Each fragment is made once in initPagers, and refreshFragments asks all six to reload
     * whenever the list or display options change.
     */
    private MonitorFragment runningFragment, stopFragment, offlineFragment, noLocationFragment,
            alarmFragment, normalFragment;
    private MonitorAdapter monitorAdapter;
    private MonitorListPopupWindow popupWindow;
    private RealTimeLocationBean.ListBean selectedBean;
    private List<Fragment> listFragments, alarmFragments;
    private TitledFragmentStatePagerAdapter listPagerAdapter, alarmPagerAdapter;
    private ArrayList<String> listTitles, alarmTitles;
    private MenuItem noticeItem, refreshItem;
    /**
     * Stored fleet size, read in onCreate. It decides whether the load-all button shows and
     * whether the whole fleet is loaded automatically.
     */
    private int carNum;
    /**
     * Kept in step with the drawer by the drawer listener. The menu toggle and the key handler
     * branch on it.
     */
    private boolean drawerOpen = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_draw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is missing, so every later use checks
        // fromPage for null first.
        fromPage = getIntent().getStringExtra("CarShow");
        popupWindow = new MonitorListPopupWindow(this, popupClickListener);
        // Inflated against the list's parent without attaching, so the empty view gets matching
        // layout params. This needs the bound views to exist once super.onCreate returns.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup)
                mRecycleView.getParent(), false);
        monitorAdapter = new MonitorAdapter();
        emptyTipView = emptyView.findViewById(R.id.tv_toast);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(monitorAdapter);
        // Listeners are attached before initPagers creates the pager adapters they touch. This
        // works because those adapters are only used inside click handlers, which run later.
        adjustListWidth();
        initListeners();
        initPagers();
        // Below 300 cars the load-all button shows and an empty start loads the whole fleet. Above
        // 300 the button is hidden and an empty start shows the add-cars tip instead. At exactly
        // 300 the button is hidden, and with no saved list neither branch runs.
        carNum = SpUtil.getInt2("CarNum", 0);
        if (carNum < 300) {
            tvAllMonitor.setVisibility(View.VISIBLE);
        } else {
            tvAllMonitor.setVisibility(View.GONE);
        }
        // The column toggles are restored from the same keys their click handlers write.
        boolean speed = SpUtil.getBoolean2("Speed", false);
        boolean allMile = SpUtil.getBoolean2("allMile", false);
        boolean todayMile = SpUtil.getBoolean2("todayMile", false);
        cbSpeedMonitor.setChecked(speed);
        cbAllMileMonitor.setChecked(allMile);
        cbTodayMileMonitor.setChecked(todayMile);
        // This is the carList that onDestroy saved last time. It is null or empty on a first
        // launch or after the list was cleared.
        List<RealTimeLocationBean.ListBean> list = (List<RealTimeLocationBean.ListBean>)
                SpUtil.getObject(this, "saveListBeanList");
        //首次进入时自动打开右侧抽屉
        boolean first = SpUtil.getBoolean2("isFirst", true);
        if (first) {
            mDrawerLayout.openDrawer(GravityCompat.END);
            SpUtil.putBoolean2("isFirst", false);
        }
        if (carNum > 300 && (list == null || list.size() <= 0)) {
            emptyTipView.setText(R.string.toast_add_state);
            monitorAdapter.setEmptyView(emptyView);
        }

        // A saved list wins over loading the fleet. Its ids are re-queried so the positions are
        // current, not those stored at the last exit.
        if (list != null && list.size() > 0) {
            AppUtils.showLoading(this);
            new RealTimeTask(list).execute();
        } else {
            if (carNum < 300) {
                loadAllCars();
            }
        }
    }

    private void loadAllCars() {
        // isChange defaults to true, so the first call ever drops any cached fleet and forces a
        // fresh fetch. Later calls reuse the cache until something sets the flag again.
        boolean isChange = SpUtil.getBoolean2("isChange", true);
        if(isChange){
            SpUtil.putBoolean2("isChange", false);
            CarListCache.getInstance().setFleetCars(null);
        }
        List<FleetCarsBean.ListBean> fleetBean = CarListCache.getInstance().getFleetCars();
        if (fleetBean == null) {
            MonitorApiManager.getInstance().getCarList("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fleetsBean -> {
                        // When checkResponse returns true the reply is dropped and nothing is
                        // loaded or cached.
                        if (MonitorApiManager.checkResponse(fleetsBean)) {
                            return;
                        }
                        fleetCars = fleetsBean.getList();
                        CarListCache.getInstance().setFleetCars(fleetsBean.getList());
                        // Posting runs the loading dialog and task as a later main-thread message,
                        // on both the fetched and the cached path. The request for every id then
                        // replaces carList rather than appending to it.
                        tvAllMonitor.post(() -> {
                            AppUtils.showLoading(MonitorListActivity.this);
                            new FleetTask(fleetCars, true).execute();
                        });
                    }, throwable -> {
                        // On a failed fetch only a toast is shown. fleetCars and the cache stay as
                        // they were.
                        ToastUtil.showToastRes(R.string.toast_request_error);
                    });
        } else {
            fleetCars = fleetBean;
            tvAllMonitor.post(() -> {
                AppUtils.showLoading(MonitorListActivity.this);
                new FleetTask(fleetCars, true).execute();
            });
        }
    }

    private void initPagers() {
        listTitles = new ArrayList<>();
        alarmTitles = new ArrayList<>();
        listFragments = new ArrayList<>();
        alarmFragments = new ArrayList<>();
        // Each fragment gets a distinct key string. Fragments and titles are added in matching
        // order, so tab i shows title i.
        runningFragment = MonitorFragment.newInstance("1");
        stopFragment = MonitorFragment.newInstance("2");
        offlineFragment = MonitorFragment.newInstance("3");
        noLocationFragment = MonitorFragment.newInstance("4");

        alarmFragment = MonitorFragment.newInstance("5");
        normalFragment = MonitorFragment.newInstance("6");

        listFragments.add(runningFragment);
        listFragments.add(stopFragment);
        listFragments.add(offlineFragment);
        listFragments.add(noLocationFragment);

        alarmFragments.add(alarmFragment);
        alarmFragments.add(normalFragment);

        listTitles.add(getString(R.string.list_monitor_running));
        listTitles.add(getString(R.string.list_monitor_stop));
        listTitles.add(getString(R.string.list_monitor_offline));
        listTitles.add(getString(R.string.list_monitor_no_location));

        alarmTitles.add(getString(R.string.list_monitor_alarm));
        alarmTitles.add(getString(R.string.list_monitor_normal));

        listPagerAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(),
                listFragments, listTitles);
        mViewPager.setAdapter(listPagerAdapter);
        // The limit equals the page count, so all four list pages stay alive while swiping. The
        // alarm pager keeps the default limit.
        mViewPager.setOffscreenPageLimit(listFragments.size());
        mTabLayout.setupWithViewPager(mViewPager);

        alarmPagerAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(),
                alarmFragments, alarmTitles);
        mViewPagerAlarm.setAdapter(alarmPagerAdapter);
        tabLayoutAlarm.setupWithViewPager(mViewPagerAlarm);
    }

    private void adjustListWidth() {
        ViewGroup.LayoutParams params = llMonitor.getLayoutParams();
        // Division happens before multiplication with integers. For example, a width of 1081 gives
        // 1081 / 5 = 216, then 216 * 2 = 432 pixels, about two fifths of the screen.
        params.width = ScreenUtil.getScreenWidth() / 5 * 2;
        llMonitor.setLayoutParams(params);
    }


    @Override
    public void initListeners() {
        // The drawer is closed before navigating so it is not left open on return.
        tvAddMonitor.setOnClickListener(v -> {//添加到监控列表
            if (drawerOpen) {
                mDrawerLayout.closeDrawers();
            }
            ARouter.getInstance().build("/monitor/AddCarsActivity").navigation();
            listPagerAdapter.notifyDataSetChanged();
            alarmPagerAdapter.notifyDataSetChanged();
        });
        // carList is emptied in place, so every holder of that same list sees it empty. The
        // cleared list is also what onDestroy will save.
        tvClearMonitor.setOnClickListener(v -> {//清空列表
            emptyTipView.setText(R.string.toast_add_state);
            carList.clear();
            monitorAdapter.notifyDataSetChanged();
            listPagerAdapter.notifyDataSetChanged();
            alarmPagerAdapter.notifyDataSetChanged();
        });
        // The grouped tabs, the alarm tabs and the plain list share one area. Each of these three
        // buttons shows one and hides the other two.
        tvOnlineMonitor.setOnClickListener(v -> {//在线监控
            llMonitorType.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            llMonitorAlarm.setVisibility(View.GONE);
        });
        tvAlarmMonitor.setOnClickListener(v -> {//告警监控
            llMonitorType.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.GONE);
            llMonitorAlarm.setVisibility(View.VISIBLE);
        });
        tvListMonitor.setOnClickListener(v -> {//列表监控
            llMonitorType.setVisibility(View.GONE);
            llMonitorAlarm.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        });
        tvServiceMonitor.setOnClickListener(v -> {//服务监控

        });
        // This button is hidden at or above 300 cars, so this path only runs for smaller fleets.
        tvAllMonitor.setOnClickListener(view -> loadAllCars());
        tvCarPlate.setOnClickListener(view -> {
            // sortByField's result replaces the carList field. The choice of key is stored in
            // CarListCache, and the fragments are refreshed to match.
            carList = SortUtils.sortByField(carList, "carPlate", true);
            CarListCache.getInstance().setSortByPlate(true);
            monitorAdapter.notifyDataSetChanged();
            refreshFragments();
        });
        tvCarName.setOnClickListener(view -> {
            carList = SortUtils.sortByField(carList, "carName", true);
            CarListCache.getInstance().setSortByPlate(false);
            monitorAdapter.notifyDataSetChanged();
            refreshFragments();
        });
        // Each checkbox persists its state, tells the adapter whether to show that column, then
        // redraws the list and the fragments.
        cbSpeedMonitor.setOnClickListener(view -> {
            SpUtil.putBoolean2("Speed", cbSpeedMonitor.isChecked());
            monitorAdapter.setSpeedVisible(cbSpeedMonitor.isChecked());
            monitorAdapter.notifyDataSetChanged();
            refreshFragments();
        });
        cbAllMileMonitor.setOnClickListener(view -> {
            SpUtil.putBoolean2("allMile", cbAllMileMonitor.isChecked());
            monitorAdapter.setAllMileVisible(cbAllMileMonitor.isChecked());
            monitorAdapter.notifyDataSetChanged();
            refreshFragments();
        });
        cbTodayMileMonitor.setOnClickListener(view -> {
            SpUtil.putBoolean2("todayMile", cbTodayMileMonitor.isChecked());
            monitorAdapter.setTodayMileVisible(cbTodayMileMonitor.isChecked());
            monitorAdapter.notifyDataSetChanged();
            refreshFragments();
        });
        // The position indexes carList directly, so this relies on the adapter rows being in
        // carList's order. setNewData(carList) and the in-place sorts keep them aligned. The
        // picked car is also put in CarListCache for the detail screen.
        monitorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            carId = carList.get(position).getCarId();
            carPlate = carList.get(position).getCarPlate();
            carName = carList.get(position).getCarName();
            carState = carList.get(position).getState();
            selectedBean = carList.get(position);
            CarListCache.getInstance().setSelectedCar(carList.get(position));
            popupWindow.showPlate(carPlate, carName);
            popupWindow.showAtLocation((View) view.findViewById(R.id.img_monitor), Gravity.NO_GRAVITY, 0, 0);
        });
        // noticeItem is only assigned in onCreateOptionsMenu, and these callbacks swap its icon to
        // match the drawer state.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                noticeItem.setIcon(R.mipmap.ic_popup_open);
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                noticeItem.setIcon(R.mipmap.ic_popup_close);
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        // Flag 1 carries fleet cars picked elsewhere and adds only the new checked ones. Flag 2
        // carries a team id, and nothing is requested when offline.
        switch (message.getCode()) {
            case 1:
                List<FleetCarsBean.ListBean> list = (List<FleetCarsBean.ListBean>) message.getData();
                // This constructor leaves isAll false, so only checked cars not already in carList
                // are queried, and they are appended.
                new FleetTask(list).execute();
                break;
            case 2:
                if (!NetworkUtils.isNetworkConnected()) {
                    return;
                }
                AppUtils.showLoading(this);
                // The payload is turned into a string and used as the team id. The car-id argument
                // stays empty, so the query is by team and replaces the list.
                String teamId = message.getData().toString();
                queryCars(teamId, "", false, false);
                break;
            default:
                break;
        }
    }

    /**
     * isFastClick drops rapid repeat taps before any button is handled.
     */
    private View.OnClickListener popupClickListener = view -> {
        if (AppUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_popup_info) {//详情
            // Detail reads the selected car from CarListCache, not from carId, so it has its own
            // null check.
            if(CarListCache.getInstance().getSelectedCar() == null){
                ToastUtil.showToastRes(R.string.toast_no_infos);
                return;
            }
            startActivity(new Intent(this, CarInfoActivity.class));
        } else if (id == R.id.tv_popup_history) {//历史轨迹
            // Each remaining button needs a car to have been picked, shown by a non-empty carId.
            // All the report routes pass the same plate, carId and carName extras.
            if (carId.equals(""))
                return;
            startActivity(new Intent(this, HistoryLineActivity.class)
                    .putExtra("plate", carPlate)
                    .putExtra("carId", carId)
                    .putExtra("carName", carName));
        } else if (id == R.id.tv_popup_map) {//实时轨迹
            if (carId.equals(""))
                return;
            startActivity(new Intent(this, RealTimeActivity.class)
                    .putExtra("plate", carPlate)
                    .putExtra("listBean", selectedBean));
        } else if (id == R.id.tv_popup_singer) {//单车追踪
            if (carId.equals(""))
                return;
            // Tracking is refused for states 0 to 4, 9 to 12, and 5, 6 or 13, each group with its
            // own toast. Any other state value opens tracking.
            if (carState.equals("0") || carState.equals("1") || carState.equals("2")
                    || carState.equals("3") || carState.equals("4")) {
                ToastUtil.showToastRes(R.string.toast_car_offline);
                return;
            }
            if (carState.equals("9") || carState.equals("10") || carState.equals("11")
                    || carState.equals("12")) {
                ToastUtil.showToastRes(R.string.toast_car_stop);
                return;
            }
            if (carState.equals("5") || carState.equals("6") || carState.equals("13")) {
                ToastUtil.showToastRes(R.string.toast_not_location);
                return;
            }
            startActivity(new Intent(this, SingerCarActivity.class)
                    .putExtra("plate", carPlate)
                    .putExtra("carId", carId)
                    .putExtra("carName", carName));
        } else if (id == R.id.tv_popup_photo) {//图片查询
            if (carId.equals(""))
                return;
            ARouter.getInstance().build("/log/QueryPhotoActivity")
                    .withString("plate", carPlate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();
        } else if (id == R.id.tv_popup_alarm) {//告警查询
            if (carId.equals(""))
                return;
            ARouter.getInstance().build("/log/QueryAlarmActivity")
                    .withString("plate", carPlate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();
        } else if (id == R.id.tv_popup_mile) {//里程查询
            if (carId.equals(""))
                return;
            ARouter.getInstance().build("/log/QueryMileageActivity")
                    .withString("plate", carPlate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();
        } else if (id == R.id.tv_popup_stop) {//停车报告
            if (carId.equals(""))
                return;
            ARouter.getInstance().build("/log/StopCarActivity")
                    .withString("plate", carPlate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();
        }
    };

    //查询末端车辆
    private void queryCars(String teamId, String carIds, boolean simple, boolean add) {
        // simple is passed straight to the API. With add false the list is replaced, with add true
        // the results are appended. The subscription is bound to DESTROY, so a reply arriving
        // after the activity is destroyed is not delivered.
        MonitorApiManager.getInstance().getRealTimeLocation(teamId, carIds, simple)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(locationBean -> {
                    // The loading dialog is dismissed first on both the success and the error
                    // path.
                    AppUtils.dismissLoading();
                    if (MonitorApiManager.checkResponse(locationBean)) {
                        return;
                    }
                    // The list is refilled in place rather than replaced, so the same instance is
                    // handed to the cache and the adapter. Added cars (flag 1) join the listed ones.
                    if (!add) {
                        carList.clear();
                    }
                    carList.addAll(locationBean.getList());
                    CarListCache.getInstance().setCarList(carList);
                    monitorAdapter.setNewData(carList);
                    refreshFragments();
                }, throwable -> {
                    AppUtils.dismissLoading();
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    /**
     * All six fragments are refreshed together. None is skipped even when its pager is not on
     * screen.
     */
    private void refreshFragments() {
        runningFragment.refresh();
        stopFragment.refresh();
        offlineFragment.refresh();
        noLocationFragment.refresh();
        alarmFragment.refresh();
        normalFragment.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.error(carList.size());
        // This saved list is what onCreate reads back as the start-up set. The cache's reference
        // is cleared afterwards.
        SpUtil.putObject(this, "saveListBeanList", carList);
        CarListCache.getInstance().setCarList(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_monitor, menu);
        noticeItem = menu.findItem(R.id.notice);
        noticeItem.setVisible(true);

        refreshItem = menu.findItem(R.id.mon_refresh);
        refreshItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The icon is swapped here as well as in the drawer listener, so a tap updates it right
        // away.
        if (id == R.id.notice) {
            if (drawerOpen) {
                noticeItem.setIcon(R.mipmap.ic_popup_close);
                mDrawerLayout.closeDrawers();
            } else {
                noticeItem.setIcon(R.mipmap.ic_popup_open);
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        } else if (id == R.id.mon_refresh) {//刷新
            // An empty list means no ids to query, so the tap is not handled.
            if (carList.size() <= 0)
                return false;
            // The adapter and fragments are cleared before the reload so stale rows don't show
            // while loading. RealTimeTask builds the ids from carList before queryCars clears it.
            monitorAdapter.setNewData(null);
            refreshFragments();
            AppUtils.showLoading(this);
            new RealTimeTask(carList).execute();
            if (drawerOpen) {
                noticeItem.setIcon(R.mipmap.ic_popup_close);
                mDrawerLayout.closeDrawers();
            }
        } else if (id == android.R.id.home) {//toolbar返回
            // When opened from the CarShow entry, the toolbar back button opens the home route and
            // finishes, instead of the default back handling.
            if (fromPage != null && fromPage.equals("CarShow")) {
                ARouter.getInstance().build("/main/HomeActivity").navigation();
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, any key, not just back, only closes the drawer. The method
        // returns false on every path.
        if (drawerOpen) {
            mDrawerLayout.closeDrawers();
            return false;
        }
        // Keys other than back fall through with no action once the drawer is closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPage != null && fromPage.equals("CarShow")) {
                ARouter.getInstance().build("/main/HomeActivity").navigation();
                finish();
                return false;
            }
            finish();
        }
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.list_monitor);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * Builds a comma-joined id string from a list of location beans and requests locations for
     * exactly those cars, replacing carList. For example, ids "a" and "b" become "a,b".
     */
    private class RealTimeTask extends AsyncTask {
        private List<RealTimeLocationBean.ListBean> carList;

        RealTimeTask(List<RealTimeLocationBean.ListBean> carList) {
            this.carList = carList;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // A null list is skipped. An empty list leaves the builder empty, so no request is
            // sent.
            if (carList == null)
                return null;
            StringBuilder builder = new StringBuilder();
            for (RealTimeLocationBean.ListBean bean : carList) {
                builder.append(bean.getCarId());
                builder.append(',');
            }
            // The trailing comma from the loop is removed before sending.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                queryCars("", builder.toString(), false, false);
            }
            return null;
        }
    }

    /**
     * Turns fleet cars into an id query. With isAll true, every car is sent and the result
     * replaces carList. Otherwise only checked cars not already listed are sent and the result is
     * appended.
     */
    private class FleetTask extends AsyncTask {
        private List<FleetCarsBean.ListBean> fleetCarList;
        private boolean isAll;

        FleetTask(List<FleetCarsBean.ListBean> carList) {
            this.fleetCarList = carList;
        }

        FleetTask(List<FleetCarsBean.ListBean> carList, boolean isAll) {
            this.fleetCarList = carList;
            this.isAll = isAll;
        }

        /**
         * Linear scan of the activity's carList, matching by carId. The cost grows with the list
         * size for each fleet car checked.
         */
        private boolean inList(FleetCarsBean.ListBean bean) {
            for (int i = 0; i < carList.size(); i++) {
                RealTimeLocationBean.ListBean carBean = carList.get(i);
                if (bean.getCarId().equals(carBean.getCarId())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            StringBuilder builder = new StringBuilder();
            for (FleetCarsBean.ListBean bean : fleetCarList) {
                // With isAll false, a car already in carList is skipped, so adding the same picks
                // twice does not list them twice.
                if (isAll || (bean.isChecked() && !inList(bean))) {
                    builder.append(bean.getCarId());
                    builder.append(',');
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                // Passing !isAll as add makes a whole-fleet load replace the list and a partial
                // pick append to it.
                queryCars("", builder.toString(), false, !isAll);
            }
            return null;
        }
    }
}
