/*
 * Binds one row of the real-time monitoring list from a RealTimeLocationBean.ListBean. Each row
 * shows a title, a heading-rotated status icon loaded from the server, time, state, speed, mileage
 * and address. Three optional sections (speed, total mileage and today's mileage) are shown or
 * hidden by flags that start from saved preferences and can be changed through the setters.
 * Changed flags only affect rows bound afterwards, so the list has to rebind to show them. Taps on
 * img_monitor go to the adapter's child-click listener.
 */
package com.valvatra.lib_monitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;

public class MonitorAdapter extends BaseQuickAdapter {
    /**
     * The three flags are read from preferences once, when the adapter is created. Later changes
     * to those preferences reach this adapter only through the setters.
     */
    private boolean speedVisible = SpUtil.getBoolean2("Speed", false);
    private boolean allMileVisible = SpUtil.getBoolean2("allMile", false);
    private boolean todayMileVisible = SpUtil.getBoolean2("todayMile", false);

    public MonitorAdapter() {
        super(R.layout.item_monitor);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindMonitorItem(helper, (RealTimeLocationBean.ListBean) o);
    }

    public void setSpeedVisible(boolean speedVisible) {
        this.speedVisible = speedVisible;
    }

    public void setAllMileVisible(boolean allMileVisible) {
        this.allMileVisible = allMileVisible;
    }

    public void setTodayMileVisible(boolean todayMileVisible) {
        this.todayMileVisible = todayMileVisible;
    }

    protected void bindMonitorItem(BaseViewHolder helper, RealTimeLocationBean.ListBean bean) {
        // The name is bracketed after the plate only when it differs from it, e.g. "A1" and
        // "Truck" give "A1 （Truck)".
        if (bean.getCarPlate().equals(bean.getCarName())) {
            helper.setText(R.id.tv_monitor_plate, bean.getCarPlate());
        } else {
            helper.setText(R.id.tv_monitor_plate, bean.getCarPlate() + " （" + bean.getCarName() + ")");
        }


        ImageView img = (ImageView) helper.getView(R.id.img_state_pic);
        // The image URL is the configured car image base URL followed by the bean's icon name,
        // with ic_arrow_3 as placeholder.
        ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getCarImageUrl() + bean.getIcon(), img, R.mipmap.ic_arrow_3);

        // This uses the same heading rule as CarsListAdapter: a state below 9 with a non-empty
        // drct rotates the icon by drct degrees. Every other case resets the angle to 0, so a
        // recycled row does not keep an old angle.
        if (Integer.valueOf(bean.getState()) < 9) {
            if (bean.getDrct().isEmpty()) {
                img.setRotation(0);
            } else {
                img.setRotation(Float.valueOf(bean.getDrct()));
            }
        } else {
            img.setRotation(0);
        }

        // Units are appended as plain text, so a speed of "45" shows "45km/h" with no space.
        helper.setText(R.id.tv_monitor_time, bean.getTime())
                .setText(R.id.tv_monitor_state, bean.getStateCn())
                .setText(R.id.tv_monitor_speed, bean.getSpeed() + "km/h")
                .setText(R.id.tv_monitor_mile, bean.getMile() + "km")
                .setText(R.id.tv_monitor_today_mile, bean.getPreMile() + "km")
                .setText(R.id.tv_monitor_address, bean.getAddr());

        helper.addOnClickListener(R.id.img_monitor);
        LinearLayout ll_all_mile = (LinearLayout) helper.getView(R.id.ll_monitor_all_mile);
        View view_all_mile = helper.getView(R.id.view_line_all_mile);
        LinearLayout ll_today_mile = (LinearLayout) helper.getView(R.id.ll_monitor_today_mile);
        View view_today_mile = helper.getView(R.id.view_line_today_mile);
        LinearLayout ll_speed = (LinearLayout) helper.getView(R.id.ll_monitor_speed);
        View view_speed = helper.getView(R.id.view_line_speed);

        // Each section and its divider line are switched together on every bind, so recycled rows
        // follow the current flags.
        if (speedVisible) {
            ll_speed.setVisibility(View.VISIBLE);
            view_speed.setVisibility(View.VISIBLE);
        } else {
            ll_speed.setVisibility(View.GONE);
            view_speed.setVisibility(View.GONE);
        }
        if (allMileVisible) {
            ll_all_mile.setVisibility(View.VISIBLE);
            view_all_mile.setVisibility(View.VISIBLE);
        } else {
            ll_all_mile.setVisibility(View.GONE);
            view_all_mile.setVisibility(View.GONE);
        }

        if (todayMileVisible) {
            ll_today_mile.setVisibility(View.VISIBLE);
            view_today_mile.setVisibility(View.VISIBLE);
        } else {
            ll_today_mile.setVisibility(View.GONE);
            view_today_mile.setVisibility(View.GONE);
        }
    }
}
