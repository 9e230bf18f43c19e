/*
 * Stop-search screen built on BaseQueryActivity, which supplies the time fields, display format,
 * vehicle id, plate, loading flag and validateRange used here. initData fills in a default minimum
 * stop of 2 minutes and wires an ACC toggle whose state is sent with the request. doSearch
 * validates the range, turns the minutes into a duration string and the times into the compact
 * request format, then calls queryStops. On a non-empty result it writes the list, title, times,
 * duration, total and plate into AppState and opens QueryInfoActivity.
 */
package com.valvatra.lib_log.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.api.RetrofitClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 停车查询
 */
@Route(path = "/log/StopCarActivity")
public class StopCarActivity extends BaseQueryActivity {

    @BindView(R2.id.tv_query_type_stop)
    TextView tvQueryTypeStop;
    @BindView(R2.id.tv_acc_state)
    TextView tvAccState;
    @BindView(R2.id.ll_stop_time)
    LinearLayout llStopTime;
    @BindView(R2.id.ll_Acc)
    LinearLayout llAcc;
    @BindView(R2.id.et_stop)
    EditText etStop;
    /**
     * Tapping it flips accOn; its background shows the current state.
     */
    @BindView(R2.id.acc_switch)
    TextView accSwitch;
    /**
     * 控制 停车时间 Acc开关
     */
    private boolean accOn = false;

    // 将页面上显示的时间 转化为请求上的时间
    private SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    @Override
    public void initData() {
        // Default minimum stop in minutes; setSelection(1) puts the cursor after the single
        // character.
        etStop.setText("2");
        etStop.setSelection(1);
        tvQueryTypeStop.setText(R.string.history_stop_time);
        llAcc.setVisibility(View.VISIBLE);
        llStopTime.setVisibility(View.VISIBLE);
        // Each tap flips accOn and updates the hint, hint colour and switch background to match.
        // accOn starts false, so the first tap turns it on, and its value at search time is sent
        // to queryStops.
        accSwitch.setOnClickListener((v) -> {
            if (accOn) {// 开 -> 关
                accOn = false;
                tvAccState.setHint(R.string.query_acc_close);// 关闭
                tvAccState.setHintTextColor(getResources().getColor(R.color.color_999));
                accSwitch.setBackgroundResource(R.mipmap.ic_switch_off);
            } else {// 关 -> 开
                accOn = true;
                tvAccState.setHint(R.string.query_acc_open);
                tvAccState.setHintTextColor(getResources().getColor(R.color.color_349));
                accSwitch.setBackgroundResource(R.mipmap.ic_switch_on);
            }
        });
    }

    /**
     * 搜索停车查询
     */
    @Override
    public void doSearch() {
        // Ignored while a request is pending. Both callbacks reset isLoading.
        if (isLoading) {
            return;
        }
        String startTime = tvStartTime.getText().toString();
        String endTime = tvOverTime.getText().toString();
        // Read as whole minutes, an empty field as 0 (no minimum). Further down, 2 becomes 120000
        // ms and is sent as a duration in the "hh:mm:ss" pattern.
        String stopTime = etStop.getText().toString().trim();
        // 参数合法性检测  开始迟于结束
        if (validateRange(startTime, endTime)) {
            // A true result from validateRange stops the search before anything is converted or
            // sent.
            return;
        }
        // 停车时长（分钟）转为 hh:mm:ss
        stopTime = AppUtils.formatDuration("hh:mm:ss", Integer.valueOf(stopTime.isEmpty() ? "0" : stopTime).intValue() * 1000 * 60);
        // Start as the display strings, so these are sent unchanged if parsing fails below.
        String queryStart = startTime;
        String queryEnd = endTime;
        try {
            queryStart = compactDateFormat.format(dateTimeFormat.parse(startTime));
            queryEnd = compactDateFormat.format(dateTimeFormat.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Set only after validation passes, and cleared in both callbacks.
        isLoading = true;
        AppUtils.showLoading(this);
        // Runs on IO and delivers on the main thread. It is disposed on DESTROY, so the callbacks
        // never touch a destroyed screen.
        RetrofitClient.getInstance().queryStops(carId, queryStart, queryEnd, stopTime, accOn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(stopBean -> {
                    AppUtils.dismissLoading();
                    isLoading = false;
                    if (RetrofitClient.handleResponse(stopBean)) {// 错误处理
                        return;
                    }
                    if (stopBean.getList().size() <= 0) {// 空
                        ToastUtil.showToastRes(R.string.toast_no_info);
                        return;
                    }
                    // 成功
                    AppState.getInstance().setQueryResults(stopBean.getList());
                    AppState.getInstance().setQueryTitle(getString(R.string.query_stop_info));
                    // AppState receives the display-form times, not the compact ones sent in the
                    // request.
                    AppState.getInstance().setQueryStartTime(startTime);
                    AppState.getInstance().setQueryEndTime(endTime);
                    // Duration and total come from the response bean, not from the request values.
                    AppState.getInstance().setQueryDuration(stopBean.getLongX());
                    AppState.getInstance().setQueryTotal(stopBean.getTotal());
                    AppState.getInstance().setQueryPlate(plate);
                    // QueryInfoActivity must read its data from AppState, because this Intent
                    // carries none.
                    startActivity(new Intent(StopCarActivity.this, QueryInfoActivity.class));
                }, throwable -> {
                    AppUtils.dismissLoading();
                    isLoading = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }


    @Override
    public String getTitleText() {
        return getString(R.string.stop_car);
    }
}
