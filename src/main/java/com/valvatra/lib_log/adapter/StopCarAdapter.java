/*
 * Shows stop totals as numbered rows in the shared mileage row layout.
 */
package com.valvatra.lib_log.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.StopBean;

import java.util.List;

/**
 * @Describe 停车查询
 */

public class StopCarAdapter extends BaseQuickAdapter<StopBean.ListBeanX,BaseViewHolder> {

    public StopCarAdapter(List<StopBean.ListBeanX>stop) {
        // Shares include_mileage_item with the history alarm and mileage adapters, so the column
        // views are the same.
        super(R.layout.include_mileage_item, stop);
    }

    @Override
    protected void convert(BaseViewHolder helper, StopBean.ListBeanX item) {
        bindStopItem(helper,item);
    }

    protected void bindStopItem(BaseViewHolder holder, StopBean.ListBeanX bean){
        // Row number is layout position plus one; the total is passed straight to setText without
        // String.valueOf.
        holder.setText(R.id.tv_number, String.valueOf(holder.getLayoutPosition()+1))
                .setText(R.id.tv_date,bean.getName())
                .setText(R.id.tv_type_number,bean.getTotal());
    }
}
