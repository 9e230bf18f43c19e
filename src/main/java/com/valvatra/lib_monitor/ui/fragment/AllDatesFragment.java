/*
 * Shows the totals of a replayed track: moving time, stopped time, mileage, and top and average
 * speed, all read from the history line held in CarListCache. initView binds the five text views
 * and initData fills them, so initView must run first.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvatra.baselibrary.base.BaseFragment;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.bean.HistoryLineBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 轨迹回放中的各种数据的展示
 */

public class AllDatesFragment extends BaseFragment {


    /**
     * Holds the Unbinder from initView so onDestroyView can release the views.
     */
    Unbinder binder;
    @BindView(R.id.tv_run_time)
    TextView tvRunTime;
    @BindView(R.id.tv_speed_max)
    TextView tvSpeedMax;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_average_speed)
    TextView tvAverageSpeed;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; it must contain the five bound ids.
        return R.layout.fragment_date;
    }

    @Override
    public void initView(View view) {
        // Binding happens here rather than in onCreateView, so initData only works after this
        // call.
        binder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        // CarListCache must already hold a history line with count data before this screen opens.
        HistoryLineBean.CountDataBean countData = CarListCache.getInstance().getHistoryLine().getCountData();
        // Move and stop times are shown as given; only mileage and speeds get a unit appended.
        tvRunTime.setText(countData.getMove_long());
        tvStopTime.setText(countData.getStop_long());
        // The unit string from resources is appended to the raw value, so a mileage of 12.5 is
        // shown as 12.5 followed by the unit_mile text.
        tvMileage.setText(countData.getMile() + getString(R.string.unit_mile));
        tvSpeedMax.setText(countData.getMax_speed() + getString(R.string.unit_speed));
        tvAverageSpeed.setText(countData.getAvg_speed() + getString(R.string.unit_speed));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to MobclickAgent in the onResume and onPause pair.
        MobclickAgent.onPageStart("AllDatesFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllDatesFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields are null after this.
        binder.unbind();
    }
}
