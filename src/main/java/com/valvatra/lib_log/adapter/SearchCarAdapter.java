/*
 * Lists fleet cars for search with ordinal, plate, name and asset icon, and marks one row as
 * chosen. The choice is held as a single position that each bind compares against the row's layout
 * position, so only one row shows the selected state.
 */
package com.valvatra.lib_log.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.FleetCarsBean;

import java.util.List;

/**
 * @Describe 搜索车辆Adapter
 */

public class SearchCarAdapter extends BaseQuickAdapter<FleetCarsBean.ListBean,BaseViewHolder> {

    /**
     * Layout position of the chosen row; -1 matches no row because positions start at 0.
     */
    public int selectedPosition = -1;
    public SearchCarAdapter(@Nullable List<FleetCarsBean.ListBean> data) {
        super(R.layout.include_chart_item_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FleetCarsBean.ListBean item) {
        bindSearchCarItem(helper,item);
    }

    /**
     * Only stores the value; rows already on screen keep their old state until the adapter rebinds
     * them.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }


    protected void bindSearchCarItem(BaseViewHolder holder, FleetCarsBean.ListBean bean){
        holder.setText(R.id.tv_item_number,String.valueOf(holder.getLayoutPosition()+1))
                .setText(R.id.tv_item_car_number,bean.getCarPlate())
                .setText(R.id.tv_item_car_name,bean.getCarName());
        // Icon is loaded from the app's assets under the car folder by the bean's icon name.
        holder.setImageBitmap(R.id.iv_item_car, ImageLoader.loadBitmapFromAssets("car/"+bean.getIcon()));
            ImageView checkIcon = holder.getView(R.id.img_item_check_car);
            // The check icon is shown on every row, and its selected state decides the look.
            checkIcon.setVisibility(View.VISIBLE);
            LogUtil.error(selectedPosition+"  "+checkIcon.isSelected());
            // Selection is set in both branches so a recycled view never keeps the mark from
            // another row.
            if (holder.getLayoutPosition() == selectedPosition) {
                checkIcon.setSelected(true);
            } else {
                checkIcon.setSelected(false);
            }
    }
}
