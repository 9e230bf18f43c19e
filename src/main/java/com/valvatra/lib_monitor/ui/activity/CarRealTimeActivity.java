/*
 * Shows a single car, the one whose id came in the intent. Each poll asks for only that id and
 * redraws the map from the first row of the answer. The map panel and centring follow that row on
 * every answer, and the weather is requested once, at the first fix. A toolbar text toggles
 * standard and satellite, and a second control opens the map-options popup wired to the shared
 * mapChooseListener.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;
import com.valvatra.lib_monitor.ui.popupWindow.RealTimePopupWindow;

import java.util.List;

/**
 * 车辆账号的首页：登录车辆(carId)在地图上的最新位置、车辆信息及其操作、天气，定时刷新。
 */
@Route(path = "/monitor/CarRealTimeActivity")
public class CarRealTimeActivity extends CarMapActivity {
    @BindView(R2.id.tv_map_state)
    TextView tvMapState;
    @BindView(R2.id.ll_more)
    LinearLayout llMore;

    /**
     * The id comes from the intent extra "carId" and is the only id that loadCars sends.
     */
    private String carId;
    /**
     * This becomes true at the first answer with coordinates and never resets.
     */
    private boolean located;
    private RealTimePopupWindow realTimePopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_real_time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carId = getIntent().getStringExtra("carId");
        realTimePopupWindow = new RealTimePopupWindow(this, mapChooseListener, true);
        tvMapState.setOnClickListener(v -> {//标准/卫星
            // The current value of "standard" is flipped, defaulting to true, and setMapType
            // applies it and updates the text.
            SpUtil.putBoolean2("standard", !SpUtil.getBoolean2("standard", true));
            setMapType();
        });
        llMore.setOnClickListener(v -> {
            realTimePopupWindow.selectMapType();
            realTimePopupWindow.showAsDropDown(mToolbar);
        });
    }

    @Override
    protected void loadCars() {
        queryCars("", carId);
    }

    @Override
    protected void showCars(List<RealTimeLocationBean.ListBean> list) {
        // An empty answer leaves the last marker and panel as they were.
        if (list.isEmpty()) {
            return;
        }
        RealTimeLocationBean.ListBean car = list.get(0);
        // Clearing first means only the newest position is drawn, never a trail of older markers.
        baiduMap.clear();
        if (isLocated(car)) {
            addCarMarker(car);
        }
        showPanel(car);
        // The map follows the car from its first fix on; the weather is asked for once.
        if (!located && isLocated(car)) {
            located = true;
            loadWeather(car);
        }
        // The map is panned on every answer, so it follows the car as it moves.
        centre(car);
    }

    @Override
    protected void setMapType() {
        super.setMapType();
        // super.onCreate calls this through setMapType, so tvMapState has to be bound by then and
        // not set in this class's onCreate.
        tvMapState.setText(SpUtil.getBoolean2("standard", true) ? R.string.common_standard : R.string.common_satellite);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.popup_map);
    }
}
