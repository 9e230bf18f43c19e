/*
 * Shows the detail of one stop-query result: the plate, the number of stops, and a row for each
 * entry's start, end, longX and address. Everything is read from AppState, using the result at the
 * Intent's index extra. It therefore depends on a stop query having filled AppState with
 * StopBean.ListBeanX items first. An empty or missing sub-list gives an adapter with the empty
 * view instead of rows.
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
import com.valvatra.lib_log.bean.StopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 日或者时间段 详情
 */
public class StopCarInfoActivity extends FinalBaseActivity {

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_stop_plate)
    TextView tvStopPlate;// 车牌
    @BindView(R2.id.tv_stop_time)
    TextView tvStopTime;// 共计多少次
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Passed to the adapter's constructor and again to setNewData, so the rows come from this same
     * list.
     */
    private List<DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_stopcarinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvStopPlate.setText(AppState.getInstance().getQueryPlate());
        // With no index extra, item 0 is shown. An index outside the results, or an item of
        // another type, makes this line throw.
        StopBean.ListBeanX bean = (StopBean.ListBeanX) AppState.getInstance().getQueryResults().get(getIntent().getIntExtra("index", 0));
        tvStopTime.setText(getString(R.string.query_times, String.valueOf(bean.getTotal())));
        ChartAdapter mAdapter = new ChartAdapter(5, dataList);
        List<StopBean.ListBeanX.ListBean> subList = bean.getList();
        if (subList != null && subList.size() > 0) {
            for (StopBean.ListBeanX.ListBean mBean : subList) {
                // The last two DataBean arguments are empty strings for these rows.
                dataList.add(new DataBean(mBean.getStime(), mBean.getEtime(), mBean.getLongX(), mBean.getAddr(), "", ""));
            }
            mAdapter.setNewData(dataList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // The empty view is attached to the RecyclerView's parent, so it appears where the
            // list would be.
            mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.query_stop_day_info);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

}
