/*
 * Keeps the list of monitored cars in carList and polls their positions while the screen is shown.
 * onCreate fills the list from the cache or the saved pref and adds the car passed as "listBean".
 * Each poll sends the ids of carList, and showCars replaces carList with the answer, redraws every
 * located car, and finds the selected car again by id. EventBus codes 1 and 2 widen the list by
 * querying ids or a team, and clearing empties it. onDestroy saves the list for the list screen.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLngBounds;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.bean.FleetCarsBean;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;
import com.valvatra.lib_monitor.ui.popupWindow.AllCarsPopupWindow;
import com.valvatra.lib_monitor.ui.popupWindow.RealTimePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时地图：监控列表里的车辆在地图上的最新位置，定时刷新。The monitored cars are the list screen's
 * (CarListCache while it lives, else the list it saved under "saveListBeanList"); cars and teams
 * picked in AddCarsActivity come back as EventBus flags 1 and 2.
 */
@Route(path = "/monitor/RealTimeActivity")
public class RealTimeActivity extends CarMapActivity {
    @BindView(R2.id.img_all_cars)
    ImageView imgAllCars;
    @BindView(R2.id.img_map_team)
    ImageView imgMapTeam;
    @BindView(R2.id.img_map_clear)
    ImageView imgMapClear;
    @BindView(R2.id.img_gone)
    ImageView imgGone;
    @BindView(R2.id.img_map_all)
    ImageView imgMapAll;
    @BindView(R2.id.tv_real_line)
    View tvRealLine;
    @BindView(R2.id.ll_map_choose)
    LinearLayout llMapChoose;
    @BindView(R2.id.tv_know)
    TextView tvKnow;
    @BindView(R2.id.ll_introduce)
    RelativeLayout llIntroduce;

