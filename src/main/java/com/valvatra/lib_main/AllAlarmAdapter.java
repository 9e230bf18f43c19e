/*
 * Binds each alarm summary row with the alarm name, an icon picked from the alarm type code, and a
 * count badge. convert passes every row to fillItem, which a subclass may override to change how
 * rows are filled.
 */
package com.valvatra.lib_main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.bean.AlarmAllBean;

public class AllAlarmAdapter extends BaseQuickAdapter<AlarmAllBean.ListBean, BaseViewHolder> {

    public AllAlarmAdapter() {
        super(R.layout.item_all_alarm);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmAllBean.ListBean item) {
        fillItem(holder,item);
    }

    protected void fillItem(BaseViewHolder holder, AlarmAllBean.ListBean bean){
        holder.setText(R.id.tv_all_alarm_name, bean.getAlarmName());
        TextView tvAlarmCount = holder.getView(R.id.tv_all_alarm_count);
        ImageView ivIcon = holder.getView(R.id.iv_all_alarm_pic);

        // Codes are compared exactly and case-sensitively. Any code not listed, including an
        // unknown one, gets the last icon.
        String type = bean.getAlarmType();
        if (type.equals("13")) {//路线偏离
            ivIcon.setImageResource(R.mipmap.ic_route_deviation);
        } else if (type.equals("i1")) {//非法点火
            ivIcon.setImageResource(R.mipmap.ic_alarm_illegal_ignition);
        } else if (type.equals("s1")) {//超速报警
            ivIcon.setImageResource(R.mipmap.ic_alarm_upspeed);
        } else if (type.equals("s2")) {//疑似超速
            ivIcon.setImageResource(R.mipmap.ic_alarm_may_upspeed);
        } else if (type.equals("f1")) {//疲劳驾驶
            ivIcon.setImageResource(R.mipmap.ic_alarm_fatigue_driving);
        } else if (type.equals("c1")) {//碰撞报警
            ivIcon.setImageResource(R.mipmap.ic_alarm_collision);
        } else if (type.equals("p1")) {//电瓶报警
            ivIcon.setImageResource(R.mipmap.ic_alarm_power_battery);
        } else if (type.equals("p2")) {//断电报警
            ivIcon.setImageResource(R.mipmap.ic_alarm_power);
        } else {//出界报警
            ivIcon.setImageResource(R.mipmap.ic_alarm_out_ground);
        }

        // The count arrives as a string, so a non-numeric value throws NumberFormatException here.
        int alarmCount = Integer.valueOf(bean.getAlarmNum());
        if (alarmCount > 0) {
            tvAlarmCount.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display: 150 shows "99+", while 42 shows the original
            // string "42".
            if (alarmCount > 99) {
                tvAlarmCount.setText("99+");
            } else {
                tvAlarmCount.setText(bean.getAlarmNum());
            }
        } else {
            // A count of zero or below hides the badge entirely instead of showing "0".
            tvAlarmCount.setVisibility(View.GONE);
        }
    }
}
