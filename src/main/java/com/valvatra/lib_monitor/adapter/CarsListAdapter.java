/*
 * Binds a vehicle row in the all-cars popup from a RealTimeLocationBean.ListBean: an icon from
 * assets turned to the vehicle's heading, and a label. The label reads the "carNumber" preference
 * on every bind, so it shows the plate or the name as that setting currently stands.
 */
package com.valvatra.lib_monitor.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;

import java.util.List;

public class CarsListAdapter extends BaseQuickAdapter {

    public CarsListAdapter(@Nullable List list) {
        super(R.layout.item_popup_allcars, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindCarItem(helper, (RealTimeLocationBean.ListBean) o);
    }

    protected void bindCarItem(BaseViewHolder helper, RealTimeLocationBean.ListBean bean) {
        ImageView iv_car = (ImageView) helper.getView(R.id.img_all_car_arrow);
        iv_car.setImageBitmap(ImageLoader.loadBitmapFromAssets("car/" + bean.getIcon()));
        // Only a state below 9 uses the heading. State 9 and above, or an empty drct, leaves the
        // icon unrotated. For example, state "2" with drct "90" turns the icon 90 degrees.
        if (Integer.valueOf(bean.getState()) < 9) {
            if (bean.getDrct().isEmpty()) {
                iv_car.setRotation(0);
            } else {
                iv_car.setRotation(Float.valueOf(bean.getDrct()));
            }
        } else {
            iv_car.setRotation(0);
        }
        if (SpUtil.getBoolean2("carNumber", false)) {
            helper.setText(R.id.tv_all_car_plate, bean.getCarPlate());
        } else {
            helper.setText(R.id.tv_all_car_plate, bean.getCarName());
        }
    }
}
