/*
 * Connects MapFragment's view fields to the views in its layout and clears them again. The
 * constructor looks up each required id in the source view and casts it to the field's type.
 * unbind sets every field back to null. MapFragment keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind in onDestroy, and its null checks on mMapView and mSeekBar
 * rely on this clearing.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valvatra.lib_monitor.R;

public class MapFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private MapFragment target;

    @UiThread
    public MapFragment_ViewBinding(MapFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is missing or the
        // view has another type, so a layout change shows up at bind time.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.imgPlayPause = Utils.findRequiredViewAsType(source, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
        target.imgStop = Utils.findRequiredViewAsType(source, R.id.img_stop, "field 'imgStop'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", AppCompatSeekBar.class);
        target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
        target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        target.tvPointTime = Utils.findRequiredViewAsType(source, R.id.tv_point_time, "field 'tvPointTime'", TextView.class);
        target.tvPointSpeed = Utils.findRequiredViewAsType(source, R.id.tv_point_speed, "field 'tvPointSpeed'", TextView.class);
        target.tvPointAddress = Utils.findRequiredViewAsType(source, R.id.tv_point_address, "field 'tvPointAddress'", TextView.class);
        target.tvPointAllMile = Utils.findRequiredViewAsType(source, R.id.tv_point_all_mile, "field 'tvPointAllMile'", TextView.class);
        target.tvMapState = Utils.findRequiredViewAsType(source, R.id.tv_map_state, "field 'tvMapState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // mMapView and mSeekBar are the fields that the playback thread and the posted tasks test
        // for null after this point.
        target.mMapView = null;
        target.imgPlayPause = null;
        target.imgStop = null;
        target.mSeekBar = null;
        target.imgSetting = null;
        target.llPlay = null;
        target.llPoint = null;
        target.tvPointTime = null;
        target.tvPointSpeed = null;
        target.tvPointAddress = null;
        target.tvPointAllMile = null;
        target.tvMapState = null;
    }
}
