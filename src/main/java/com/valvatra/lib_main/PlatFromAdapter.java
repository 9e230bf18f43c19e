/*
 * Lists saved platform entries, each showing its name, address, port and a row number that starts
 * at 1. One row may be highlighted: binding compares each row's layout position with the value
 * stored by setSelectedPosition.
 */
package com.valvatra.lib_main;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.bean.ChartItem;

public class PlatFromAdapter extends BaseQuickAdapter<ChartItem, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public PlatFromAdapter() {
        super(R.layout.item_history_login_bg);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChartItem item) {
        bindItem(holder, item);
    }

    /**
     * Only stores the position. Rows already on screen keep their background until the adapter
     * binds them again.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    protected void bindItem(BaseViewHolder helper, ChartItem item) {
        LinearLayout llItemLogin = helper.getView(R.id.ll_item_login);
        if (selectedPosition == helper.getLayoutPosition()) {
            llItemLogin.setBackgroundResource(R.color.color_b5d);
        } else {
            llItemLogin.setBackgroundResource(R.color.white);
        }
        // The row number is the layout position plus one, so the first row shows 1.
        helper.setText(R.id.tv_sys_name, R.string.system_name)
                .setText(R.id.tv_history_ip, item.getName())
                .setText(R.id.tv_ip_name, R.string.system_ip)
                .setText(R.id.tv_history_address, item.getAddress())
                .setText(R.id.tv_port_name, R.string.system_port)
                .setText(R.id.tv_plat_port, item.getPort())
                .setText(R.id.tv_history_number, String.valueOf(helper.getLayoutPosition() + 1));
    }

}
