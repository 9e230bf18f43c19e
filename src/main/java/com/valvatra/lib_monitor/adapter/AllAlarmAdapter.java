/*
 * Binds one row of the all-alarms list from an AlarmAllBean.ListBean. Each row shows the alarm
 * name as text, an icon chosen from the alarm type code, and a count badge. The base adapter
 * passes each item to convert as Object, which casts it and hands it to bindAlarmItem. Every item
 * in the list must therefore be a ListBean, or the cast throws ClassCastException.
 */
package com.valvatra.lib_monitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.bean.AlarmAllBean;
import com.valvatra.lib_monitor.R;

public class AllAlarmAdapter extends BaseQuickAdapter {


    public AllAlarmAdapter() {
        super(R.layout.item_all_alarm);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindAlarmItem(helper, (AlarmAllBean.ListBean) o);
    }

    protected void bindAlarmItem(BaseViewHolder helper, AlarmAllBean.ListBean bean) {
        helper.setText(R.id.tv_all_alarm_name, bean.getAlarmName());

        TextView tv_all_alarm_count = (TextView) helper.getView(R.id.tv_all_alarm_count);

        ImageView iv_all_alarm_pic = (ImageView) helper.getView(R.id.iv_all_alarm_pic);
        // Each known type code is compared with equals in turn and picks its own mipmap icon. Any
        // other code falls through to ic_alarm_out_ground.
        String alarmType = bean.getAlarmType();
        if (alarmType.equals("13")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_route_deviation);
        } else if (alarmType.equals("i1")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_illegal_ignition);
        } else if (alarmType.equals("s1")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_upspeed);
        } else if (alarmType.equals("s2")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_may_upspeed);
        } else if (alarmType.equals("f1")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_fatigue_driving);
        } else if (alarmType.equals("c1")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_collision);
        } else if (alarmType.equals("p1")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_power_battery);
        } else if (alarmType.equals("p2")) {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_power);
        } else {
            iv_all_alarm_pic.setImageResource(R.mipmap.ic_alarm_out_ground);
        }

        // The count arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException. Zero or less hides the badge, and 1 to 99 shows the original
        // string. Anything above 99 is capped, e.g. "150" shows "99+".
        int count = Integer.valueOf(bean.getAlarmNum());
        if (count > 0) {
            tv_all_alarm_count.setVisibility(View.VISIBLE);
            if (count > 99) {
                tv_all_alarm_count.setText("99+");
            } else {
                tv_all_alarm_count.setText(bean.getAlarmNum());
            }
        } else {
            tv_all_alarm_count.setVisibility(View.GONE);
        }
    }
}
