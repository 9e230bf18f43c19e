/*
 * A full-width settings panel of paired radio buttons whose checked state comes from stored
 * preferences: map type ("standard"), label choice ("carNumber"), weather ("weather") and points
 * ("point"). The constructor gives every button one shared click listener, and nothing in this
 * class writes the preferences back. selectMapType re-reads only the map-type preference and
 * rechecks that pair of buttons.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;

public class RealTimePopupWindow extends PopupWindow {
    private ViewHolder viewHolder;

    static class ViewHolder{
        @BindView(R2.id.rdb_standard)
        RadioButton rdbStandard;
        @BindView(R2.id.rdb_satellite)
        RadioButton rdbSatellite;
        @BindView(R2.id.rdb_car_number)
        RadioButton rdbCarNumber;
        @BindView(R2.id.rdb_car_name)
        RadioButton rdbCarName;
        @BindView(R2.id.rdb_show)
        RadioButton rdbWeatherShow;
        @BindView(R2.id.rdb_close)
        RadioButton rdbWeatherClose;
        @BindView(R2.id.rdb_point_open)
        RadioButton rdbPointOpen;
        @BindView(R2.id.rdb_point_close)
        RadioButton rdbPointClose;
        @BindView(R2.id.rl_point)
        RelativeLayout rlPoint;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * When isMonitor is true, the points row is hidden, but its buttons are still set from the
     * "point" preference.
     */
    public RealTimePopupWindow(Context context, View.OnClickListener onClickListener, boolean isMonitor) {
        super();
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_real_time, null);
        viewHolder = new ViewHolder(contentView);
        viewHolder.rdbStandard.setOnClickListener(onClickListener);
        viewHolder.rdbSatellite.setOnClickListener(onClickListener);
        viewHolder.rdbCarNumber.setOnClickListener(onClickListener);
        viewHolder.rdbCarName.setOnClickListener(onClickListener);
        viewHolder.rdbWeatherShow.setOnClickListener(onClickListener);
        viewHolder.rdbPointOpen.setOnClickListener(onClickListener);
        viewHolder.rdbPointClose.setOnClickListener(onClickListener);
        viewHolder.rdbWeatherClose.setOnClickListener(onClickListener);

        // The defaults differ by key: "standard" and "point" default to true, while "carNumber"
        // and "weather" default to false. With no stored values, this checks the standard map,
        // names, no weather and points on.
        if (SpUtil.getBoolean2("standard", true)){
            viewHolder.rdbStandard.setChecked(true);
        }else {
            viewHolder.rdbSatellite.setChecked(true);
        }

        // This is the same key AllCarsPopupWindow reads to choose between sorting by plate and
        // sorting by name.
        if (SpUtil.getBoolean2("carNumber", false)){
            viewHolder.rdbCarNumber.setChecked(true);
        }else {
            viewHolder.rdbCarName.setChecked(true);
        }

        if (SpUtil.getBoolean2("weather", false)){
            viewHolder.rdbWeatherShow.setChecked(true);
        }else {
            viewHolder.rdbWeatherClose.setChecked(true);
        }

        if (isMonitor){
            viewHolder.rlPoint.setVisibility(View.GONE);
        }

        if (SpUtil.getBoolean2("point", true)){
            viewHolder.rdbPointOpen.setChecked(true);
        }else {
            viewHolder.rdbPointClose.setChecked(true);
        }

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // The listener consumes every touch on the root, and only an ACTION_UP below the
        // R.id.layout view's bottom edge dismisses the popup. For example, with the content ending
        // at y = 600, a release at y = 650 dismisses it and a release at y = 400 does not.
        contentView.setOnTouchListener((v, event) -> {
            //判断是否在内容区域下方外点击了
            int bottom = contentView.findViewById(R.id.layout).getBottom();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y > bottom) {
                    dismiss();
                }
            }
            return true;
        });
    }

    /**
     * Rechecks the button that matches the current "standard" preference (default true); the other
     * three pairs are left as they are.
     */
    public void selectMapType(){
        if (SpUtil.getBoolean2("standard", true)){
            viewHolder.rdbStandard.setChecked(true);
        }else {
            viewHolder.rdbSatellite.setChecked(true);
        }
    }
}