    /**
     * This list is the same object given to AllCarsPopupWindow. After each change, updateCars
     * refreshes the popup.
     */
    private List<RealTimeLocationBean.ListBean> carList = new ArrayList<>();
    /**
     * This is the value of the extra "CarShow". It equals "CarShow" when the screen was opened as
     * the start page.
     */
    private String fromPage;
    /**
     * This is set by the first answer, so the camera is moved automatically only once.
     */
    private boolean fitted;
    private AllCarsPopupWindow allCarsPopupWindow;
    private RealTimePopupWindow realTimePopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPage = getIntent().getStringExtra("CarShow");
        List<RealTimeLocationBean.ListBean> list = CarListCache.getInstance().getCarList();
        if (list == null) {
            list = (List<RealTimeLocationBean.ListBean>) SpUtil.getObject(this, "saveListBeanList");
        }
        if (list != null) {
            carList.addAll(list);
        }
        // Opened from a car of the list: that car is selected.
        RealTimeLocationBean.ListBean bean = (RealTimeLocationBean.ListBean) getIntent().getSerializableExtra("listBean");
        if (bean != null) {
            // The car is added only when its id is not already listed, so the list holds no
            // duplicate.
            if (findCar(bean.getCarId()) == null) {
                carList.add(bean);
            }
            // The panel is filled before the first poll, from the passed row. Its label shows only
            // if that row has coordinates.
            showPanel(bean);
            loadWeather(bean);
        }
        // With no cars, loadCars sends nothing until cars are added.
        if (carList.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_add_state);
        }
        // Picking a row selects that car, pans to it and reloads the weather, with the same steps
        // as a marker tap.
        allCarsPopupWindow = new AllCarsPopupWindow(this, carList, (adapter, view, position) -> {
            allCarsPopupWindow.dismiss();
            RealTimeLocationBean.ListBean car = (RealTimeLocationBean.ListBean) adapter.getData().get(position);
            showPanel(car);
            centre(car);
            loadWeather(car);
        }, v -> allCarsPopupWindow.dismiss());
        realTimePopupWindow = new RealTimePopupWindow(this, mapChooseListener, false);
        // The intro overlay shows until tvKnow sets "isFirstMap" to false.
        llIntroduce.setVisibility(SpUtil.getBoolean2("isFirstMap", true) ? View.VISIBLE : View.GONE);
        initListeners();
    }

    @Override
    public void initListeners() {
        baiduMap.setOnMarkerClickListener(marker -> {
            // The row comes from the extraInfo that addCarMarker attached. Returning true tells
            // the map the tap was handled.
            RealTimeLocationBean.ListBean car = (RealTimeLocationBean.ListBean) marker.getExtraInfo().getSerializable("car");
            showPanel(car);
            loadWeather(car);
            return true;
        });
        tvKnow.setOnClickListener(v -> {
            llIntroduce.setVisibility(View.GONE);
            SpUtil.putBoolean2("isFirstMap", false);
        });
        imgAllCars.setOnClickListener(v -> allCarsPopupWindow.showAsDropDown(mToolbar));
        llMapChoose.setOnClickListener(v -> realTimePopupWindow.showAsDropDown(mToolbar));
        imgMapTeam.setOnClickListener(v -> ARouter.getInstance().build("/monitor/AddCarsActivity").navigation());
        imgMapClear.setOnClickListener(v -> {//清空地图
            // After this the list is empty, so polls send nothing until cars come back through an
            // event.
            carList.clear();
            allCarsPopupWindow.updateCars(carList);
            baiduMap.clear();
            hidePanel();
        });
        imgMapAll.setOnClickListener(v -> showAll());
        imgGone.setOnClickListener(v -> hidePanel());
        tvRealLine.setOnClickListener(v -> {//实时轨迹：只有行驶中的车辆(7、8)
            // A state of 7 or 8 opens the live track. For example, "10" falls in 9 to 12 and gives
            // the stopped toast, and 5, 6 or 13 give the not-located toast. Any other state counts
            // as offline.
            int state = Integer.valueOf(selectedCar.getState());
            if (state == 7 || state == 8) {
                startActivity(new Intent(this, SingerCarActivity.class)
                        .putExtra("plate", selectedCar.getCarPlate())
                        .putExtra("carId", selectedCar.getCarId())
                        .putExtra("carName", selectedCar.getCarName()));
            } else if (state >= 9 && state <= 12) {
                ToastUtil.showToastRes(R.string.toast_car_stop);
            } else if (state == 5 || state == 6 || state == 13) {
                ToastUtil.showToastRes(R.string.toast_not_location);
            } else {
                ToastUtil.showToastRes(R.string.toast_car_offline);
            }
        });
    }

    @Override
    protected void loadCars() {
        // An empty list skips the request but keeps the timer running.
        if (!carList.isEmpty()) {
            queryCars("", carIds());
        }
    }

    @Override
    protected void showCars(List<RealTimeLocationBean.ListBean> list) {
        // The answer replaces the whole list, so a car the server leaves out drops off the map and
        // the popup.
        carList.clear();
        carList.addAll(list);
        allCarsPopupWindow.updateCars(carList);
        baiduMap.clear();
        for (RealTimeLocationBean.ListBean car : carList) {
            if (isLocated(car)) {
                addCarMarker(car);
            }
        }
        if (selectedCar != null) {
            // The car is looked up by id because each answer brings new row objects. If the
            // selected car is no longer listed, the panel is hidden.
            RealTimeLocationBean.ListBean car = findCar(selectedCar.getCarId());
            if (car != null) {
                showPanel(car);
            } else {
                hidePanel();
            }
        }
        // The first answer brings every car into view, unless one car was asked for.
        if (!fitted) {
            fitted = true;
            if (selectedCar != null) {
                // By now selectedCar is the fresh row that showPanel just set, when that car was
                // found.
                centre(selectedCar);
            } else {
                showAll();
            }
        }
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        switch (message.getCode()) {
            case 1://勾选的车辆加入地图
                // The query starts from the current ids so the answer, which replaces the list,
                // still holds the old cars. For example, listed "3,5" plus ticked 5 and 8 gives
                // "3,5,8".
                String ids = carIds();
                for (FleetCarsBean.ListBean bean : (List<FleetCarsBean.ListBean>) message.getData()) {
                    if (bean.isChecked() && findCar(bean.getCarId()) == null) {
                        ids = ids.isEmpty() ? bean.getCarId() : ids + "," + bean.getCarId();
                    }
                }
                // When nothing new was ticked and the list is empty, no request is sent.
                if (!ids.isEmpty()) {
                    queryCars("", ids);
                }
                break;
            case 2://车组的车辆
                // The event data is the team id. The answer replaces carList with that team's cars
                // and drops the earlier ones.
                queryCars(message.getData().toString(), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLabelChanged() {
        super.onLabelChanged();
        // The popup's rows are refreshed too, after the panel label.
        allCarsPopupWindow.updateCars(carList);
    }

    /**
     * The ids are joined with commas, for example "3,5,8". An empty list gives "".
     */
    private String carIds() {
        StringBuilder builder = new StringBuilder();
        for (RealTimeLocationBean.ListBean car : carList) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(car.getCarId());
        }
        return builder.toString();
    }

    private RealTimeLocationBean.ListBean findCar(String carId) {
        for (RealTimeLocationBean.ListBean car : carList) {
            // The first row with that id is returned, or null when none matches.
            if (car.getCarId().equals(carId)) {
                return car;
            }
        }
        return null;
    }

    private void showAll() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Only cars with coordinates widen the bounds. With none, the camera stays put instead of
        // fitting empty bounds.
        boolean located = false;
        for (RealTimeLocationBean.ListBean car : carList) {
            if (isLocated(car)) {
                builder.include(latLng(car));
                located = true;
            }
        }
        if (located) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    private void hidePanel() {
        // With no selection, the next polls leave the panel hidden.
        selectedCar = null;
        llCarInfo.setVisibility(View.GONE);
        llWeather.setVisibility(View.GONE);
        baiduMap.hideInfoWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list screen restores the same list.
        SpUtil.putObject(this, "saveListBeanList", new ArrayList<>(carList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opened as the start page (CarShow), up and back lead to the home screen.
        if (item.getItemId() == android.R.id.home && "CarShow".equals(fromPage)) {
            // The screen finishes here, so up does not return to a page beneath it.
            ARouter.getInstance().build("/main/HomeActivity").navigation();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if ("CarShow".equals(fromPage)) {
            ARouter.getInstance().build("/main/HomeActivity").navigation();
        }
        // super still runs, so this screen finishes after the home screen is opened.
        super.onBackPressed();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.popup_map);
    }
}
