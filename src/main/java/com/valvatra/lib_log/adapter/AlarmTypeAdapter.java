/*
 * Binds the alarm type picker list, where each row is either a section title or a check box for
 * one alarm type, chosen per row from the bean's item type. Tapping a check box writes its new
 * state back into the shared item list, so callers read the picks through getItems() instead of
 * querying the views.
 */
package com.valvatra.lib_log.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.bean.AlarmTypeBean;
import com.valvatra.lib_log.R;

import java.util.List;

/**
 * @Describe 报警类型
 */

public class AlarmTypeAdapter extends BaseMultiItemQuickAdapter<AlarmTypeBean.ListBean,BaseViewHolder> {

    /**
     * Same list handed to the superclass, so flags set here are visible in both the adapter's data
     * and getItems().
     */
    private List<AlarmTypeBean.ListBean> items;

    public List<AlarmTypeBean.ListBean> getItems() {
        return items;
    }

    public AlarmTypeAdapter(List<AlarmTypeBean.ListBean>items) {
        super(items);
        this.items = items;
        // View type 1 maps to the title layout and 0 to the check box layout; a bean reporting any
        // other type has no layout registered here.
        addItemType(1, R.layout.item_alarm_type_title);
        addItemType(0, R.layout.item_alarm_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmTypeBean.ListBean item) {
        bindAlarmTypeItem(helper,item);
    }

    protected void bindAlarmTypeItem(BaseViewHolder holder,AlarmTypeBean.ListBean bean){
        switch (holder.getItemViewType()){
            case 0:
                // Shows the bean's stored flag so a recycled view does not keep the previous row's
                // tick.
                final CheckBox view = holder.getView(R.id.cb_type_check);
                view.setChecked(bean.isChecked());
                view.setText(bean.getName());
                view.setOnClickListener(v->{
                    if (view.isChecked()){
                        view.setChecked(true);
                        // The position is read when the click happens, not when the row is bound,
                        // so a recycled holder updates the row it shows now.
                        items.get(holder.getLayoutPosition()).setChecked(true);

                    }else {
                        view.setChecked(false);
                        items.get(holder.getLayoutPosition()).setChecked(false);
                    }
                });
                break;
            case 1:
                holder.setText(R.id.tv_alarm_type_title,bean.getName());
                break;
        }
    }
}
