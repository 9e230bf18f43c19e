/*
 * Shows the alarm records of one entry from AppState's query results as a vertical list. onCreate
 * reads the query plate and picks the entry at the intent's "index" position. It shows that
 * entry's total, turns each of its inner records into a DataBean and hands the list to a
 * ChartAdapter. An entry with no records gets the empty view instead.
 */
package com.valvatra.lib_log.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.adapter.ChartAdapter;
import com.valvatra.lib_log.bean.DataBean;
import com.valvatra.lib_log.bean.HistoryAlarmBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryAlarmInfoActivity extends FinalBaseActivity {

    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_stop_plate)
    TextView tvStopPlate;
    @BindView(R2.id.tv_stop_time)
    TextView tvStopTime;

    /**
     * Filled only by onCreate, after it has already been given to the adapter's constructor.
     */
    private List<DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_stopcarinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must be set by then.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvStopPlate.setText(AppState.getInstance().getQueryPlate());
        // The position comes from the "index" extra, or 0 when absent, and the cast needs the
        // stored results to hold HistoryAlarmBean.ListBeanX entries.
        HistoryAlarmBean.ListBeanX bean = (HistoryAlarmBean.ListBeanX) AppState.getInstance().getQueryResults().get(
                getIntent().getIntExtra("index", 0));
        tvStopTime.setText(String.valueOf(bean.getTotal()));

        ChartAdapter chartAdapter = new ChartAdapter(5, dataList);

        List<HistoryAlarmBean.ListBeanX.ListBean> list = bean.getList();
        // With no records, the empty view goes into the list's parent and the method returns
        // before any rows are built.
        if (list.size() <= 0) {
            chartAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(chartAdapter);
            return;
        }
        for (HistoryAlarmBean.ListBeanX.ListBean bean1 : list) {
            // Each record passes stime, etime, longX and addr in that order, with empty strings
            // for the last two arguments.
            dataList.add(new DataBean(bean1.getStime(), bean1.getEtime(), bean1.getLongX(), bean1.getAddr(), "", ""));
        }
        chartAdapter.setNewData(dataList);
        mRecyclerView.setAdapter(chartAdapter);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.query_alarm_day_info);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
