/*
 * Shows the vehicles from the shared CarListCache that fall in one state-filter group, and opens a
 * popup of per-vehicle actions when a row's child view is tapped. newInstance stores the filter
 * under the key "sate". initView builds the list, the empty view and the popup. initData, which
 * refresh reruns, filters the cached list by state code, sorts it by plate or name and hands it to
 * MonitorAdapter. A tap copies the row's id, plate, name and state into fields and into the cache,
 * and the popup listener reads those fields to start the matching screen, passing them as extras
 * or ARouter parameters.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.baselibrary.base.BaseFragment;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.SortUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.adapter.MonitorAdapter;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;
import com.valvatra.lib_monitor.ui.activity.CarInfoActivity;
import com.valvatra.lib_monitor.ui.activity.HistoryLineActivity;
import com.valvatra.lib_monitor.ui.activity.RealTimeActivity;
import com.valvatra.lib_monitor.ui.activity.SingerCarActivity;
import com.valvatra.lib_monitor.ui.popupWindow.MonitorListPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MonitorFragment extends BaseFragment {
    private RecyclerView recyclerView;

    public MonitorAdapter adapter;
    private MonitorListPopupWindow popupWindow;
    /**
     * Rows the adapter shows; the item callback indexes into this list by position, so it must
     * hold the same order as the adapter's data, which is why initData both stores the sorted list
     * here and passes it to setNewData.
     */
    private List<RealTimeLocationBean.ListBean> carList;
    /**
     * Filter group read from the "sate" argument; "1" to "6" each select a fixed set of state
     * codes, and any other non-empty value selects none.
     */
    private String stateFilter = "";
    private View emptyView;
    private TextView emptyText;
    private RealTimeLocationBean.ListBean selectedItem;
    /**
     * Details of the selected vehicle, copied on each row tap; they stay empty strings until the
     * first tap, and the popup actions test for that to do nothing before a row has been chosen.
     */
    private String carId = "";
    private String plate = "";
    private String carName = "";
    private String carState = "";

    @Override
    public int getLayoutId() {
        return R.layout.include_recycler_view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //实例化适配器
        adapter = new MonitorAdapter();
        // Inflated against the RecyclerView's parent with attachToRoot false, so its layout params
        // fit that parent while the adapter owns the view; emptyText is kept so initData can
        // change the message.
        emptyView = getLayoutInflater(savedInstanceState).inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        emptyText = emptyView.findViewById(R.id.tv_toast);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        carList = new ArrayList<>();
        //弹出框
        popupWindow = new MonitorListPopupWindow(getActivity(), clickListener);
        //item点击事件
        adapter.setOnItemChildClickListener((adapter, view1, i) -> {
            carState = carList.get(i).getState();
            carId = carList.get(i).getCarId();
            plate = carList.get(i).getCarPlate();
            carName = carList.get(i).getCarName();
            selectedItem = carList.get(i);
            CarListCache.getInstance().setSelectedCar(carList.get(i));
            popupWindow.showPlate(plate, carName);
            // The view found from initView's root parameter, not the tapped view1, only supplies
            // the window token; NO_GRAVITY with offsets 0,0 puts the popup at the window's
            // top-left corner.
            popupWindow.showAtLocation((View) view.findViewById(R.id.img_monitor), Gravity.NO_GRAVITY, 0, 0);
        });
    }

    /**
     * 弹出框监听事件
     */
    View.OnClickListener clickListener = view -> {
        //防止快速点击
        if(AppUtils.isFastClick()) {
            // A click that AppUtils judges too close to the previous one is dropped, so a double
            // tap cannot start two screens.
            return;
        }
        //车辆信息
        int i = view.getId();
        if (i == R.id.tv_popup_info) {

            // Vehicle info is started with no extras, so its guard is the selection the row tap
            // stored in the cache rather than carId.
            if (CarListCache.getInstance().getSelectedCar() == null) {
                ToastUtil.showToastRes(R.string.toast_no_infos);
                return;
            }
            startActivity(new Intent(getActivity(), CarInfoActivity.class));

            //点击历史轨迹、
        } else if (i == R.id.tv_popup_history) {

            if (carId.equals("")) {
                return;
            }
            startActivity(new Intent(getActivity(), HistoryLineActivity.class)
                    .putExtra("plate", plate)
                    .putExtra("carId", carId)
                    .putExtra("carName", carName));

            //点击查看地图
        } else if (i == R.id.tv_popup_map) {

            if (carId.equals("")) {
                return;
            }
            // The map screen gets the whole selected row object as "listBean" instead of the id
            // and name strings.
            startActivity(new Intent(getActivity(), RealTimeActivity.class)
                    .putExtra("plate", plate)
                    .putExtra("listBean", selectedItem));

            //跟车监控
        } else if (i == R.id.tv_popup_singer) {

            if (carId.equals("")) {
                return;
            }
            // The follow screen opens only for state codes outside all three toast groups: state
            // "8" matches none and starts SingerCarActivity, while "10" shows toast_car_stop and
            // stays here. The first group is the same set filter "3" keeps in initData.
            if (carState.equals("0") || carState.equals("1") || carState.equals("2")
                    || carState.equals("3") || carState.equals("4")) {
                ToastUtil.showToastRes(R.string.toast_car_offline);
            } else if (carState.equals("9") || carState.equals("10") || carState.equals("11") || carState.equals("12")) {
                ToastUtil.showToastRes(R.string.toast_car_stop);
            } else if (carState.equals("5") || carState.equals("6") || carState.equals("13")) {
                ToastUtil.showToastRes(R.string.toast_not_location);
            } else {
                startActivity(new Intent(getActivity(), SingerCarActivity.class)
                        .putExtra("plate", plate)
                        .putExtra("carId", carId)
                        .putExtra("carName", carName));
            }

            //查询监控照片
        } else if (i == R.id.tv_popup_photo) {

            if (carId.equals("")) {
                return;
            }
            // The query screens are reached by ARouter path rather than by class, each with the
            // same three string parameters.
            ARouter.getInstance().build("/log/QueryPhotoActivity")
                    .withString("plate", plate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();

            //查询车辆报警
        } else if (i == R.id.tv_popup_alarm) {

            if (carId.equals("")) {
                return;
            }
            ARouter.getInstance().build("/log/QueryAlarmActivity")
                    .withString("plate", plate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();

            //里程统计
        } else if (i == R.id.tv_popup_mile) {

            if (carId.equals("")) {
                return;
            }
            ARouter.getInstance().build("/log/QueryMileageActivity")
                    .withString("plate", plate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();

            //停车统计
        } else if (i == R.id.tv_popup_stop) {

            if (carId.equals("")) {
                return;
            }
            ARouter.getInstance().build("/log/StopCarActivity")
                    .withString("plate", plate)
                    .withString("carId", carId)
                    .withString("carName", carName)
                    .navigation();
        }
    };

    @Override
    public void initData() {
        // Rebuilt from the cache on every call, so refresh can rerun it after the list or the
        // display flags change.
        carList.clear();
        stateFilter = getArguments() != null ? getArguments().getString("sate") : "";
        if (stateFilter.isEmpty()) return;
        List<RealTimeLocationBean.ListBean> list = CarListCache.getInstance().getCarList();
        if (list == null) return;
        for (RealTimeLocationBean.ListBean carBean : list) {
            String state = carBean.getState();

            // Each filter keeps a fixed set of codes and the sets overlap: state "1" passes both
            // filter "3" and filter "4", and "8" passes both "1" and "5".
            if (stateFilter.equals("1")) {//在线

                if (state.equals("7") || state.equals("8")) {
                    carList.add(carBean);
                }

            } else if (stateFilter.equals("2")) {//停运

                if (state.equals("9") || state.equals("10")
                        || state.equals("11") || state.equals("12")) {
                    carList.add(carBean);
                }

            } else if (stateFilter.equals("3")) {//离线

                if (state.equals("0") || state.equals("1")
                        || state.equals("2") || state.equals("3") || state.equals("4")) {
                    carList.add(carBean);
                }
            } else if (stateFilter.equals("4")) {

                if (state.equals("1") || state.equals("2") || state.equals("5") || state.equals("6") || state.equals("13")) {
                    carList.add(carBean);
                }

            } else if (stateFilter.equals("5")) {

                if (state.equals("2") || state.equals("4") || state.equals("6") || state.equals("8")
                        || state.equals("11") || state.equals("12")) {
                    carList.add(carBean);
                }

            } else if (stateFilter.equals("6")) {

                if (state.equals("0") || state.equals("1") || state.equals("3") || state.equals("5") || state.equals("7")
                        || state.equals("9") || state.equals("10") || state.equals("13")) {
                    carList.add(carBean);
                }
            }
        }
        LogUtil.error(carList.size());
        if (carList != null && carList.size() > 0) {
            //排序
            if (CarListCache.getInstance().isSortByPlate()) {
                // The cache's isSortByPlate flag picks the sort field; the returned list replaces
                // carList so tap positions follow the order the adapter shows.
                carList = SortUtils.sortByField(carList, "carPlate", true);
            } else {
                carList = SortUtils.sortByField(carList, "carName", true);
            }
            adapter.setNewData(carList);
        } else {
            // With no matches only the empty view's message is switched to toast_no_info_state.
            emptyText.setText(R.string.toast_no_info_state);
            adapter.setEmptyView(emptyView);
        }
    }

    public void refresh() {
        LogUtil.error("刷新");
        // Skipped until initView has created the adapter; otherwise the speed, total-mileage and
        // today-mileage flags are reread from SpUtil, defaulting to false, before the list is
        // refiltered.
        if (adapter != null) {
            adapter.setSpeedVisible(SpUtil.getBoolean2("Speed", false));
            adapter.setAllMileVisible(SpUtil.getBoolean2("allMile", false));
            adapter.setTodayMileVisible(SpUtil.getBoolean2("todayMile", false));
            initData();
        }
    }

    public static MonitorFragment newInstance(String state) {
        // The key "sate" must match the one initData reads, or the fragment always shows the empty
        // view.
        Bundle bundle = new Bundle();
        bundle.putString("sate", state);
        MonitorFragment fragment = new MonitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MonitorFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MonitorFragment");
    }
}
