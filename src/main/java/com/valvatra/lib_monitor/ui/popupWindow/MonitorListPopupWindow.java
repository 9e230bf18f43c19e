/*
 * A full-screen, focusable popup with a title line for one vehicle and eight action labels. The
 * constructor gives every action label one shared click listener, so the caller tells the actions
 * apart by the clicked view; the close icon is wired to dismiss instead. showPlate fills the title
 * and can be called at any time after construction.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;

public class MonitorListPopupWindow extends PopupWindow {
    private ViewHolder viewHolder;

    static class ViewHolder {
        @BindView(R2.id.tv_monitor_plate)
        TextView tvMonitorPlate;
        @BindView(R2.id.img_monitor_close)
        ImageView imgMonitorClose;
        @BindView(R2.id.tv_popup_info)
        TextView tvPopupInfo;
        @BindView(R2.id.tv_popup_history)
        TextView tvPopupHistory;
        @BindView(R2.id.tv_popup_map)
        TextView tvPopupMap;
        @BindView(R2.id.tv_popup_singer)
        TextView tvPopupSinger;
        @BindView(R2.id.tv_popup_photo)
        TextView tvPopupPhoto;
        @BindView(R2.id.tv_popup_alarm)
        TextView tvPopupAlarm;
        @BindView(R2.id.tv_popup_mile)
        TextView tvPopupMile;
        @BindView(R2.id.tv_popup_stop)
        TextView tvPopupStop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The single listener receives clicks from all eight action labels. The close icon is handled
     * inside this class, so its clicks never reach that listener.
     */
    public MonitorListPopupWindow(Context context, View.OnClickListener onClickListener) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_item_monitor, null);
        viewHolder = new ViewHolder(view);
        viewHolder.tvPopupInfo.setOnClickListener(onClickListener);
        viewHolder.tvPopupAlarm.setOnClickListener(onClickListener);
        viewHolder.tvPopupHistory.setOnClickListener(onClickListener);
        viewHolder.tvPopupMap.setOnClickListener(onClickListener);
        viewHolder.tvPopupMile.setOnClickListener(onClickListener);
        viewHolder.tvPopupPhoto.setOnClickListener(onClickListener);
        viewHolder.tvPopupStop.setOnClickListener(onClickListener);
        viewHolder.tvPopupSinger.setOnClickListener(onClickListener);
        viewHolder.imgMonitorClose.setOnClickListener(v -> dismiss());
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
    }

    /**
     * Builds the title from the name and the plate. When both are equal, only the name is shown:
     * ("A1","A1") gives "A1", while ("Van","A1") gives "Van(A1)". A null name leaves the previous
     * title in place.
     */
    public void showPlate(String carName, String carPlate) {
        if (carName != null) {
            if (carPlate != null && carName.equals(carPlate)){
                viewHolder.tvMonitorPlate.setText(carName);
            } else {
                viewHolder.tvMonitorPlate.setText(carName + "(" + carPlate + ")");
            }
        }
    }
}
