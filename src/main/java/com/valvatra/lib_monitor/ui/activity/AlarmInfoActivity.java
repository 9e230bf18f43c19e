/*
 * Lists the alarm records of one alarm type, which the caller passes in as the intent extras
 * alarmType and alarmTitle. onCreate wires a ChartAdapter to dataList and starts a single request.
 * loadAlarms turns each returned record into a DataBean, appends it to dataList and hands the list
 * to the adapter; otherwise it shows an empty view or the server's message. Results arrive on the
 * main thread, and the subscription is bound to the activity's DESTROY event.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.adapter.ChartAdapter;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.valvatra.lib_monitor.bean.AlarmInfoBean;
import com.valvatra.lib_monitor.bean.DataBean;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/monitor/AlarmInfoActivity")
public class AlarmInfoActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    private ChartAdapter chartAdapter;
    /**
     * Blocks overlapping requests. Every answer and the error path clear it.
     */
    private boolean loading = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // dataList is declared further down, but it is already non-null here because field
        // initializers run before onCreate.
        chartAdapter = new ChartAdapter(4,dataList);
        mRecyclerView.setAdapter(chartAdapter);
        loadAlarms();

    }

    private List<DataBean> dataList = new ArrayList<>();

    @Override
    protected String getToolbarTitle() {
        // The title comes from the alarmTitle extra; if that extra is absent, this returns null.
        return getIntent().getStringExtra("alarmTitle");
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }


    private void loadAlarms(){

        if (loading) return;
        loading = true;
        // The io scheduler runs the request and the main thread runs both callbacks, which touch
        // views. bindUntilEvent drops the subscription once the activity is destroyed.
        MonitorApiManager.getInstance().getAlarmDetail(getIntent().getStringExtra("alarmType"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((data) -> {
                    AppUtils.dismissLoading();
                    loading = false;
                    // Only rspCode "1" fills the list. Any other code shows its rspDesc.
                    if (data.getRspCode().equals("1")){
                        List<AlarmInfoBean.ListBean> alarmInfoList = data.getList();
                        if (alarmInfoList.size() > 0){
                            // dataList is never cleared, and each record is still added only once
                            // because loadAlarms runs only once, from onCreate.
                            for (AlarmInfoBean.ListBean listBean : alarmInfoList){
                                dataList.add(new DataBean(listBean.getCarPlate(),listBean.getAlarmName(),listBean.getTime(),
                                        listBean.getSpeed(),listBean.getAddr(),listBean.getCarName()));
                            }

                            chartAdapter.setNewData(dataList);
                        }else {
                            // An empty list leaves dataList empty and attaches the empty_view
                            // layout inside the RecyclerView's parent.
                            chartAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        }

                    }else {
                        ToastUtil.showToast(data.getRspDesc());
                    }

                }, (throwable) -> {
                    AppUtils.dismissLoading();
                    loading = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
        });
    }
}
