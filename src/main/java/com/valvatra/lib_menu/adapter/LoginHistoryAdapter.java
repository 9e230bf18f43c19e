/*
 * Shows each login-history record in the shared chart-row layout. It reuses the layout's labelled
 * slots for login time, IP address and location and hides the third and fifth slots.
 */
package com.valvatra.lib_menu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.bean.LoginHistoryBean;

public class LoginHistoryAdapter extends BaseQuickAdapter<LoginHistoryBean.ListBean, BaseViewHolder> {
    public LoginHistoryAdapter() {
        super(R.layout.include_item_chart);
    }

    protected void bindItem(BaseViewHolder helper, LoginHistoryBean.ListBean item) {
        // Slot 1 is labelled login time, slot 2 IP address and slot 4 location, and the number
        // field shows the record's num.
        helper.setVisible(R.id.ll_item_chart_date3,false)
                .setText(R.id.tv_chart_number_item, item.getNum())
                .setText(R.id.tv_item_chart_type1, "登录时间")
                .setText(R.id.tv_item_chart_date1, item.getTime())
                .setText(R.id.tv_item_chart_type2, "IP地址")
                .setText(R.id.tv_item_chart_date2, item.getIp())
                .setText(R.id.tv_item_chart_type4, "地理位置")
                .setText(R.id.tv_item_chart_date4, item.getAddr());
        // These GONE calls run after the chained setVisible, so rows 3 and 5 end up GONE and take
        // no space in the row.
        helper.getView(R.id.ll_item_chart_date3).setVisibility(View.GONE);
        helper.getView(R.id.ll_chart5).setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginHistoryBean.ListBean item) {
        bindItem(helper,item);
    }

}
