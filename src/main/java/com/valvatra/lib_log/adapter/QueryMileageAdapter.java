/*
 * Shows daily mileage as numbered rows of name and mileage in the shared mileage row layout.
 */
package com.valvatra.lib_log.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.DayMileageBean;

import java.util.List;

/**
 * @Describe 里程查询
 */

public class QueryMileageAdapter extends BaseQuickAdapter<DayMileageBean.ListBean,BaseViewHolder> {

    public QueryMileageAdapter(List<DayMileageBean.ListBean>mileages) {
        // Shares include_mileage_item with the history alarm and stop adapters.
        super(R.layout.include_mileage_item, mileages);
    }

    /**
     * Per-adapter buffer; each bind clears it before setting the row texts.
     */
    StringBuffer buffer = new StringBuffer();

    @Override
    protected void convert(BaseViewHolder helper, DayMileageBean.ListBean item) {
        bindMileageItem(helper,item);
    }

    protected void bindMileageItem(BaseViewHolder holder, DayMileageBean.ListBean bean){
        buffer.setLength(0);
        // Row number is layout position plus one; the mile value goes into the number column as
        // returned by the bean.
        holder.setText(R.id.tv_number, String.valueOf(holder.getLayoutPosition()+1))
                .setText(R.id.tv_date,bean.getName())
                .setText(R.id.tv_type_number,bean.getMile());
    }
}
