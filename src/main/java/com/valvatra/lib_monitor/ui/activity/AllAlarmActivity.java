/*
 * Shows a count for each alarm type and lets the user open the records of a type or a subscription
 * history screen. loadAlarms fetches the counts into alarmList, which the adapter, the row click
 * handler and the history menu item all share. An event with code 201 triggers a reload. When the
 * activity is launched with the push extra, it clears notifications on start and sends both the
 * toolbar home button and the back key to HomeActivity instead of simply closing.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.bean.AlarmAllBean;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.adapter.AllAlarmAdapter;
import com.valvatra.lib_monitor.api.MonitorApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 全部报警页面
 *
 **/

@Route(path = "/monitor/AllAlarmActivity")
public class AllAlarmActivity extends FinalBaseActivity {
    @BindView(R2.id.all_alarm_recycle_view)
    RecyclerView allAlarmRecyclerView;
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    /**
     * Backs the adapter and is indexed by row position in the click handler. It is an ArrayList,
     * which is what lets onOptionsItemSelected cast it to Serializable.
     */
    List<AlarmAllBean.ListBean> alarmList;
    AllAlarmAdapter alarmAdapter;
    private MenuItem historyMenuItem;
    private boolean loading = false;
    private boolean fromPush = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allalarm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alarmList = new ArrayList<>();
        allAlarmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request starts before alarmAdapter exists, but its callbacks are posted to the main
        // thread. They therefore run after onCreate returns, when the adapter is already set.
        loadAlarms();
        alarmAdapter = new AllAlarmAdapter();
        allAlarmRecyclerView.setAdapter(alarmAdapter);
        initListener();

        fromPush = getIntent().getBooleanExtra("push",false);
        if (fromPush){
            // cancelAll removes every notification this app has posted, not only the one that
            // opened this screen.
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        }

    }

    @Override
    public void initListener() {
        alarmAdapter.setOnItemClickListener((adapter, view, position) -> {

                 // A count of "0" means the type has no records, so a toast is shown instead of
                 // opening AlarmInfoActivity.
                 if (alarmList.get(position).getAlarmNum().equals("0")){
                     ToastUtil.showToastRes(R.string.toast_no_alarm_info);
                     return;
                 }
            // AlarmInfoActivity reads alarmTitle for its toolbar and alarmType for its request.
            ARouter.getInstance()
                    .build("/monitor/AlarmInfoActivity")
                    .withString("alarmTitle",alarmList.get(position).getAlarmName())
                    .withString("alarmType",alarmList.get(position).getAlarmType()).navigation();
        });

    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.all_alarm);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    private void loadAlarms() {
        if (loading) return;
        // Blocks overlapping requests. It is cleared on every answer and on error.
        loading = true;
        AppUtils.showLoading(this);
        MonitorApiManager.getInstance().getAlarmCount("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    AppUtils.dismissLoading();
                    loading = false;
                    if (data.getRspCode().equals("1")){
                        // Clearing before addAll replaces the old rows, so reloads triggered by
                        // events don't duplicate them. setNewData then receives the same list
                        // object.
                        alarmList.clear();
                        alarmList.addAll(data.getList());
                        alarmAdapter.setNewData(alarmList);
                    }else {
                       ToastUtil.showToast(data.getRspDesc());
                    }

                }, (throwable) -> {
                    AppUtils.dismissLoading();
                    loading = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    @Override
    public void onEventReceived(EventMessage msg) {
        super.onEventReceived(msg);
        // A 201 event that arrives while a request is running is dropped by the loading check
        // rather than queued.
        if (msg.getCode() == 201){
            LogUtil.error(msg.getCode());
            loadAlarms();
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_history,menu);
        historyMenuItem = menu.findItem(R.id.history_line);
        historyMenuItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.history_line){
            // There is no return here, so the selection also falls through to the home check and
            // then to super.
            ARouter.getInstance().build("/monitor/SubscribeAlarmActivity") .withSerializable("alarmBeanList", (Serializable) alarmList).navigation();
        }

        // Only a push launch redirects to HomeActivity; otherwise super handles the up button.
        if (item.getItemId() == android.R.id.home && fromPush){
            ARouter.getInstance().build("/main/HomeActivity").navigation();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity, after first opening HomeActivity when launched from a
        // push. Every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPush){
                ARouter.getInstance().build("/main/HomeActivity").navigation();
                finish();
            }else {
                finish();
            }

        }
        return false;
    }
}
