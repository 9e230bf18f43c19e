package com.valvatra.baselibrary;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The quick time ranges of the query screens; the selected one is highlighted, -1 selects none.
 */
public class FastTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition = -1;

    public FastTimeAdapter() {
        super(R.layout.item_fast_time);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_fast_time, item);
        helper.getView(R.id.tv_fast_time).setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
