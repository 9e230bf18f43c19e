/*
 * Shows a numbered, checkable list of vehicles in a popup and records each tick in the list the
 * adapter was built with. That list is passed to the base adapter and also kept in cars. The
 * checkbox listener writes the checked state into cars by row position. getCars returns that list,
 * so the caller can read which vehicles are ticked.
 */
package com.valvatra.lib_monitor.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.bean.FleetCarsBean;

import java.util.List;

public class CarTeamListAdapter extends BaseQuickAdapter {


    private List<FleetCarsBean.ListBean> cars;

    public CarTeamListAdapter(@Nullable List cars) {
        super(R.layout.include_chart_item_popup, cars);
        this.cars = cars;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindCarItem(helper, (FleetCarsBean.ListBean) o);
    }

    public List<FleetCarsBean.ListBean> getCars() {
        return cars;
    }

    protected void bindCarItem(BaseViewHolder helper, FleetCarsBean.ListBean bean) {
        // Row numbers are one-based, so the first row shows "1". The vehicle icon is read from the
        // assets folder under car/ plus the bean's icon name.
        helper.setText(R.id.tv_item_number, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.tv_item_car_number, bean.getCarPlate())
                .setText(R.id.tv_item_car_name, bean.getCarName());
        LogUtil.error(bean.getIcon());
        helper.setImageBitmap(R.id.iv_item_car, ImageLoader.loadBitmapFromAssets("car/" + bean.getIcon()));


        // The position is captured at bind time and the listener uses it to index cars, so cars
        // must keep the same order as the rows.
        int layoutPosition = helper.getLayoutPosition();
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_item_check_car);
        checkBox.setVisibility(View.VISIBLE);
        // Restoring the state from the bean on every bind keeps a recycled row from showing
        // another vehicle's tick.
        checkBox.setChecked(bean.isChecked());//当前状态
        // By the time onClick runs, the click has already toggled the box. isChecked is therefore
        // the new state, and it is copied into the matching bean.
        checkBox.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                checkBox.setChecked(true);
                cars.get(layoutPosition).setChecked(true);
            } else {
                checkBox.setChecked(false);
                cars.get(layoutPosition).setChecked(false);
            }
        });
    }
}
