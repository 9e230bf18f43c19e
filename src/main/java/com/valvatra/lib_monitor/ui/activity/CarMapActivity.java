/*
 * Runs a Baidu map screen that polls car positions while it is in the foreground. onResume posts
 * refreshTask, which calls the subclass's loadCars. That method normally calls queryCars, whose
 * answer arrives on the main thread in the subclass's showCars, where the subclass draws with
 * addCarMarker, showPanel and centre. selectedCar is the state the subclass and this class share:
 * showPanel sets it, and the panel actions, the map-options listener and the weather reload read
 * it. The map-option prefs are read when the screen is built and are written back by
 * mapChooseListener.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.api.CustomApiManager;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;
import com.valvatra.lib_monitor.bean.WeatherBean;
import com.valvatra.lib_monitor.ui.popupWindow.MorePopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;

import java.util.List;

/**
 * What the two real-time map screens share: the map, the positions polled while the screen is
 * shown, a car's marker, the selected car's panel and its actions, the weather panel and the
 * map-options choices (prefs "standard", "carNumber", "weather", "point").
 */
public abstract class CarMapActivity extends FinalBaseActivity {
    /**
     * The delay is in milliseconds. refreshTask re-posts itself with it, so one poll is sent every
     * 30 seconds.
     */
    private static final int REFRESH_TIME = 30 * 1000;

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.mv_real_time)
    MapView mMapView;
    @BindView(R2.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R2.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R2.id.img_weather)
    ImageView imgWeather;
    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_degree)
    TextView tvDegree;
    @BindView(R2.id.tv_ap)
    TextView tvAp;
    @BindView(R2.id.tv_degrees)
    TextView tvDegrees;
    @BindView(R2.id.tv_address_weather)
    TextView tvAddressWeather;
    @BindView(R2.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.img_car_pic)
    ImageView imgCarPic;
    @BindView(R2.id.tv_driver)
    TextView tvDriver;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R2.id.tv_history_line)
    TextView tvHistoryLine;
    @BindView(R2.id.tv_query_photo)
    TextView tvQueryPhoto;
    @BindView(R2.id.tv_more)
    TextView tvMore;

    /**
     * This is set in onCreate. Subclasses must call super.onCreate before they touch it.
     */
    protected BaiduMap baiduMap;
    /**
     * showPanel sets this. The info, history, photo and more actions read its plate, id and name
     * when they are tapped.
     */
    protected RealTimeLocationBean.ListBean selectedCar;
    private MorePopupWindow morePopupWindow;
    /**
     * The handler is created with the activity on the main thread, so refreshTask runs there and
     * may touch views.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadCars();
            // The next poll is timed from when this request was sent, not from when its answer
            // arrived.
            handler.postDelayed(this, REFRESH_TIME);
        }
    };

    /** One poll of the positions this screen shows. */
    protected abstract void loadCars();

    /** The answer of a poll. */
    protected abstract void showCars(List<RealTimeLocationBean.ListBean> list);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView lifecycle follows the activity's own lifecycle in onCreate, onResume,
        // onPause and onDestroy.
        mMapView.onCreate(this, savedInstanceState);
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        // This call is virtual. A subclass override runs here, before the subclass's own onCreate
        // body, so the override may use bound views but not fields the subclass sets later.
        setMapType();
        // Points of interest follow the pref "point", which defaults to shown.
        baiduMap.showMapPoi(SpUtil.getBoolean2("point", true));
        // The more popup reports its taps to moreClickListener, a field that is already set when
        // onCreate runs.
        morePopupWindow = new MorePopupWindow(this, moreClickListener);
        tvCarInfo.setOnClickListener(v -> {
            // The car reaches CarInfoActivity through the CarListCache singleton, not through the
            // intent.
            CarListCache.getInstance().setSelectedCar(selectedCar);
            startActivity(new Intent(this, CarInfoActivity.class));
        });
        // These use the same three extras, plate, carId and carName, that navigate passes through
        // ARouter.
        tvHistoryLine.setOnClickListener(v -> startActivity(new Intent(this, HistoryLineActivity.class)
                .putExtra("plate", selectedCar.getCarPlate())
                .putExtra("carId", selectedCar.getCarId())
                .putExtra("carName", selectedCar.getCarName())));
        tvQueryPhoto.setOnClickListener(v -> navigate("/log/QueryPhotoActivity"));
        tvMore.setOnClickListener(v -> morePopupWindow.showAtAnchor(tvMore));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The task is posted with no delay, so every resume polls at once and then every
        // REFRESH_TIME.
        handler.post(refreshTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Removing the callback stops the chain. A request already in flight still reaches
        // showCars unless the activity is destroyed first.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy.
        mMapView.onDestroy();
        super.onDestroy();
    }

    protected void queryCars(String teamId, String carIds) {
        // Answers stay bound until DESTROY, so an answer that arrives while the screen is paused
        // is still drawn.
        MonitorApiManager.getInstance().getRealTimeLocation(teamId, carIds, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(locationBean -> {
                    // When checkResponse returns true, showCars is not called and the map keeps
                    // what the last good answer drew.
                    if (MonitorApiManager.checkResponse(locationBean)) {
                        return;
                    }
                    showCars(locationBean.getList());
                }, throwable -> ToastUtil.showToastRes(R.string.toast_request_error));
    }

    /** Cars never located have empty coordinates and get no marker. */
    protected static boolean isLocated(RealTimeLocationBean.ListBean car) {
        return !car.getBlat().isEmpty();
    }

    protected static LatLng latLng(RealTimeLocationBean.ListBean car) {
        // Callers check isLocated first, because Double.valueOf throws on empty text.
        return new LatLng(Double.valueOf(car.getBlat()), Double.valueOf(car.getBlng()));
    }

    /** The car's icon from the assets, turned to its heading while it is online (state below 9). */
    protected void addCarMarker(RealTimeLocationBean.ListBean car) {
        // The rotation stays 0, with the icon unturned, for a state of 9 or more or for an empty
        // heading.
        float rotate = 0;
        if (Integer.valueOf(car.getState()) < 9 && !car.getDrct().isEmpty()) {
            // The map turns markers anticlockwise, headings run clockwise.
            rotate = 360 - Float.valueOf(car.getDrct());
        }
        Bundle extraInfo = new Bundle();
        // The row travels with the marker as a Serializable. RealTimeActivity's marker-click
        // listener reads it back under "car".
        extraInfo.putSerializable("car", car);
        baiduMap.addOverlay(new MarkerOptions()
                .position(latLng(car))
                .icon(BitmapDescriptorFactory.fromBitmap(ImageLoader.loadBitmapFromAssets("car/" + car.getIcon())))
                .anchor(0.5f, 0.5f)
                .rotate(rotate)
                .extraInfo(extraInfo));
    }

    /** Fills the selected car's panel and labels its marker by plate or name (pref "carNumber"). */
    protected void showPanel(RealTimeLocationBean.ListBean car) {
        // This keeps the row object passed in. Each poll brings new objects, so subclasses call
        // this again with the fresh row.
        selectedCar = car;
        llCarInfo.setVisibility(View.VISIBLE);
        tvCarNumber.setText(car.getCarPlate() + "(" + car.getCarName() + ")");
        tvCarType.setText(car.getCarType());
        tvDriver.setText(car.getDrvName());
        tvPhone.setText(car.getDrvPhone());
        // When uploadFlag is "true", the picture is loaded from the car-images address; otherwise
        // it comes from the big-image address. Both use bigIcon, with ic_logo shown meanwhile.
        if (car.getUploadFlag().equals("true")) {
            ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getCarImagesUrl() + car.getBigIcon(), imgCarPic, R.mipmap.ic_logo);
        } else {
            ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getCarBigImageUrl() + car.getBigIcon(), imgCarPic, R.mipmap.ic_logo);
        }
        if (isLocated(car)) {
            TextView label = (TextView) getLayoutInflater().inflate(R.layout.item_map_label, null);
            label.setText(SpUtil.getBoolean2("carNumber", false) ? car.getCarPlate() : car.getCarName());
            // The label sits 40 pixels above the point. A new info window replaces the shown one,
            // so at most one car is labelled.
            baiduMap.showInfoWindow(new InfoWindow(label, latLng(car), -40));
        } else {
            // An unlocated car has no point, so the previous car's label is removed instead.
            baiduMap.hideInfoWindow();
        }
    }

    protected void centre(RealTimeLocationBean.ListBean car) {
        if (isLocated(car)) {
            // This only pans the map and keeps the zoom. An unlocated car leaves the map where it
            // is.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng(car)));
        }
    }

    /** The weather at the car's position, while the pref "weather" is on. */
    protected void loadWeather(RealTimeLocationBean.ListBean car) {
        // A null car, the pref being off, or no position each hide the panel without a request.
        if (car == null || !SpUtil.getBoolean2("weather", false) || !isLocated(car)) {
            llWeather.setVisibility(View.GONE);
            return;
        }
        // An absolute weather_url is used as it is, a relative one lies below the platform's server.
        String url = HttpUrl.get(ServerConfig.getInstance().getApiUrl()).resolve(getString(R.string.weather_url)).toString();
        // The location is sent as "lat,lng" from the car's blat and blng text.
        CustomApiManager.getInstance(url).getWeather(getString(R.string.weather_key), car.getBlat() + "," + car.getBlng())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(weatherBean -> {
                    // The pref is checked again because it may have been turned off while the
                    // request was out.
                    if (!"0".equals(weatherBean.getStatus()) || !SpUtil.getBoolean2("weather", false)) {
                        llWeather.setVisibility(View.GONE);
                        return;
                    }
                    WeatherBean.ResultBean result = weatherBean.getResult();
                    imgWeather.setImageLevel(Integer.valueOf(result.getImg()));
                    tvDay.setText(result.getWeek());
                    tvTime.setText(result.getDate());
                    tvDegree.setText(result.getTemp() + "℃");
                    // The quality text is set into the format string weather_quality.
                    tvAp.setText(getString(R.string.weather_quality, result.getAqi().getQuality()));
                    tvDegrees.setText(result.getWeather() + " " + result.getTemplow() + "~" + result.getTemphigh() + "℃");
                    tvAddressWeather.setText(result.getCity() + result.getName());
                    llWeather.setVisibility(View.VISIBLE);
                }, throwable -> llWeather.setVisibility(View.GONE));
    }

    protected void setMapType() {
        // Standard is the default. A false pref selects satellite.
        baiduMap.setMapType(SpUtil.getBoolean2("standard", true) ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
    }

    /** The labels follow the pref "carNumber". */
    protected void onLabelChanged() {
        // The panel is rebuilt so the label is inflated again with the new text. With no selected
        // car there is nothing to relabel.
        if (selectedCar != null) {
            showPanel(selectedCar);
        }
    }

    /** Writes the choice of the map-options popup to its pref and applies it. */
    protected View.OnClickListener mapChooseListener = view -> {
        int id = view.getId();
        // Each pair of radio ids writes one boolean pref, true when the first id of the pair was
        // tapped, and then applies that pref at once.
        if (id == R.id.rdb_standard || id == R.id.rdb_satellite) {
            SpUtil.putBoolean2("standard", id == R.id.rdb_standard);
            setMapType();
        } else if (id == R.id.rdb_car_number || id == R.id.rdb_car_name) {
            SpUtil.putBoolean2("carNumber", id == R.id.rdb_car_number);
            onLabelChanged();
        } else if (id == R.id.rdb_show || id == R.id.rdb_close) {
            SpUtil.putBoolean2("weather", id == R.id.rdb_show);
            // When selectedCar is null, loadWeather only hides the panel.
            loadWeather(selectedCar);
        } else if (id == R.id.rdb_point_open || id == R.id.rdb_point_close) {
            SpUtil.putBoolean2("point", id == R.id.rdb_point_open);
            baiduMap.showMapPoi(id == R.id.rdb_point_open);
        }
    };

    private View.OnClickListener moreClickListener = view -> {
        // The popup is dismissed before any navigation, for every tap it reports.
        morePopupWindow.dismiss();
        int id = view.getId();
        if (id == R.id.tv_popup_mile) {//里程查询
            navigate("/log/QueryMileageActivity");
        } else if (id == R.id.tv_popup_alarm) {//告警查询
            navigate("/log/QueryAlarmActivity");
        } else if (id == R.id.tv_popup_stop) {//停车报告
            navigate("/log/StopCarActivity");
        }
    };

    /**
     * The target screen gets the selected car's plate, carId and carName as string extras, so
     * selectedCar must be set by then.
     */
    private void navigate(String path) {
        ARouter.getInstance().build(path)
                .withString("plate", selectedCar.getCarPlate())
                .withString("carId", selectedCar.getCarId())
                .withString("carName", selectedCar.getCarName())
                .navigation();
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
