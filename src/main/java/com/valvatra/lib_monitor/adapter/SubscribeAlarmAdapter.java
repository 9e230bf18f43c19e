/*
 * Shows a flat list of alarm entries in a RecyclerView as title rows (item type 1) and checkbox
 * rows (item type 0). The constructor keeps the same list as alarms, and checkbox clicks write
 * into it, so getAlarms returns the live selection.
 */
package com.valvatra.lib_monitor.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.bean.AlarmTypeBean;
import com.valvatra.lib_monitor.R;

import java.util.List;

public class SubscribeAlarmAdapter extends BaseMultiItemQuickAdapter<AlarmTypeBean.ListBean, BaseViewHolder> {


    private List<AlarmTypeBean.ListBean> alarms;

    public List<AlarmTypeBean.ListBean> getAlarms() {
        return alarms;
    }


    public SubscribeAlarmAdapter(List<AlarmTypeBean.ListBean> data) {
        super(data);
        alarms = data;
        addItemType(1, R.layout.item_alarm_type_title);
        addItemType(0, R.layout.item_subscribe);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmTypeBean.ListBean item) {
        switch (holder.getItemViewType()) {
            case 1://alarm type title
                holder.setText(R.id.tv_alarm_type_title, item.getName());
                break;
            case 0://alarm content
                holder.setText(R.id.tv_alarm_type, item.getName());
                // Rows are recycled, so the box is reset from the bean on each bind. By the time
                // the click runs, the box has already toggled, and the branch copies that new
                // state into alarms at the row's current layout position.
                CheckBox view = holder.getView(R.id.cb_alarm);
                view.setChecked(item.isChecked());
                view.setOnClickListener(v -> {
                    if (view.isChecked()) {
                        view.setChecked(true);
                        alarms.get(holder.getLayoutPosition()).setChecked(true);
                    } else {
                        view.setChecked(false);
                        alarms.get(holder.getLayoutPosition()).setChecked(false);
                    }
                });
                break;
            default:
                break;
        }

    }

}
