/*
 * Lists the overspeed records of the history track held in CarListCache. initData creates a
 * ChartAdapter of type 3 over dataList and shows a loading view. loadOverspeedData then turns each
 * overspeed record into a DataBean and hands the refilled list to the adapter, or swaps in the
 * empty view when the record list is empty. The same dataList instance backs the adapter
 * throughout and is cleared before each fill.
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

public class UpSpeedWayFragment extends BaseFragment {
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
        //超速
        adapter = new ChartAdapter(3, dataList);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        loadOverspeedData();
    }

    protected void loadOverspeedData() {
        // Needs the cache to already hold a history line with a non-null overspeed list, since
        // both are dereferenced without checks.
        List<HistoryLineBean.OverspeedDataBean> list = CarListCache.getInstance().getHistoryLine().getOverspeedData();
        dataList.clear();
        if (list.size() <= 0) {
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        } else {
            for (HistoryLineBean.OverspeedDataBean overspeedDataBean : list) {
                // All six DataBean fields are filled, in constructor order: start time, end time,
                // longX, mileage, start address and maximum speed.
                dataList.add(new DataBean(overspeedDataBean.getStartTime(), overspeedDataBean.getEndTime(), overspeedDataBean.getLongX(),
                        overspeedDataBean.getMile(), overspeedDataBean.getStartAddr(), overspeedDataBean.getMaxSpeed()));
            }
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpSpeedWayFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpSpeedWayFragment");
    }
}
