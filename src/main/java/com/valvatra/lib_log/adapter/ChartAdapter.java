/*
 * Shows log records in one shared row layout whose column titles and field mapping depend on the
 * report type fixed at construction. Every row gets a two-digit ordinal, then the switch on the
 * type picks which title strings, which bean getters and which optional fifth and sixth columns
 * appear. Types 1 and 2 reuse the common five-field binding, while types 3, 4 and 5 set their
 * fields inline with their own mapping. Any type other than 1 to 5 gets only the ordinal.
 */
package com.valvatra.lib_log.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.DataBean;

import java.util.List;

/**
 * @Describe 日志显示
 */

public class ChartAdapter extends BaseQuickAdapter<DataBean,BaseViewHolder> {

    /**
     * Report kind from 1 to 5 selecting the column set; it stays fixed for the adapter's life.
     */
    private int chartType;

    public ChartAdapter(int type,@Nullable List<DataBean> data) {
        super(R.layout.include_item_chart, data);
        chartType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        bindChartItem(helper,item);
    }

    /**
     * 按类型设置不同的列标题和显示字段
     */
    protected void bindChartItem(BaseViewHolder holder,DataBean bean){
        // Layout position is zero-based, so the shown ordinal is position plus one.
        int number = holder.getLayoutPosition();
        number +=1;
        // Ordinals below ten are padded: position 0 shows "01", position 9 shows "10" and position
        // 10 shows "11".
        if (number< 10) {
            holder.setText(R.id.tv_chart_number_item,"0"+number);
        } else {
            holder.setText(R.id.tv_chart_number_item,String.valueOf(number));
        }

        TextView tvType1 = holder.getView(R.id.tv_item_chart_type1);
        TextView tvType2 = holder.getView(R.id.tv_item_chart_type2);
        TextView tvType3 = holder.getView(R.id.tv_item_chart_type3);
        TextView tvType4 = holder.getView(R.id.tv_item_chart_type4);
        TextView tvType5 = holder.getView(R.id.tv_item_chart_type5);
        TextView tvType6 = holder.getView(R.id.tv_item_chart_type6);

        View viewLine = holder.getView(R.id.item_view_line);

        LinearLayout llChart5 = holder.getView(R.id.ll_chart5);
        LinearLayout llDate6 = holder.getView(R.id.ll_item_chart_date6);
        switch (chartType){
            // Five fields are bound, but the fifth column row is hidden and only four titles are
            // set.
            case 2:
                bindDateFields(holder,bean);
                llChart5.setVisibility(View.GONE);
                tvType1.setText(R.string.common_start_time);
                tvType2.setText(R.string.common_over_time);
                tvType3.setText(R.string.common_stoop_time);
                tvType4.setText(R.string.common_address);
                break;
            case 1:
                // Turns on the divider and the sixth column, which carries the bean's speed.
                viewLine.setVisibility(View.VISIBLE);
                llDate6.setVisibility(View.VISIBLE);
                // The sixth column title here is a literal string rather than a string resource.
                tvType6.setText("速度");
                bindDateFields(holder,bean);
                tvType1.setText(R.string.query_info_alarm_type);
                tvType2.setText(R.string.query_info_happen);
                tvType3.setText(R.string.query_info_handle);
                tvType4.setText(R.string.query_continue_time);
                tvType5.setText(R.string.common_address);
                holder.setText(R.id.tv_item_chart_date6,bean.getSpeed());
                break;
            // Same five getters as bindDateFields except the fifth column takes the start address;
            // the speed goes in the sixth column.
            case 3:
                viewLine.setVisibility(View.VISIBLE);
                llDate6.setVisibility(View.VISIBLE);
                tvType6.setText("最高速度");
                tvType1.setText(R.string.common_start_time);
                tvType2.setText(R.string.common_over_time);
                tvType3.setText(R.string.query_info_up_speed);
                tvType4.setText(R.string.query_info_up_speed_mile);
                tvType5.setText(R.string.query_info_start_address);
                holder.setText(R.id.tv_item_chart_date1,bean.getAlarmType())
                        .setText(R.id.tv_item_chart_date2,bean.getHappenTime())
                        .setText(R.id.tv_item_chart_date3,bean.getDealTime())
                        .setText(R.id.tv_item_chart_date5,bean.getStartAddress());
                holder.setText(R.id.tv_item_chart_date4,bean.getContinuedTime());
                holder.setText(R.id.tv_item_chart_date6,bean.getSpeed());
                break;
            case 4:
                // The fifth column row is hidden and the layout uses the plate, time, speed and
                // address titles.
                llChart5.setVisibility(View.GONE);
                tvType1.setText(R.string.common_plate);
                tvType2.setText(R.string.query_alarm_time);
                tvType3.setText(R.string.query_speed);
                tvType4.setText(R.string.common_address);
                holder.setText(R.id.tv_item_chart_date2,bean.getDealTime())
                        .setText(R.id.tv_item_chart_date4,bean.getStartAddress())
                        .setText(R.id.tv_item_chart_date3,bean.getContinuedTime()+" km/h");
                // When the alarm type and stop address strings match only one is shown; otherwise
                // the stop address follows in brackets, for example "A （B)".
                if (bean.getAlarmType().equals(bean.getStopAddress())){
                    holder.setText(R.id.tv_item_chart_date1,bean.getAlarmType());
                }else {
                    holder.setText(R.id.tv_item_chart_date1,bean.getAlarmType() + " （" + bean.getStopAddress() + ")");
                }
                break;
            case 5:
                // Four columns only: alarm type, happen time, deal time and continued time, with
                // the fifth row hidden.
                llChart5.setVisibility(View.GONE);
                tvType1.setText(R.string.common_start_time);
                tvType2.setText(R.string.common_over_time);
                tvType3.setText(R.string.query_continue_time);
                tvType4.setText(R.string.common_address);
                holder.setText(R.id.tv_item_chart_date1,bean.getAlarmType())
                .setText(R.id.tv_item_chart_date2,bean.getHappenTime())
                .setText(R.id.tv_item_chart_date3,bean.getDealTime())
                .setText(R.id.tv_item_chart_date4,bean.getContinuedTime());
                break;
        }
    }

    /**
     * Fills columns one to five from alarm type, happen time, deal time, continued time and start
     * address, returning the holder for chaining; both callers ignore the return.
     */
    private BaseViewHolder bindDateFields(BaseViewHolder helper,DataBean item){
        return helper.setText(R.id.tv_item_chart_date1,item.getAlarmType())
                .setText(R.id.tv_item_chart_date2,item.getHappenTime())
                .setText(R.id.tv_item_chart_date3,item.getDealTime())
                .setText(R.id.tv_item_chart_date4,item.getContinuedTime())
                .setText(R.id.tv_item_chart_date5,item.getStartAddress());
    }
}
