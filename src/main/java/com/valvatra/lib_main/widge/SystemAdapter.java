/*
 * Lists ChartItem numbers with a single-selection marker: the row whose layout position equals
 * index gets the checked icon, and every other row gets the unchecked one.
 */
package com.valvatra.lib_main.widge;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.lib_main.R;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<ChartItem, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is checked at first. setIndex does not redraw rows, so the
     * caller must refresh the list after changing it.
     */
    private int index = -1;

    public SystemAdapter(List<ChartItem> data) {
        super(R.layout.item_system, data);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartItem item) {
        ImageView imgView = helper.getView(R.id.img_checked);
        //设置选中状态图标
        if (index == helper.getLayoutPosition()) {
            imgView.setImageResource(R.mipmap.ic_yuan_checked);
        }else {
            imgView.setImageResource(R.mipmap.ic_yuan_check);
        }
        //设置列表数据
        helper.setText(R.id.tv_chart_number,item.getChartNumber());
    }
}
