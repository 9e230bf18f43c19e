/*
 * Shows the cached alarm-location records as a vertical list. initViews sets up the RecyclerView,
 * then initData attaches a ChartAdapter that shows a loading placeholder and fills it once from
 * CarListCache. Each alarm record is mapped to a DataBean, and when there are none the placeholder
 * is swapped for an empty view. onResume and onPause mark the page start and end for MobclickAgent
 * analytics.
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
import com.valvatra.lib_monitor.bean.AlarmLocationBean;
import com.valvatra.lib_monitor.bean.DataBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警位置
 */
public class AlarmLocationListFragment extends BaseFragment {

    public RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter: the same instance is passed to the constructor and to
     * setNewData, so clearing it here also empties what the adapter holds.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private ChartAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_recycler_view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initViews(View rootView) {
        // initData later uses this view's parent as the container for the loading and empty views,
        // so initViews must run first.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        adapter = new ChartAdapter(1, dataList);
        // The loading view stays until loadAlarmData either supplies rows or replaces it with the
        // empty layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        loadAlarmData();
    }

    protected void loadAlarmData() {
        List<AlarmLocationBean.AlarmDataBean> alarmData = CarListCache.getInstance().getAlarmLocation().getAlarmData();
        // Cleared first, because a recreated view calls this again on the same fragment.
        dataList.clear();
        // A null list and an empty list both lead to the empty view.
        if (alarmData != null && alarmData.size() > 0) {
            for (AlarmLocationBean.AlarmDataBean bean : alarmData) {
                // The seventh DataBean argument is always an empty string in this list.
                dataList.add(new DataBean(bean.getAlarmType(), bean.getStartTime(),
                        bean.getSolveTime(), bean.getLongX(), bean.getAddr(), bean.getSpeed(), ""));
            }
            adapter.setNewData(dataList);
        } else {
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AlarmLocationFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AlarmLocationFragment");
    }

}
