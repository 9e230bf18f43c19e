/*
 * Binds rows of a list that mixes vehicle groups and single vehicles, all as FleetAndCarsBean. An
 * empty carId marks a group row, which shows the group name with its vehicle count and can show a
 * confirm button. Any other carId is a vehicle row. setSureVisible switches that button for all
 * rows on their next bind, and clicks on it reach the adapter's child-click listener.
 */
package com.valvatra.lib_monitor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.bean.FleetAndCarsBean;

public class CarTeamAdapter extends BaseQuickAdapter {

    private boolean sureVisible = false;//默认确定按钮不显示
    /**
     * Needed to resolve the colour resources for the confirm button's background.
     */
    private Context context;

    public CarTeamAdapter(Context context) {
        super(R.layout.item_car_team);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindCarTeamItem(helper, (FleetAndCarsBean) o);
    }

    public void setSureVisible(boolean visible) {
        this.sureVisible = visible;
    }

    protected void bindCarTeamItem(BaseViewHolder helper, FleetAndCarsBean bean) {
        TextView tv_sure = (TextView) helper.getView(R.id.tv_item_sure);
        // Set on every bind, so a recycled row follows the current sureVisible.
        tv_sure.setVisibility(sureVisible ? View.VISIBLE : View.GONE);
        LogUtil.error(bean.getCarId());
        // Group row: a count of exactly "0" greys the button with color_ddd, and any other string
        // gets color_349. For example, a count of "3" gives "Team (3)" on a color_349 button.
        if (bean.getCarId().equals("")) {//车组
            helper.setText(R.id.tv_item_car_name, bean.getTeamName() + " (" + bean.getCarNum() + ")");
            helper.setImageResource(R.id.img_item_pic, R.mipmap.ic_fleetcars);
            if (bean.getCarNum().equals("0")) {//车辆数为0
                tv_sure.setBackgroundColor(context.getResources().getColor(R.color.color_ddd));
            } else {//车辆数不为0
                tv_sure.setBackgroundColor(context.getResources().getColor(R.color.color_349));
            }
            helper.addOnClickListener(R.id.tv_item_sure);//点击确定按钮获取当前item
        } else {//车辆
            //设置车辆图标
            helper.setImageResource(R.id.img_item_pic, R.mipmap.ic_car);

            // Vehicle row: the name is added in brackets only when it differs from the plate, e.g.
            // plate "A1" and name "Truck" give "A1 (Truck)".
            if (bean.getCarPlate().equals(bean.getCarName())) {
                helper.setText(R.id.tv_item_car_name, bean.getCarPlate());
            } else {
                helper.setText(R.id.tv_item_car_name, bean.getCarPlate() + " (" + bean.getCarName() + ")");
            }

        }


    }
}
