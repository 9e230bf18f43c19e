/*
 * Shows the number of alarms of each type, fetched from the server, and opens the detail list for
 * a type when its row is tapped. onCreate sets up the list, starts loadAlarms and wires the
 * clicks. loadAlarms refills alarmList, the same list the adapter shows, so click positions index
 * it directly. An event with code 201 triggers a reload. When the screen is opened with the push
 * extra, notifications are cleared and leaving goes to the home screen.
 */
package com.valvatra.lib_main.activity;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.bean.AlarmAllBean;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_main.AllAlarmAdapter;
import com.valvatra.lib_main.R;
import com.valvatra.lib_main.R2;
import com.valvatra.lib_main.api.RetrofitManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AllAlarmActivity extends FinalBaseActivity {

    @BindView(R2.id.all_alarm_recycle_view)
    RecyclerView allAlarmRecyclerView;
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    AllAlarmAdapter adapter;
    /**
     * Backing list for the adapter, refilled in place after each successful load.
     */
    List<AlarmAllBean.ListBean> alarmList;
    private MenuItem historyMenuItem;
    /**
     * Set before each request and cleared on every outcome, so a refresh asked for while one is
     * pending is dropped, not queued.
     */
    private boolean isRequesting = false;
    /**
     * Read from the "push" intent extra. It decides where back and home navigation lead.
     */
    private boolean fromPush = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_allalarm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        alarmList = new ArrayList<>();
        // The bound views are used right after super.onCreate, so they must be set by then.
        allAlarmRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadAlarms();
        adapter = new AllAlarmAdapter();
        allAlarmRecyclerView.setAdapter(adapter);
        initListeners();

        fromPush = getIntent().getBooleanExtra("push",false);
        // Opening from a notification cancels every notification this app has posted.
        if (fromPush){
            NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.all_alarm);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // Only an exact "0" count blocks navigation and shows a toast. Any other count opens
            // the detail screen with the row's name and type.
            if (alarmList.get(position).getAlarmNum().equals("0")){
                ToastUtil.showToastRes(R.string.toast_no_alarm_info);
            }else {
                ARouter.getInstance().build("/monitor/AlarmInfoActivity")
                        .withString("alarmTitle",alarmList.get(position).getAlarmName())
                        .withString("alarmType",alarmList.get(position).getAlarmType())
                        .navigation();
            }
        });
    }

    private void loadAlarms() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        AppUtils.showLoading(this);

         RetrofitManager.getService().getAlarmCount("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            AppUtils.dismissLoading();
                            // Only code "1" counts as success. Any other code shows the server's
                            // description and leaves the list unchanged.
                            if (bean.getRspCode().equals("1")) {
                                isRequesting = false;
                                alarmList.clear();
                                alarmList.addAll(bean.getList());
                                // Passing alarmList itself keeps the adapter's rows and the click
                                // handler's indices in step.
                                adapter.setNewData(alarmList);
                            } else {
                                isRequesting = false;
                                ToastUtil.showToast(bean.getRspDesc());
                            }
                        }
                        , throwable -> {
                            // Network or parsing errors also clear the flag and the loading
                            // dialog, so a later event can retry.
                            AppUtils.dismissLoading();
                            isRequesting = false;
                            ToastUtil.showToastRes(R.string.toast_request_error);
                        });
    }

    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        // Code 201 is the only event that reloads; other codes reach only the base handler.
        if (eventMessage.getCode() == 201) {
            LogUtil.error(eventMessage.getCode());
            loadAlarms();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_history, menu);
        historyMenuItem = menu.findItem(R.id.history_line);
        historyMenuItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.history_line) {
            // Hands the current list to the subscription screen. If no load has succeeded yet, the
            // list is empty.
            ARouter.getInstance().build("/monitor/SubscribeAlarmActivity").withSerializable("alarmBeanList", (Serializable) alarmList).navigation();
        }
        // When opened from a push, the toolbar home button opens the home screen before closing
        // and reports the click as handled.
        if (item.getItemId() == android.R.id.home && fromPush) {
            ARouter.getInstance().build("/main/HomeActivity").navigation();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity, and opens home first when the screen came from a
        // push. false is returned for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK){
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
