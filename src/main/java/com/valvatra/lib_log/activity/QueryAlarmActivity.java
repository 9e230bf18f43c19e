/*
 * Collects the filters for a history alarm query and sends it. initData sets the speed and
 * duration fields and loads the alarm types into a right-hand drawer list, from AppState's cached
 * copy or from the server. It also wires the drawer so that closing it writes a selected-count
 * summary into etStop. doSearch reads the inherited time fields, converts the times and joins the
 * ids of the checked types. It then calls queryHistoryAlarm and, on a non-empty result, stores the
 * results and query details in AppState before starting QueryInfoActivity. The inherited isLoading
 * flag blocks a second request while one is running, and the back key closes an open drawer first.
 */
package com.valvatra.lib_log.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvatra.baselibrary.bean.AlarmTypeBean;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ScreenUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.adapter.AlarmTypeAdapter;
import com.valvatra.lib_log.api.RetrofitClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Describe: 查询报警
 */

@Route(path = "/log/QueryAlarmActivity")
public class QueryAlarmActivity extends BaseQueryActivity {
    @BindView(R2.id.tv_query_type_stop)
    TextView tvQueryTypeStop;
    @BindView(R2.id.et_speed)
    EditText etSpeed;
    @BindView(R2.id.tv_query_choose_time)
    TextView tvQueryChooseTime;
    @BindView(R2.id.ll_stop_time)
    LinearLayout llStopTime;
    @BindView(R2.id.et_duration)
    EditText etDuration;
    @BindView(R2.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R2.id.et_stop)
    EditText etStop;
    @BindView(R2.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R2.id.ll_time)
    LinearLayout llTime;
    @BindView(R2.id.img_choose)
    ImageView imgChoose;
    @BindView(R2.id.recycle_view_right)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_sure)
    TextView tvSure;
    /**
     * Stays null until alarm types are loaded, and both onDrawerClosed and doSearch check for
     * that.
     */
    private AlarmTypeAdapter alarmTypeAdapter;
    private String speedText;
    private String startTime;
    private String durationText;
    private String endTime;
    /**
     * Set by the drawer listener and read by onKeyDown to decide whether back closes the drawer.
     */
    private boolean drawerOpened = false;
    /**
     * The times as displayed, kept because startTime and endTime are rewritten into the request
     * format; these are what go into AppState.
     */
    private String originalStartTime;
    private String originalEndTime;

    @Override
    public String getTitleText() {
        return getString(R.string.query_alarm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_queryalarm;
    }

    @Override
    public void initData() {
        // Speed and duration start at "0" with the cursor after that single character. doSearch
        // parses the duration as an integer, so the field must hold a whole number or nothing (0).
        etSpeed.setText("0");
        etDuration.setText("0");
        //cursor
        etSpeed.setSelection(1);
        // etStop only shows the selection summary written when the drawer closes, so it is not
        // editable.
        etStop.setEnabled(false);
        etDuration.setSelection(1);
        etStop.setHint(getString(R.string.hint_alarm_type));
        tvQueryTypeStop.setText(getString(R.string.query_info_alarm_type));
        llTime.setVisibility(View.VISIBLE);
        llSpeed.setVisibility(View.VISIBLE);
        imgChoose.setVisibility(View.VISIBLE);
        llStopTime.setVisibility(View.VISIBLE);
        tvQueryChooseTime.setVisibility(View.GONE);
        // Unlocked so the alarm type drawer can open by gesture as well as through imgChoose.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAlarmTypes();
        adjustRecyclerWidth();
        initDrawer();
    }

    private void initDrawer() {
        // The confirm button only closes the drawer, and the summary is rebuilt in onDrawerClosed.
        tvSure.setOnClickListener(view -> mDrawerLayout.closeDrawers());
        imgChoose.setOnClickListener(view -> mDrawerLayout.openDrawer(Gravity.END));
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
                drawerOpened = true;
            }

            @Override
            public void onDrawerClosed(View view) {
                drawerOpened = false;
                if (alarmTypeAdapter == null) {
                    return;
                }
                // Items of type 1 are counted as headers and left out of the total, and the rest
                // count as selected when checked. With 10 items, 2 headers and 3 checked, the
                // field shows the grey label and then a bold blue "3/8".
                int hearderCount = 0;
                int selectCount = 0;
                List<AlarmTypeBean.ListBean> list = alarmTypeAdapter.getItems();
                for (AlarmTypeBean.ListBean alarmType : list) {
                    if (alarmType.getItemType() == 1) {
                        hearderCount++;
                    } else if (alarmType.isChecked()) {
                        selectCount++;
                    }
                }
                String text = new StringBuilder().append("<font color='#999999' >" + "已选 ").append("</font>")
                        .append("<b><font color='#3492e9'>" + selectCount + "/" + (list.size() - hearderCount) + "</font></b>").toString();
                etStop.setText(Html.fromHtml(text));
            }

            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
    }

    private void adjustRecyclerWidth() {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Divides before multiplying, so a 1000 px wide screen gives 333 * 2 = 666 px.
        layoutParams.width = ScreenUtil.getScreenWidth() / 3 * 2;
        mRecyclerView.setLayoutParams(layoutParams);
    }

    public void initAlarmTypes() {
        List<AlarmTypeBean.ListBean> objectList = AppState.getInstance().getClearedAlarmTypes();
        LogUtil.error(objectList.size());
        // A non-empty cached list is used as is; otherwise the types are requested from the
        // server.
        if (objectList != null && objectList.size() > 0) {
            alarmTypeAdapter = new AlarmTypeAdapter(objectList);
            mRecyclerView.setAdapter(alarmTypeAdapter);
        } else {
            RetrofitClient.getInstance().queryAlarmTypes("").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(datas -> {
                // A true result from handleResponse ends the callback with nothing else done here.
                if (RetrofitClient.handleResponse(datas)) {
                    return;
                }
                LogUtil.error("获取" + datas.getList().size());
                if (datas.getList().size() <= 0) {
                    ToastUtil.showToastRes(R.string.toast_no_alarm_info_type);
                    return;
                }
                // The fetched list is stored first, and the adapter is built from AppState's
                // cleared copy, the same source the cached branch uses.
                AppState.getInstance().setAlarmTypes(datas.getList());
                alarmTypeAdapter = new AlarmTypeAdapter(AppState.getInstance().getClearedAlarmTypes());
                mRecyclerView.setAdapter(alarmTypeAdapter);
            }, throwable -> ToastUtil.showToastRes(R.string.toast_request_error));
        }
    }

    @Override
    public void doSearch() {
        // Ignores a search while a request is running; the flag is set just before the request and
        // cleared in both callbacks.
        if (isLoading) {
            return;
        }
        startTime = tvStartTime.getText().toString();
        endTime = tvOverTime.getText().toString();
        speedText = etSpeed.getText().toString().trim();
        // Duration is entered in whole minutes, an empty field as 0, and sent as hh:mm:ss. For
        // example, 5 becomes 5 * 1000 * 60 = 300000 ms before formatting.
        durationText = etDuration.getText().toString().trim();
        //0-n分钟 转成hh:mm:ss
        durationText = AppUtils.formatDuration("hh:mm:ss", Integer.valueOf(durationText.isEmpty() ? "0" : durationText) * 1000 * 60);

        originalStartTime = startTime;
        originalEndTime = endTime;

        // A true result from validateRange stops the search before any request.
        if (validateRange(startTime, endTime)) {
            return;
        }

        // Converts both displayed times from the inherited dateTimeFormat to the compact
        // yyyyMMddHHmmss form sent in the request.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            startTime = sdf.format(dateTimeFormat.parse(startTime));
            endTime = sdf.format(dateTimeFormat.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If the types were never loaded, nothing can be chosen, so the user is asked to choose.
        if (alarmTypeAdapter == null) {
            ToastUtil.showToastRes(R.string.toast_choose_alarm_info_type);
            return;
        }
        List<AlarmTypeBean.ListBean> list = alarmTypeAdapter.getItems();
        StringBuilder alarmBuilder = new StringBuilder();
        // Joins the ids of checked items with commas, so checked ids 3 and 7 give "3,7," before
        // the trailing comma is removed.
        for (AlarmTypeBean.ListBean bean : list) {
            if (!bean.isChecked()) continue;
            alarmBuilder.append(bean.getId()).append(',');
        }

        // With no checked item the builder stays empty and the search stops.
        if (alarmBuilder.length() <= 0) {
            ToastUtil.showToastRes(R.string.toast_choose_alarm_info_type);
            return;
        }
        // Drops the trailing comma; the builder holds at least one id here, so the index is valid.
        alarmBuilder.deleteCharAt(alarmBuilder.length() - 1);

        isLoading = true;
        AppUtils.showLoading(this);
        RetrofitClient.getInstance().queryHistoryAlarm(carId, startTime, endTime, alarmBuilder.toString(), speedText, durationText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(data -> {
                    // The loading dialog and flag are reset before any result check, so an error
                    // code or an empty list still allows a new search.
                    AppUtils.dismissLoading();
                    isLoading = false;
                    if (RetrofitClient.handleResponse(data)) {
                        return;
                    }
                    // An empty result shows a toast and keeps the user on this form.
                    if (data.getList().size() <= 0) {
                        ToastUtil.showToastRes(R.string.toast_no_alarm_info);
                        return;
                    }
                    // AppState's query fields are set to the results, title, displayed start and end
                    // times, two response values and the plate before QueryInfoActivity starts.
                    AppState.getInstance().setQueryResults(data.getList());
                    // 窗口显示
                    AppState.getInstance().setQueryTitle(getString(R.string.query_history_alarm));
                    AppState.getInstance().setQueryStartTime(originalStartTime);
                    AppState.getInstance().setQueryEndTime(originalEndTime);
                    AppState.getInstance().setQueryDuration(data.getLongX());
                    AppState.getInstance().setQueryTotal(data.getTotal());
                    AppState.getInstance().setQueryPlate(plate);
                    startActivity(new Intent(this, QueryInfoActivity.class));
                }, throwable -> {
                    // Failures reset the same state as success and show a generic request error.
                    AppUtils.dismissLoading();
                    isLoading = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer open, back only closes it and returns false without passing the key on;
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerOpened) {
            mDrawerLayout.closeDrawers();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
