/*
 * Lets the user pick a vehicle, a time window and filter values, then fetches that vehicle's route
 * history and its alarm locations and opens HistoryInfoActivity to show them. Start and end are
 * held as "yyyy-MM-dd HH:mm" text in two TextViews, edited either through a shared DateTimePicker
 * or through a quick-range grid. The search handler validates them, converts them to
 * "yyyyMMddHHmmss" and calls queryHistoryLine. Results are stored in CarListCache before the next
 * screen starts.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatra.baselibrary.FastTimeAdapter;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.DateUtil;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.baselibrary.widge.DateTimePicker;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Route(path = "/monitor/HistoryLineActivity")
public class HistoryLineActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.tv_choose)
    TextView tvChoose;
    @BindView(R2.id.ll_choose)
    LinearLayout llChoose;
    /**
     * Tapping this row opens the car chooser. It is enabled only when no car id came in the
     * Intent.
     */
    @BindView(R2.id.ll_plate)
    LinearLayout imgCarChoose;
    @BindView(R2.id.ll_start_time)
    LinearLayout imgChooseStart;
    @BindView(R2.id.ll_over_time)
    LinearLayout imgChooseEnd;
    @BindView(R2.id.rdb_filter)
    RadioButton rdbFilter;
    @BindView(R2.id.rdb_show)
    RadioButton rdbShow;
    @BindView(R2.id.et_speed)
    EditText etSpeed;
    @BindView(R2.id.et_stop_car)
    EditText etStopCar;
    @BindView(R2.id.img_choose_open_close)
    ImageView imgChooseOpenClose;
    @BindView(R2.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Grid of quick ranges. Its selected position is reset to -1 whenever a time is picked by
     * hand, so no entry stays highlighted after a manual edit.
     */
    private FastTimeAdapter timeAdapter;

    /**
     * Car whose history is queried. It comes from the Intent or from the chooser result, and it
     * must not be blank before any search.
     */
    private String carId;
    /**
     * End-time text captured once in onCreate. Every quick range ends at this time, not at the
     * time of the tap.
     */
    private String overTimeText;
    /**
     * Tells the picker callback whether to write to the start field or the end field. It is set by
     * the row that was tapped before show().
     */
    private boolean isPickingStart = true;
    private DateTimePicker datePicker;
    /**
     * True from the start of queryHistoryLine until the history response or an error arrives; the
     * search button ignores taps in between.
     */
    private boolean isQuerying = false;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    {
        carId = "";
        overTimeText = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens for the speed and stop
        // inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        overTimeText = timeFormat.format(new Date());
        tvOverTime.setText(overTimeText);
        // Must follow the line above, because calcStartTime parses tvOverTime. The default start
        // is the end minus AppUtils.toMillis(10, 3), the same range as the fourth grid entry.
        tvStartTime.setText(timeFormat.format(calcStartTime(3, 10)));
        // Places the cursor at offsets 3 and 1 of the preset texts. The layout's initial text must
        // be at least that long, or setSelection throws.
        etSpeed.setSelection(3);
        etStopCar.setSelection(1);

        showDatePicker(overTimeText);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        timeAdapter = new FastTimeAdapter();
        mRecyclerView.setAdapter(timeAdapter);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.history_hour_one));
        list.add(getString(R.string.history_hour_three));
        list.add(getString(R.string.history_hour_five));
        list.add(getString(R.string.history_hour_ten));
        list.add(getString(R.string.history_day_one));
        list.add(getString(R.string.history_day_three));
        list.add(getString(R.string.history_day_five));
        list.add(getString(R.string.history_day_ten));

        // Labels are added in the order that the switch in initListeners maps to ranges, so
        // positions 0 to 7 must stay aligned with it.
        timeAdapter.setNewData(list);
        initCarInfo();
        initListeners();
    }

    /**
     * Reads the vehicle passed by the caller. With plate "A1" and carName "B" the label reads
     * "A1(B)"; when the two match, only the plate is shown.
     */
    private void initCarInfo() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        String plate = intent.getStringExtra("plate");
        String carName = intent.getStringExtra("carName");
        if (plate != null && !plate.equals("")) {
            if (plate.equals(carName)) {
                tvCarNumber.setText(plate);
            } else {
                tvCarNumber.setText(plate + "(" + carName + ")");
            }
        }
        if (carId == null || carId.equals("")) {
            imgCarChoose.setEnabled(true);
        } else {
            imgCarChoose.setEnabled(false);
        }
    }

    /**
     * Builds a new picker that opens at initTime and allows times from a fixed earliest value up
     * to the current minute. Picking the same text as initTime changes nothing. Any other choice
     * clears the grid selection and goes to the start or end field, as isPickingStart says.
     */
    private void showDatePicker(String initTime) {
        datePicker = new DateTimePicker(this, dateTime -> {
            if (isPickingStart) {
                if (dateTime.equals(initTime))
                    return;
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvStartTime.setText(dateTime);
            } else {
                if (dateTime.equals(initTime))
                    return;
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvOverTime.setText(dateTime);
            }
        }, "1989-01-01 00:00", timeFormat.format(new Date()), initTime);
    }

    @Override
    public void initListeners() {
        // Opens the chooser through ARouter with request code 1001; the chosen car comes back in
        // onActivityResult.
        imgCarChoose.setOnClickListener(v -> {
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance()
                    .build("/log/ChooseCarActivity").navigation(HistoryLineActivity.this, 1001);
        });

        imgChooseStart.setOnClickListener(v -> {
            if (AppUtils.isFastClick()) return;
            // The flag is set before the picker is built and shown, because the callback reads it
            // when a time is picked.
            isPickingStart = true;
            showDatePicker(tvStartTime.getText().toString());
            datePicker.show();
        });

        imgChooseEnd.setOnClickListener(v -> {
            if (AppUtils.isFastClick()) return;
            isPickingStart = false;
            showDatePicker(tvOverTime.getText().toString());
            datePicker.show();
        });

        // Toggles the filter panel. INVISIBLE keeps the panel's space in the layout, and the arrow
        // image's selected state shows whether the panel is open.
        rlChoose.setOnClickListener(v -> {
            if (llChoose.getVisibility() == View.VISIBLE) {
                llChoose.setVisibility(View.INVISIBLE);
                imgChooseOpenClose.setSelected(false);
            } else {
                imgChooseOpenClose.setSelected(true);
                llChoose.setVisibility(View.VISIBLE);
            }
        });
        tvSearch.setOnClickListener(v -> {
            if (AppUtils.isFastClick()) return;
            if (!NetworkUtils.isNetworkAvailable()) return;
            if (isQuerying) {
                return;
            }
            String beginTime = tvStartTime.getText().toString();
            String overTime = tvOverTime.getText().toString();
            String maxSpeed = etSpeed.getText().toString();
            String stopTime = etStopCar.getText().toString();
            // checkQueryParams returns true when the input is rejected, after it has shown the
            // reason.
            if (checkQueryParams(beginTime, overTime)) {
                return;
            }
            // Converts both times to the request format, with seconds as 00. If parsing fails, the
            // trace is printed and any string not yet converted is sent as it was shown.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            try {
                beginTime = format.format(timeFormat.parse(beginTime));
                overTime = format.format(timeFormat.parse(overTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AppUtils.hideKeyboard(this);
            queryHistoryLine(beginTime, overTime, maxSpeed, stopTime);
        });
        // Positions 0 to 3 pass type 3 and positions 4 to 7 pass type 4, each with the values 1,
        // 3, 5 and 10 in turn. For example, position 5 gives setTimeRange(4, 3).
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            timeAdapter.setSelectedPosition(position);
            timeAdapter.notifyDataSetChanged();
            switch (position) {
                case 0:
                    setTimeRange(3, 1);
                    break;
                case 1:
                    setTimeRange(3, 3);
                    break;
                case 2:
                    setTimeRange(3, 5);
                    break;
                case 3:
                    setTimeRange(3, 10);
                    break;
                case 4:
                    setTimeRange(4, 1);
                    break;
                case 5:
                    setTimeRange(4, 3);
                    break;
                case 6:
                    setTimeRange(4, 5);
                    break;
                case 7:
                    setTimeRange(4, 10);
                    break;
            }
        });
    }

    /**
     * Resets the end field first because calcStartTime reads it. The start then becomes
     * overTimeText minus AppUtils.toMillis(value, type).
     */
    private void setTimeRange(int type, int value) {
        tvOverTime.setText(overTimeText);
        tvStartTime.setText(timeFormat.format(calcStartTime(type, value)));
    }


    /**
     * Sends the history request on the io scheduler, drops the result if the activity is destroyed
     * first, and handles it on the main thread.
     */
    private void queryHistoryLine(String beginTime, String overTime, String maxSpeed, String stopTime) {
        isQuerying = true;
        AppUtils.showLoading(HistoryLineActivity.this);
        MonitorApiManager.getInstance().getHistoryLine(
                carId,
                beginTime,
                overTime,
                rdbFilter.isChecked(),
                maxSpeed,
                stopTime,
                false
        ).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    AppUtils.dismissLoading();
                    isQuerying = false;
                    // Only response code "1" is handled. Any other code ends with the loading
                    // indicator hidden and no message shown.
                    if (bean.getRspCode().equals("1")) {
                        if (bean.getList().size() <= 1) {
                            ToastUtil.showToastRes(R.string.toast_no_history_line);
                        } else {
                            // Stored before the alarm request, so the route is already in the
                            // cache when HistoryInfoActivity opens.
                            CarListCache.getInstance().setHistoryLine(bean);
                            //请求报警位置列表
                            MonitorApiManager.getInstance().getAlarmLocation(
                                    carId,
                                    beginTime,
                                    overTime,
                                    rdbFilter.isChecked(),
                                    maxSpeed,
                                    stopTime,
                                    true
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(alarmBean -> {
                                        // The pages read the alarms when they are created, so
                                        // HistoryInfoActivity starts only once they are stored.
                                        if (MonitorApiManager.checkResponse(alarmBean)) {
                                            return;
                                        }
                                        CarListCache.getInstance().setAlarmLocation(alarmBean);
                                        startActivity(new Intent(HistoryLineActivity.this, HistoryInfoActivity.class));
                                    });
                        }
                    }
                }, throwable -> {
                    // Any failure of the history request clears the flag, hides the loading
                    // indicator and shows a generic error toast.
                    AppUtils.dismissLoading();
                    isQuerying = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }


    /**
     * Returns true, after showing a toast, when no car is chosen, when
     * AppUtils.getDateTimeDiff(begin, over) is zero or more, or when its absolute value exceeds
     * ten days.
     */
    private boolean checkQueryParams(String beginTime, String overTime) {
        if (DateUtil.isBlank(carId)) {
            ToastUtil.showToastRes(R.string.toast_choose_car);
            return true;
        }
        long timeDiff = AppUtils.getDateTimeDiff(beginTime, overTime);
        if (timeDiff >= 0) {
            ToastUtil.showToastRes(R.string.toast_begin_over);
            return true;
        }
        timeDiff = Math.abs(AppUtils.getDateTimeDiff(beginTime, overTime));
        // at most ten days
        if (timeDiff > 864000000L) {
            ToastUtil.showToastRes(R.string.toast_over_ten);
            return true;
        }
        return false;
    }


    /**
     * Parses the current end field and subtracts AppUtils.toMillis(value, type). If parsing fails,
     * it prints the trace and returns 0.
     */
    private long calcStartTime(int type, int value) {
        String overTime = tvOverTime.getText().toString();
        try {
            long overTimestamp = timeFormat.parse(overTime).getTime();
            long duration = AppUtils.toMillis(value, type);
            return overTimestamp - duration;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 1001 from the car chooser, and only when it returned data. The
        // result replaces both the shown plate and carId.
        if (requestCode == 1001 && data != null) {
            tvCarNumber.setText(data.getStringExtra("carNumber"));
            carId = data.getStringExtra("carId");
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.history_line);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
