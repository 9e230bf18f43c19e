/*
 * Shows history alarm totals as numbered rows in the mileage row layout.
 */
package com.valvatra.lib_log.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.HistoryAlarmBean;

import java.util.List;

/**
 * @Describe 历史报警
 */

public class HistoryAlarmAdapter extends BaseQuickAdapter<HistoryAlarmBean.ListBeanX,BaseViewHolder> {

    public HistoryAlarmAdapter(List<HistoryAlarmBean.ListBeanX>history) {
        // The same include_mileage_item layout is used by the mileage and stop adapters, so the
        // three lists look alike.
        super(R.layout.include_mileage_item, history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAlarmBean.ListBeanX item) {
        bindHistoryAlarmItem(helper,item);
    }

    protected void bindHistoryAlarmItem(BaseViewHolder holder, HistoryAlarmBean.ListBeanX bean){
        // The first row shows 1; the name goes in the date column and the total is converted with
        // String.valueOf before display.
        holder.setText(R.id.tv_number, String.valueOf(holder.getLayoutPosition()+1))
                .setText(R.id.tv_date,bean.getName())
                .setText(R.id.tv_type_number, String.valueOf(bean.getTotal()));
    }
}
