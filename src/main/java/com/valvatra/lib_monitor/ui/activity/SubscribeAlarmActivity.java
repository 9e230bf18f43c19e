/*
 * Lets the user choose which alarm types to subscribe to. Types come from AppState's cache, or
 * from the server when the cache is empty. showTypes marks the types found in the intent's
 * subscription list before handing them to the adapter. save gathers the checked ids from the
 * adapter, sends them as one comma-separated string, and on success posts event 201 and closes.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.bean.AlarmAllBean;
import com.valvatra.baselibrary.bean.AlarmTypeBean;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.adapter.SubscribeAlarmAdapter;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 报警订阅：报警类型树，勾选已订阅的类型，保存后通知报警统计页面刷新(201)
 */
@Route(path = "/monitor/SubscribeAlarmActivity")
public class SubscribeAlarmActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_sure)
    TextView tvSure;
    private SubscribeAlarmAdapter adapter;
    /**
     * Current subscriptions from the intent; null when the extra is absent, in which case nothing
     * starts checked.
     */
    private List<AlarmAllBean.ListBean> subscribed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_alarm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribed = (List<AlarmAllBean.ListBean>) getIntent().getSerializableExtra("alarmBeanList");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The button is live before the list appears; save returns while adapter is still null.
        tvSure.setOnClickListener(v -> save());
        // A cached non-empty list skips both the request and its loading dialog.
        if (AppState.getInstance().alarmTypes != null && AppState.getInstance().alarmTypes.size() > 0) {
            showTypes();
            return;
        }
        AppUtils.showLoading(this);
        MonitorApiManager.getInstance().getAlarmTypeList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(data -> {
                    // The dialog is dismissed first on both paths, so a rejected or failed answer
                    // never leaves it showing.
                    AppUtils.dismissLoading();
                    if (MonitorApiManager.checkResponse(data)) return;
                    // Caches the list for later screens before showing it.
                    AppState.getInstance().setAlarmTypes(data.getList());
                    showTypes();
                }, throwable -> {
                    AppUtils.dismissLoading();
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    private void showTypes() {
        List<AlarmTypeBean.ListBean> types = AppState.getInstance().getClearedAlarmTypes();
        for (AlarmTypeBean.ListBean type : types) {
            // Rows of item type 1 are never checked here or sent by save; only the other rows
            // carry a subscription.
            if (type.getItemType() == 1 || subscribed == null) continue;
            for (AlarmAllBean.ListBean bean : subscribed) {
                // Matches by string equality of alarm type and type id, scanning every
                // subscription for each type.
                if (bean.getAlarmType().equals(type.getId())) type.setChecked(true);
            }
        }
        adapter = new SubscribeAlarmAdapter(types);
        mRecyclerView.setAdapter(adapter);
    }

    private void save() {
        if (adapter == null) return;
        StringBuilder ids = new StringBuilder();
        for (AlarmTypeBean.ListBean bean : adapter.getAlarms()) {
            if (bean.getItemType() == 1 || !bean.isChecked()) continue;
            // For example, checked ids 3 and 7 build "3,7,", and the trailing comma is removed
            // below to give "3,7". With nothing checked, an empty string is sent.
            ids.append(bean.getId()).append(',');
        }
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        AppUtils.showLoading(this);
        MonitorApiManager.getInstance().setAlarmType(ids.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(data -> {
                    AppUtils.dismissLoading();
                    if (MonitorApiManager.checkResponse(data)) return;
                    // Posted before finish. On a rejected or failed answer the screen stays open
                    // with the choices intact.
                    EventBus.getDefault().post(new EventMessage<>(201));
                    finish();
                }, throwable -> {
                    AppUtils.dismissLoading();
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.alarm_subscribe);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
