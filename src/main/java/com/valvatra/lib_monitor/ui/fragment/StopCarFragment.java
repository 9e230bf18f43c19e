/*
 * Lists the stop records of the history track held in CarListCache. initData creates a
 * ChartAdapter of type 2 over dataList and shows a loading view. loadStopData then turns each stop
 * record into a DataBean and hands the refilled list to the adapter, or swaps in the empty view
 * when there are none. The same dataList instance backs the adapter throughout and is cleared
 * before each fill.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvatra.baselibrary.base.BaseFragment;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.adapter.ChartAdapter;
import com.valvatra.lib_monitor.bean.DataBean;
import com.valvatra.lib_monitor.bean.HistoryLineBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StopCarFragment extends BaseFragment {
    public RecyclerView recyclerView;
    private ChartAdapter adapter;
    private List<DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.include_recycler_view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        //停车
        adapter = new ChartAdapter(2, dataList);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        loadStopData();
    }

    protected void loadStopData() {
        // Needs the cache to already hold a history line with a non-null stop list, since both are
        // dereferenced without checks.
        List<HistoryLineBean.StopDataBean> list = CarListCache.getInstance().getHistoryLine().getStopData();
        dataList.clear();
        if (list.size() <= 0) {
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        } else {
            for (HistoryLineBean.StopDataBean stopDataBean : list) {
                // Stop records fill only the first four DataBean fields (start, end, longX, add)
                // and pass empty strings for the last two.
                dataList.add(new DataBean(stopDataBean.getStartTime(), stopDataBean.getEndTime(), stopDataBean.getLongX(), stopDataBean.getAdd(), "", ""));
            }
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StopCarFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StopCarFragment");
    }
}
