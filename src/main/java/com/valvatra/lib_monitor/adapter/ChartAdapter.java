/*
 * Binds one row of a query result table whose column set is picked by chartType. chartType is
 * fixed at construction, so every row of one adapter takes the same branch. Each row has up to six
 * label and value pairs. The label TextViews get fixed strings per type, and the value TextViews
 * are filled from a DataBean whose getters carry different meanings per type. bindCommonFields
 * fills the first five values, and types that show fewer columns hide the fifth block rather than
 * clearing it.
 */
package com.valvatra.lib_monitor.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.bean.DataBean;

import java.util.List;

public class ChartAdapter extends BaseQuickAdapter {

    /**
     * Types 1 to 5 have branches; any other value only sets the row number and leaves every column
     * as the layout defines it.
     */
    private int chartType;

    public ChartAdapter(int chartType, @Nullable List list) {
        super(R.layout.include_item_chart, list);
        this.chartType = chartType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindChartItem(helper, (DataBean) o);
    }

    protected void bindChartItem(BaseViewHolder helper, DataBean bean) {
        // Row numbers are one-based and padded to two digits, e.g. position 0 shows "01" and
        // position 11 shows "12".
        int layoutPosition = helper.getLayoutPosition() + 1;
        if (layoutPosition < 10) {
            helper.setText(R.id.tv_chart_number_item, "0" + layoutPosition);
        } else {
            helper.setText(R.id.tv_chart_number_item, String.valueOf(layoutPosition));
        }

        TextView tv_type1 = (TextView) helper.getView(R.id.tv_item_chart_type1);
        TextView tv_type2 = (TextView) helper.getView(R.id.tv_item_chart_type2);
        TextView tv_type3 = (TextView) helper.getView(R.id.tv_item_chart_type3);
        TextView tv_type4 = (TextView) helper.getView(R.id.tv_item_chart_type4);
        TextView tv_type5 = (TextView) helper.getView(R.id.tv_item_chart_type5);
        TextView tv_type6 = (TextView) helper.getView(R.id.tv_item_chart_type6);

        View view_line = helper.getView(R.id.item_view_line);

        LinearLayout ll_chart5 = (LinearLayout) helper.getView(R.id.ll_chart5);
        LinearLayout ll_chart6 = (LinearLayout) helper.getView(R.id.ll_item_chart_date6);
        // Only types 1 and 3 make the divider and sixth column visible, and only types 2, 4 and 5
        // hide the fifth column. The remaining types leave those views as the layout sets them.
        switch (chartType) {
            case 1:
                view_line.setVisibility(View.VISIBLE);
                ll_chart6.setVisibility(View.VISIBLE);

                tv_type6.setText("当时速度");
                //设置数据
                bindCommonFields(helper, bean);
                //设置类型
                tv_type1.setText(R.string.query_info_alarm_type);
                tv_type2.setText(R.string.query_info_happen);
                tv_type3.setText(R.string.query_info_handle);
                tv_type4.setText(R.string.query_continue_time);
                tv_type5.setText(R.string.common_address);

                // The sixth value is the speed with " km/h" appended, e.g. "60" shows "60 km/h".
                helper.setText(R.id.tv_item_chart_date6, bean.getSpeed() + " km/h");
                break;

            case 2://停车
                //设置数据
                bindCommonFields(helper, bean);
                // The fifth value is still filled by bindCommonFields, but its block is hidden, so
                // only four columns show.
                ll_chart5.setVisibility(View.GONE);
                //设置类型
                tv_type1.setText(R.string.common_start_time);
                tv_type2.setText(R.string.common_over_time);
                tv_type3.setText(R.string.common_stoop_time);
                tv_type4.setText(R.string.common_address);
                break;

            // Type 3 fills the same five values as bindCommonFields, written out by hand, and the
            // labels give each one its meaning. For example, getAlarmType fills the column
            // labelled common_start_time, and getStopAddress supplies the value shown with " km/h"
            // in the sixth column.
            case 3:
                view_line.setVisibility(View.VISIBLE);
                ll_chart6.setVisibility(View.VISIBLE);

                tv_type6.setText("最高速度");
                //设置类型
                tv_type1.setText(R.string.common_start_time);
                tv_type2.setText(R.string.common_over_time);
                tv_type3.setText(R.string.query_info_up_speed);
                tv_type4.setText(R.string.query_info_up_speed_mile);
                tv_type5.setText(R.string.query_info_start_address);


                helper.setText(R.id.tv_item_chart_date1, bean.getAlarmType())
                        .setText(R.id.tv_item_chart_date2, bean.getHappenTime())
                        .setText(R.id.tv_item_chart_date3, bean.getDealTime())
                        .setText(R.id.tv_item_chart_date5, bean.getStartAddress());
                helper.setText(R.id.tv_item_chart_date4, bean.getContinuedTime());
                helper.setText(R.id.tv_item_chart_date6, bean.getStopAddress() + " km/h");
                break;

            case 4://历史报警
                ll_chart5.setVisibility(View.GONE);
                //设置类型
                tv_type1.setText(R.string.common_plate);
                tv_type2.setText(R.string.query_alarm_time);
                tv_type3.setText(R.string.query_speed);
                tv_type4.setText(R.string.common_address);


                // Type 4 puts getDealTime under query_alarm_time, getStartAddress under
                // common_address, and getContinuedTime under query_speed with " km/h".
                helper.setText(R.id.tv_item_chart_date2, bean.getDealTime())
                        .setText(R.id.tv_item_chart_date4, bean.getStartAddress())
                        .setText(R.id.tv_item_chart_date3, bean.getContinuedTime() + " km/h");

                // The bracketed part is added only when it differs from the first value. For
                // example, "A" and "B" give "A （B)" with a full-width opening bracket, while equal
                // values show "A" alone.
                if (bean.getAlarmType().equals(bean.getStopAddress())) {
                    helper.setText(R.id.tv_item_chart_date1, bean.getAlarmType());
                } else {
                    helper.setText(R.id.tv_item_chart_date1, bean.getAlarmType() + " （" + bean.getStopAddress() + ")");
                }

                break;

            // Type 5 fills only the first four values and hides the fifth block.
            case 5:
                ll_chart5.setVisibility(View.GONE);
                //设置类型
                tv_type1.setText(R.string.common_start_time);
                tv_type2.setText(R.string.common_over_time);
                tv_type3.setText(R.string.query_continue_time);
                tv_type4.setText(R.string.common_address);

                helper.setText(R.id.tv_item_chart_date1, bean.getAlarmType())
                        .setText(R.id.tv_item_chart_date2, bean.getHappenTime())
                        .setText(R.id.tv_item_chart_date3, bean.getDealTime())
                        .setText(R.id.tv_item_chart_date4, bean.getContinuedTime());
                break;
        }
    }

    /**
     * Returns the holder so the chain of setText calls can continue.
     */
    private BaseViewHolder bindCommonFields(BaseViewHolder helper, DataBean bean) {
        return helper.setText(R.id.tv_item_chart_date1, bean.getAlarmType())
                .setText(R.id.tv_item_chart_date2, bean.getHappenTime())
                .setText(R.id.tv_item_chart_date3, bean.getDealTime())
                .setText(R.id.tv_item_chart_date4, bean.getContinuedTime())
                .setText(R.id.tv_item_chart_date5, bean.getStartAddress());
    }
}
