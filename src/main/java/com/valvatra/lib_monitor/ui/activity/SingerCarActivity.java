/*
 * Follows one vehicle on a Baidu map. The car id comes from the launching intent or from the
 * chooser's result. Once it is known, a main-thread Handler runs loadCar every REFRESH_TIME while
 * the activity is resumed. Each answer goes to showCar, which updates the text rows, appends the
 * position to the shared points list and redraws the map from that list. onActivityResult is
 * delivered before onResume, so a car picked in the chooser is already set when onResume decides
 * whether to start polling.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 单车追踪：每隔几秒取一次车辆的最新位置，移动车辆并延长它走过的轨迹。Without a car it asks for
 * one through the car chooser (request 1001).
 */
@Route(path = "/monitor/SingerCarActivity")
public class SingerCarActivity extends FinalBaseActivity {
    /**
     * 10 * 1000 = 10000 ms between one run of the refresh task and the next.
     */
    private static final int REFRESH_TIME = 10 * 1000;

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.mv_singer_car)
    MapView mMapView;
    @BindView(R2.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_speed)
    TextView tvSpeed;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    private BaiduMap baiduMap;
    private String carId;
    /**
     * Track of the followed car in arrival order. Consecutive duplicates are never stored, and the
     * list is cleared when another car is chosen.
     */
    private List<LatLng> points = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Reposts itself after each run, so one post from onResume keeps polling alive until onPause
     * removes the pending run.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadCar();
            handler.postDelayed(this, REFRESH_TIME);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_singer_car;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs each lifecycle call forwarded; this one also restores its saved state.
        mMapView.onCreate(this, savedInstanceState);
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        // Zoom 16 is set only here; later camera moves change only the centre.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build()));
        carId = getIntent().getStringExtra("carId");
        if (carId == null) {
            // Passing the activity and request code makes ARouter start the chooser for a result,
            // answered in onActivityResult under 1001.
            ARouter.getInstance().build("/log/ChooseCarActivity").navigation(this, 1001);
        } else {
            tvCarNumber.setText(getIntent().getStringExtra("plate") + "(" + getIntent().getStringExtra("carName") + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            carId = data.getStringExtra("carId");
            tvCarNumber.setText(data.getStringExtra("carNumber"));
            // Drops the previous car's track so the new polyline does not join two cars'
            // positions.
            points.clear();
        } else if (requestCode == 1001 && carId == null) {
            // No car chosen: nothing to follow.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Polling starts only once a car id exists; while the chooser is open the id is still
        // null.
        if (carId != null) {
            handler.post(refreshTask);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops polling in the background; the next onResume posts the task again with an
        // immediate first run.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void loadCar() {
        // The request runs on io and answers on the main thread. The subscription is dropped on
        // DESTROY so no answer touches destroyed views. A failure only toasts, and the handler
        // loop continues regardless.
        MonitorApiManager.getInstance().getRealTimeLocation("", carId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(locationBean -> {
                    // A response flagged by checkResponse, or one with no entries, leaves the
                    // screen unchanged; otherwise only the first entry is shown.
                    if (MonitorApiManager.checkResponse(locationBean) || locationBean.getList().isEmpty()) {
                        return;
                    }
                    showCar(locationBean.getList().get(0));
                }, throwable -> ToastUtil.showToastRes(R.string.toast_request_error));
    }

    private void showCar(RealTimeLocationBean.ListBean car) {
        tvTime.setText(car.getTime());
        tvSpeed.setText(car.getSpeed() + getString(R.string.unit_speed));
        tvAddress.setText(car.getAddr());
        // Time, speed and address are shown even without a position; the marker and track then
        // stay as last drawn.
        if (car.getBlat().isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_not_location);
            return;
        }
        LatLng point = new LatLng(Double.valueOf(car.getBlat()), Double.valueOf(car.getBlng()));
        LatLng last = points.isEmpty() ? null : points.get(points.size() - 1);
        // Exact comparison: a parked car repeating its coordinates adds nothing. For example, [A]
        // plus A stays [A], while [A] plus B becomes [A, B] and the first line appears.
        if (last == null || last.latitude != point.latitude || last.longitude != point.longitude) {
            points.add(point);
        }
        // The heading becomes 360 minus its value, so "90" gives 270 and "0" gives 360; an empty
        // heading gives 0.
        float rotate = car.getDrct().isEmpty() ? 0 : 360 - Float.valueOf(car.getDrct());
        // Every overlay is removed, so the line and marker are rebuilt from points each time
        // instead of piling up.
        baiduMap.clear();
        // A polyline needs two points; with a single fix only the marker shows.
        if (points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().points(points).width(6).color(Color.BLUE));
        }
        // The icon is read from assets/car/ under the name the server sends. The centre anchor
        // makes the rotation turn about the car's position.
        baiduMap.addOverlay(new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromBitmap(ImageLoader.loadBitmapFromAssets("car/" + car.getIcon())))
                .anchor(0.5f, 0.5f)
                .rotate(rotate));
        // Pans to the new position with animation, keeping the current zoom.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.popup_singer);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
