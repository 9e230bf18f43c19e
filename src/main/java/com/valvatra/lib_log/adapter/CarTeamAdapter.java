/*
 * Lists fleets and cars in one list and tells them apart by an empty car id. Fleet rows show the
 * team name with its car count, a fixed fleet icon and a confirm button whose click the host
 * receives. Car rows show an icon read from assets and the plate, adding the name only when it
 * differs.
 */
package com.valvatra.lib_log.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.FleetAndCarsBean;

/**
 * @Describe 车队监控车辆列表
 */

public class CarTeamAdapter extends BaseQuickAdapter<FleetAndCarsBean,BaseViewHolder> {

    /**
     * When true the confirm button is made visible on bound rows; at false the layout's own
     * visibility stands.
     */
    private boolean sureButtonVisible = false;
    /**
     * Used only to look up colour resources for the confirm button.
     */
    private Context context;

    public CarTeamAdapter(Context context) {
        super(R.layout.item_car_team);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FleetAndCarsBean item) {
        bindCarTeamItem(helper,item);
    }

    protected void bindCarTeamItem(BaseViewHolder holder, FleetAndCarsBean bean){
        TextView sureButton = holder.getView(R.id.tv_item_sure);
        if (sureButtonVisible) {
            sureButton.setVisibility(View.VISIBLE);
        }
        // An empty car id marks a fleet row rather than a single car.
        if (bean.getCarId().equals("")) {
            String automobileTeam = bean.getTeamName();
            String carNum = bean.getCarNum();
            // For example team "A" with car number "3" shows "A (3)".
            holder.setText(R.id.tv_item_car_name,automobileTeam+" ("+carNum+")");
            holder.setImageResource(R.id.img_item_pic,R.mipmap.ic_fleetcars);
            // A fleet reporting "0" cars gets the colour_ddd button, any other count colour_349.
            if (bean.getCarNum().equals("0")){
                sureButton.setBackgroundColor(context.getResources().getColor(R.color.color_ddd));
            }else {
                sureButton.setBackgroundColor(context.getResources().getColor(R.color.color_349));
            }
            // Registers the button so clicks reach the adapter's child click listener.
            holder.addOnClickListener(R.id.tv_item_sure);
        } else {
            // The icon name from the bean is looked up under the car folder of the app's assets.
            holder.setImageBitmap(R.id.img_item_pic, ImageLoader.loadBitmapFromAssets("car/"+bean.getIcon()));

            // Plate "X" with name "X" shows just "X"; plate "X" with name "Y" shows "X (Y)".
            if (bean.getCarPlate().equals(bean.getCarName())) {
                holder.setText(R.id.tv_item_car_name,bean.getCarPlate());
            } else {
                String carPlate = bean.getCarPlate();
                String carName = bean.getCarName();
                holder.setText(R.id.tv_item_car_name,carPlate+" ("+carName+")");
            }
        }
    }
}
