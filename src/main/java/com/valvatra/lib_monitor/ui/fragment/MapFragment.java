/*
 * Replays a cached route on a Baidu map. initData centres the map on the first point, and
 * drawRoute lays down the red route, the start and end markers and a rotating arrow. A
 * PlaybackThread then steps the arrow along the points, drawing a grey trail and updating the seek
 * bar and the point details. Playback starts paused: the play button toggles the thread's paused
 * flag, while stop and end of route go through messageHandler, which clears the map and redraws
 * it. The speed popup changes playInterval, and the chosen speed and the satellite setting are
 * stored through SpUtil.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.valvatra.baselibrary.base.BaseFragment;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.bean.HistoryLineBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment {

    @BindView(R2.id.mapView)
    MapView mMapView;
    @BindView(R2.id.img_play_pause)
    ImageView imgPlayPause;
    @BindView(R2.id.img_stop)
    ImageView imgStop;
    @BindView(R2.id.seekBar)
    AppCompatSeekBar mSeekBar;
    @BindView(R2.id.img_setting)
    ImageView imgSetting;
    @BindView(R2.id.ll_play)
    LinearLayout llPlay;
    @BindView(R2.id.ll_point)
    LinearLayout llPoint;
    @BindView(R2.id.tv_point_time)
    TextView tvPointTime;
    @BindView(R2.id.tv_point_speed)
    TextView tvPointSpeed;
    @BindView(R2.id.tv_point_address)
    TextView tvPointAddress;
    @BindView(R2.id.tv_point_all_mile)
    TextView tvPointAllMile;
    @BindView(R2.id.tv_map_state)
    TextView tvMapState;

    private BaiduMap baiduMap;
    /**
     * Replaced by a fresh thread each time the route finishes; the play button reads its paused
     * flag to choose between play and pause.
     */
    private PlaybackThread playbackThread; // 播放线程
    /**
     * Latitude and longitude arrive as strings and are parsed with Double.valueOf wherever a
     * LatLng is built.
     */
    private List<HistoryLineBean.ListBean> historyList;
    /**
     * Recreated by every drawRoute call, so after baiduMap.clear this field points at the newly
     * added marker.
     */
    private Marker arrowMarker; // 移动的箭头
    /**
     * getHeadingAt reads the route points back from this polyline, so it must be set before the
     * arrow is created.
     */
    private Polyline routePolyline; // 路线的 polyline
    /**
     * Main-looper handler through which the playback thread posts label and rotation updates.
     */
    private Handler uiHandler;
    /**
     * Milliseconds slept after each step; volatile because the speed popup writes it on the UI
     * thread while PlaybackThread reads it. The values 500, 300 and 100 go with checked indices 1,
     * 2 and 3.
     */
    private volatile int playInterval = 500; //每隔播放的时间
    /**
     * Set by stop; the next play press turns it into the thread's restart flag, so playback jumps
     * back to the first point.
     */
    private boolean restartPending = false; // 等待重新播放

    Unbinder unbinder;

    private PopupWindow settingPopup;
    /**
     * Measured size of the popup content, used to place the popup above llPlay with their right
     * edges aligned.
     */
    int popupWidth, popupHeight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        mMapView.onCreate(getActivity(), savedInstanceState);
        mSeekBar.setEnabled(false);
        // The first point must exist, because it centres the camera at zoom 16.
        historyList = CarListCache.getInstance().getHistoryLine().getList();
        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(Double.valueOf(historyList.get(0).getBlat()),
                Double.valueOf(historyList.get(0).getBlng()))).zoom(16);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Created before drawRoute and before the thread starts, because both the thread and
        // moveToPoint post through it.
        uiHandler = new Handler(Looper.getMainLooper());
        drawRoute();
        // 启动回放线程
        playbackThread = new PlaybackThread();
        playbackThread.start();
        setListeners();
        // The speed choice resets to the 500 ms option on every open, which matches playInterval's
        // starting value.
        SpUtil.putInt2("checkedIndex", 1);

        // The map type follows the stored Satellite flag, which the tvMapState toggle flips and
        // saves.
        if (SpUtil.getBoolean2("Satellite", false)) {
            tvMapState.setText(R.string.common_satellite);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        } else {
            tvMapState.setText(R.string.common_standard);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        }
    }

    private void setListeners() {
        // During a drag the map view asks its parents not to intercept touches, so a scrolling
        // container cannot take the gesture; up and cancel release that request. Returning false
        // leaves the event to the map itself.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mMapView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mMapView.requestDisallowInterceptTouchEvent(false);
                    default:
                        break;
                }
                return false;
            }
        });
        imgPlayPause.setOnClickListener(v -> {
            // The point detail panel that messageHandler hides comes back on the next play press.
            if (llPoint.getVisibility() == View.GONE) {
                llPoint.setVisibility(View.VISIBLE);
            }
            if (playbackThread.paused) {
                // 启动或恢复播放线程
                imgPlayPause.setSelected(true);
                playbackThread.setPaused(false);
                // Restart is cleared on every resume and set only after a stop, so a plain pause
                // and resume continues from the current index.
                playbackThread.setRestart(false);
                if (restartPending) {
                    playbackThread.setRestart(true);
                    restartPending = false;
                }
            } else {
                // 暂停播放
                imgPlayPause.setSelected(false);
                playbackThread.setPaused(true);
            }
        });
        // Stop goes through messageHandler with what 1, so the reset runs on the main thread just
        // as the end-of-route case does.
        imgStop.setOnClickListener(v -> messageHandler.sendEmptyMessage(1));
        imgSetting.setOnClickListener(v -> {
            if (settingPopup == null) {
                initSettingPopup();
            }
            int[] location = new int[2];
            llPlay.getLocationOnScreen(location);
            // Example: llPlay at x 100 with width 600 and a 200 by 150 popup places the popup at x
            // 500, 150 px above llPlay's top, with the right edges aligned.
            settingPopup.showAtLocation(llPlay, Gravity.NO_GRAVITY, location[0] +
                    llPlay.getWidth() - popupWidth, location[1] - popupHeight);
        });
        tvMapState.setOnClickListener(v -> {
            // The stored flag and the map type are flipped together, so the next initData restores
            // the same view.
            if (SpUtil.getBoolean2("Satellite", false)) {
                tvMapState.setText(R.string.common_standard);
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                SpUtil.putBoolean2("Satellite", false);
            } else {
                tvMapState.setText(R.string.common_satellite);
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                SpUtil.putBoolean2("Satellite", true);
            }
        });
    }

    /**
     * what 0 comes from the thread at the end of the route: it rewinds and starts a new thread,
     * which waits paused. Any other value is stop: it pauses the current thread, drops its grey
     * trail and marks a pending restart. Both cases clear all overlays and redraw, which recreates
     * arrowMarker. Skipped once the views are unbound.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mMapView is null once onDestroy has unbound the views.
            if (mMapView == null) return;
            if (msg.what == 0) {
                imgPlayPause.setSelected(false);
                moveToPoint(0);
                mSeekBar.setProgress(0);
                // 启动回放线程
                playbackThread = new PlaybackThread();
                playbackThread.start();
            } else {
                // Progress 0 means the arrow is already at the start, so the reset is skipped.
                if (mSeekBar.getProgress() == 0) {
                    return;
                }
                imgPlayPause.setSelected(false);
                moveToPoint(0);
                mSeekBar.setProgress(0);
                playbackThread.setPaused(true);
                // Empties the grey trail so a restarted run begins a new one; the lock in
                // clearPoints waits for any step that is drawing.
                playbackThread.clearPoints();
                restartPending = true;
            }
            llPoint.setVisibility(View.GONE);
            // Clearing removes the arrow as well, which is why drawRoute must follow it to
            // recreate arrowMarker before the thread touches the arrow again.
            baiduMap.clear();
            drawRoute();
        }
    };

    /**
     * Each radio button sets the step delay and stores its index so that initSettingPopup can
     * check it again. The thread picks up the new delay after its current sleep.
     */
    View.OnClickListener speedClickListener = view -> {
        int id = view.getId();
        if (id == R.id.rdb_speed_one) {
            playInterval = 500;
            SpUtil.putInt2("checkedIndex", 1);
        } else if (id == R.id.rdb_speed_two) {
            playInterval = 300;
            SpUtil.putInt2("checkedIndex", 2);
        } else if (id == R.id.rdb_speed_three) {
            playInterval = 100;
            SpUtil.putInt2("checkedIndex", 3);
        }
        settingPopup.dismiss();
    };

    public void initSettingPopup() {
        View view = View.inflate(getActivity(), R.layout.popup_history_setting, null);
        RadioButton one = (RadioButton) view.findViewById(R.id.rdb_speed_one);
        RadioButton two = (RadioButton) view.findViewById(R.id.rdb_speed_two);
        RadioButton three = (RadioButton) view.findViewById(R.id.rdb_speed_three);
        // Measuring with unspecified specs gives the content's natural size before the popup is
        // shown, and that size is needed for positioning.
        view.measure(0, 0);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        settingPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        settingPopup.setFocusable(true); // 可获取焦点
        settingPopup.setBackgroundDrawable(new ColorDrawable(0xAA000000));
        settingPopup.setOutsideTouchable(true); // 设置可外部点击

        // The popup is built once, so this initial check only reflects the index stored when it
        // was first opened.
        int checkedIndex = SpUtil.getInt2("checkedIndex", 1);
        if (checkedIndex == 1) {
            one.setChecked(true);
        }
        if (checkedIndex == 2) {
            two.setChecked(true);
        }
        if (checkedIndex == 3) {
            three.setChecked(true);
        }
        one.setOnClickListener(speedClickListener);
        two.setOnClickListener(speedClickListener);
        three.setOnClickListener(speedClickListener);
    }

    // 移动到指定的点
    private void moveToPoint(int index) {
        // Reads index + 1 as well, so index must be below historyList.size() - 1; the callers pass
        // 0.
        LatLng point = new LatLng(Double.valueOf(historyList.get(index).getBlat()),
                Double.valueOf(historyList.get(index).getBlng()));
        LatLng nextPoint = new LatLng(Double.valueOf(historyList.get(index + 1).getBlat()),
                Double.valueOf(historyList.get(index + 1).getBlng()));

        // The position and the camera change at once, but the rotation is posted to the main
        // looper and skipped if the views were unbound in the meantime.
        arrowMarker.setPosition(point);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(point)
                        .build()));

        uiHandler.post(() -> {
            if (mMapView == null) {
                return;
            }
            double bearing = computeBearing(point, nextPoint);
            arrowMarker.setRotate((float) bearing);
        });
    }

    // 绘制路线
    private void drawRoute() {
        // Every point becomes a LatLng for the red route. The arrow is then placed on the first
        // point, facing the second.
        List<LatLng> points = new ArrayList<>();
        int size = historyList.size();
        for (int i = 0; i < size; i++) {
            LatLng point = new LatLng(Double.valueOf(historyList.get(i).getBlat()),
                    Double.valueOf(historyList.get(i).getBlng()));
            points.add(point);
        }
        PolylineOptions polylineOptions = new PolylineOptions()
                .points(points)
                .width(6)
                .color(Color.RED);
        routePolyline = (Polyline) baiduMap.addOverlay(polylineOptions);
        // A flat marker with a centre anchor lets setRotate turn the arrow about its middle.
        MarkerOptions markerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.arrow))
                .position(points.get(0))
                .rotate((float) getHeadingAt(0));

        arrowMarker = (Marker) baiduMap.addOverlay(markerOptions);
        // Progress is the index of the current point; the last step starts at size - 2.
        mSeekBar.setMax(historyList.size() - 2);
        // 添加起始点和终点标记
        addMarker(Double.valueOf(historyList.get(0).getBlat()),
                Double.valueOf(historyList.get(0).getBlng()), R.mipmap.ic_start_point);
        addMarker(Double.valueOf(historyList.get(size - 1).getBlat()),
                Double.valueOf(historyList.get(size - 1).getBlng()), R.mipmap.ic_end_point);
    }

    // 在地图上添加标记
    private void addMarker(double latitude, double longitude, int resourceId) {
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resourceId);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(icon);
        baiduMap.addOverlay(markerOptions);
    }

    // 获取在指定点 index 上的 heading
    private double getHeadingAt(int index) {
        // A heading needs a following point, so with a single-point route the arrow's initial
        // rotation throws here.
        if (index + 1 >= routePolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        return computeBearing(routePolyline.getPoints().get(index), routePolyline.getPoints().get(index + 1));
    }

    /**
     * Turns the slope between two points into a marker rotation: atan gives the angle from east in
     * degrees, 180 is added when moving west and 90 is subtracted. Example: due east has slope 0,
     * giving 0 + 0 - 90 = -90; slope 1 to the east gives 45 - 90 = -45; due west gives 0 + 180 -
     * 90 = 90.
     */
    private double computeBearing(LatLng p1, LatLng p2) {
        double slope = computeSlope(p1, p2);
        if (slope == Double.MAX_VALUE) {
            // Equal longitudes mean a vertical segment: north gives 0, and south or two identical
            // points give 180.
            return p2.latitude > p1.latitude ? 0 : 180;
        }
        float fixAngle = 0;
        if (p2.longitude < p1.longitude) {
            fixAngle = 180;
        }
        return 180 * (Math.atan(slope) / Math.PI) + fixAngle - 90;
    }

    // 计算斜率
    private double computeSlope(LatLng p1, LatLng p2) {
        // Double.MAX_VALUE is the marker that computeBearing tests for a vertical segment.
        if (p2.longitude == p1.longitude) {
            return Double.MAX_VALUE;
        }
        return (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude);
    }

    // 内部类：回放线程
    private class PlaybackThread extends Thread {

        /**
         * Starts true, so every new thread waits until the play button clears it.
         */
        private volatile boolean paused = true;
        /**
         * Checked once per step, after the pause loop.
         */
        private volatile boolean restart = false;
        /**
         * Grey trail of the points passed so far, guarded by this thread's monitor because
         * clearPoints runs on the main thread.
         */
        List<LatLng> points = new ArrayList<LatLng>();

        public void setRestart(boolean restart) {
            this.restart = restart;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public synchronized void clearPoints() {
            points.clear();
        }

        @Override
        public void run() {
            points.clear();
            // Each step covers the segment from point i to point i + 1; for example, 5 points give
            // steps 0 to 3, which matches a seek bar max of 3.
            for (int i = 0; i < historyList.size() - 1; i++) {
                // Polls every 200 ms while paused, and an interrupt here, as sent by onDestroy,
                // ends the thread.
                while (paused) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // 被中断时结束线程
                        return;
                    }
                }
                if (restart) {
                    restart = false;
                    // The step then runs at index 0 within this same iteration.
                    i = 0;
                }
                // Read once into a local because unbinding sets the field to null; null means the
                // views are gone and the thread quits.
                AppCompatSeekBar seekBar = mSeekBar;
                if (seekBar == null) {
                    return;
                }
                seekBar.setProgress(i);
                final LatLng p1 = new LatLng(Double.valueOf(historyList.get(i).getBlat()),
                        Double.valueOf(historyList.get(i).getBlng()));
                final LatLng p2 = new LatLng(Double.valueOf(historyList.get(i + 1).getBlat()),
                        Double.valueOf(historyList.get(i + 1).getBlng()));
                // Held while the trail is read, so a stop's clearPoints waits for this step.
                synchronized (this) {
                    points.add(p1);
                    // The first step only records the start point, since a polyline needs two.
                    // Each later step adds a new overlay holding the whole trail so far.
                    if (points.size() > 1) {
                        PolylineOptions polylineOptions = new PolylineOptions()
                                .points(points)
                                .width(6)
                                .color(Color.GRAY);
                        arrowMarker.setPosition(p1);

                        baiduMap.addOverlay(polylineOptions);
                    }
                }

                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(p1).build()));

                final int pointIndex = i;

                // Labels and rotation change on the main thread. pointIndex is a final copy of i
                // for the lambda, and the mMapView check drops updates that arrive after
                // unbinding.
                uiHandler.post(() -> {
                    if (mMapView == null) {
                        return;
                    }
                    tvPointTime.setText(historyList.get(pointIndex).getTime());
                    tvPointSpeed.setText(historyList.get(pointIndex).getSpeed() + " km/h , " + historyList.get(pointIndex).getDrctCn());
                    tvPointAllMile.setText(historyList.get(pointIndex).getMile() + " km");
                    tvPointAddress.setText(historyList.get(pointIndex).getAddr());
                    double bearing = computeBearing(p1, p2);
                    arrowMarker.setRotate((float) bearing);
                });
                try {
                    Thread.sleep(playInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached once all steps finish; what 0 tells messageHandler to rewind, and this
            // thread then ends.
            messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must receive the fragment's resume, pause, save and destroy calls to manage its
        // own map state.
        mMapView.onResume();
        MobclickAgent.onPageStart("MapFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("MapFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        baiduMap.clear();
        if (playbackThread != null) {
            // An interrupt stops a thread that is waiting in its pause loop. The unbind that
            // follows nulls the views that the thread and the posted tasks check before using
            // them.
            playbackThread.interrupt();
        }
        playbackThread = null;
        unbinder.unbind();
    }

}
