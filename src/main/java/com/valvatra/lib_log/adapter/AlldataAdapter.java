/*
 * Shows one signal per row as a name and its value in a single fixed layout.
 */
package com.valvatra.lib_log.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.CarAllDataBean;

/**
 * @Describe (Alldata)信号adapter
 */

public class AlldataAdapter extends BaseQuickAdapter<CarAllDataBean.ListBean,BaseViewHolder> {

    public AlldataAdapter() {
        super(R.layout.item_alldata);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarAllDataBean.ListBean item) {
        bindSignalItem(helper,item);
    }

    protected void bindSignalItem(BaseViewHolder holder,CarAllDataBean.ListBean bean){
        // Both texts come straight from the bean in one chained call.
        holder.setText(R.id.tv_signal_title,bean.getName())
                .setText(R.id.tv_signal_value,bean.getValue());
    }

}
