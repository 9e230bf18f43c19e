/*
 * Collects a car and a date range, requests daily mileage for them and opens QueryInfoActivity
 * with the result. The car comes either from intent extras or from the car chooser's result
 * (request code 1001). Dates are set by a picker dialog or by eight preset chips in a grid. A
 * successful, non-empty response is written into the AppState singleton before the result screen
 * starts, because that screen reads only from there. The isQuerying flag blocks a second request
 * until the first one succeeds or fails.
 */
package com.valvatra.lib_log.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.baselibrary.FastTimeAdapter;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.DateUtil;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.baselibrary.widge.DateTimePicker;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.api.RetrofitClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ARouter can open this screen by this path; the car chooser is reached the same way.
 */
@Route(path = "/log/QueryMileageActivity")
public class QueryMileageActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R2.id.tv_start_time)
    protected TextView tvStartTime;
    @BindView(R2.id.tv_over_time)
    protected TextView tvOverTime;
    /**
     * Stays empty until initCarFromIntent or a car-chooser result fills it; a blank value stops
     * the query in checkQueryParams.
     */
    public String carId = "";
    public String plate = "";
    /**
     * Both fields hold the same formatted date: todayText is the end date for presets, and
     * todayDate is the base for the first preset.
     */
    public String todayText = "";
    public String todayDate = "";
    @BindView(R2.id.ll_plate)
    LinearLayout imgCarChoose;
    @BindView(R2.id.ll_start_time)
    LinearLayout imgChooseStart;
    @BindView(R2.id.ll_over_time)
    LinearLayout imgChooseEnd;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private FastTimeAdapter timeAdapter;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    /**
     * Tells the shared date-picker callback which field to write into, so it must be set before
     * the dialog is shown.
     */
    private boolean isStartPicking = true;
    /**
     * Rebuilt each time a date field is tapped, so its initial date is always the field's current
     * text.
     */
    public DateTimePicker dateDialog;
    /**
     * A yyyy-MM-dd format in the default locale, used to display, parse and compute every date on
     * this screen.
     */
    public SimpleDateFormat dateFormat;
    public boolean isQuerying = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_queryphoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before showDatePicker below, which formats today's date with it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todayText = dateFormat.format(new Date());
        todayDate = dateFormat.format(new Date());
        tvOverTime.setText(todayText);
        tvStartTime.setText(todayText);
        // Builds an initial dialog so dateDialog is never null; the click handlers replace it
        // anyway.
        showDatePicker(todayText);
        // With four columns, the eight presets fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        timeAdapter = new FastTimeAdapter();
        mRecyclerView.setAdapter(timeAdapter);
        // The order of these labels must match the case positions 0 to 7 in the preset click
        // handler.
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.query_ont));
        strings.add(getString(R.string.query_five));
        strings.add(getString(R.string.query_ten));
        strings.add(getString(R.string.query_fifteen));
        strings.add(getString(R.string.query_twenty));
        strings.add(getString(R.string.query_thirty));
        strings.add(getString(R.string.query_sixty));
        strings.add(getString(R.string.query_ninety));
        timeAdapter.setNewData(strings);
        // Must run after timeAdapter is created, because it registers a click listener on it.
        initListeners();
        initCarFromIntent();
    }

    /**
     * Reads the carId, plate and carName extras. When the plate is non-empty and differs from the
     * name, plate becomes plate(name), and the later setText shows exactly that; a null carName
     * gives the text "null" in the brackets.
     */
    private void initCarFromIntent() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        plate = intent.getStringExtra("plate");
        String carName = intent.getStringExtra("carName");
        if (plate != null && !plate.equals("")) {
            if (!plate.equals(carName)) {
                plate = plate+"("+carName+")";
                tvCarNumber.setText(plate+"("+carName+")");
            }
            tvCarNumber.setText(plate);
        }
        // A car passed in by the caller locks the chooser; without one, the chooser stays enabled.
        if (carId == null || carId.equals("")) {
            imgCarChoose.setEnabled(true);
        } else {
            imgCarChoose.setEnabled(false);
        }

    }

    /**
     * The callback ignores a date equal to the field's initial text, which keeps any highlighted
     * preset. Any other date clears the preset highlight (position -1) and goes into the start or
     * end field, depending on isStartPicking. Selection is limited from "1989-01-01" to today.
     */
    private void showDatePicker(String initDate) {
        dateDialog = new DateTimePicker(this, string -> {
            if (isStartPicking) {
                if (string.equals(initDate)) return;
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvStartTime.setText(string);
            } else {
                if (string.equals(initDate)) return;
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvOverTime.setText(string);
            }
        }, "1989-01-01", dateFormat.format(new Date()), initDate, true);
    }

    @Override
    public void initListeners() {
        // The chosen car returns through onActivityResult under request code 1001.
        imgCarChoose.setOnClickListener(view ->
                ARouter.getInstance().build("/log/ChooseCarActivity")
                .navigation(QueryMileageActivity.this, 1001));
        imgChooseStart.setOnClickListener(view -> {
            isStartPicking = true;
            // The dialog is rebuilt with the field's current date before it is shown.
            showDatePicker(tvStartTime.getText().toString());
            dateDialog.show();

        });
        imgChooseEnd.setOnClickListener(view -> {
            isStartPicking = false;
            showDatePicker(tvOverTime.getText().toString());
            dateDialog.show();
        });
        tvSearch.setOnClickListener(view -> {
            AppUtils.hideKeyboard(this);
            queryMileage();
        });
        // Highlights the tapped preset, then overwrites both date fields. Picking a date manually
        // afterwards clears this highlight.
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            timeAdapter.setSelectedPosition(position);
            timeAdapter.notifyDataSetChanged();
            switch (position) {
                case 0:
                    // The first preset puts the same date in both fields: todayDate minus
                    // AppUtils.toMillis(1, 4).
                    tvStartTime.setText(dateFormat.format(parsedDateMinusDaysMillis(todayDate, 4, 1)));
                    tvOverTime.setText(dateFormat.format(parsedDateMinusDaysMillis(todayDate, 4, 1)));
                    break;
                case 1:
                    // The remaining presets keep today as the end date and move the start back by
                    // 4, 9, 14, 19, 29, 59 or 89, passed as the number to toMillis with unit 4.
                    setRangeDaysAgo(4);
                    break;
                case 2:
                    setRangeDaysAgo(9);
                    break;
                case 3:
                    setRangeDaysAgo(14);
                    break;
                case 4:
                    setRangeDaysAgo(19);
                    break;
                case 5:
                    setRangeDaysAgo(29);
                    break;
                case 6:
                    setRangeDaysAgo(59);
                    break;
                case 7:
                    setRangeDaysAgo(89);
                    break;
            }
        });
    }

    /**
     * The end field must be reset first, because daysAgoMillis reads the end field's text; in the
     * reverse order, the start would be counted back from a previously chosen end date.
     */
    private void setRangeDaysAgo(int days) {
        tvOverTime.setText(todayText);
        tvStartTime.setText(dateFormat.format(daysAgoMillis(4, days)));
    }

    /**
     * Returns true when the query must not run: when no car is chosen, or when
     * AppUtils.getDateDiff(start, end) is positive. Each case shows its own toast.
     */
    public boolean checkQueryParams(String start, String end) {
        if (DateUtil.isBlank(carId)) {
            ToastUtil.showToastRes(R.string.toast_choose_car);
            return true;
        }
        if (AppUtils.getDateDiff(start, end) > 0) {
            ToastUtil.showToastRes(R.string.toast_begin_over);
            return true;
        }
        return false;
    }

    /**
     * Parses the end field's text and subtracts AppUtils.toMillis(number, unit). If parsing fails,
     * it returns 0, which formats as the epoch date.
     */
    private long daysAgoMillis(int unit, int number) {
        String tvOverTimeText = tvOverTime.getText().toString();
        long oldTime = 0;
        try {
            oldTime = dateFormat.parse(tvOverTimeText).getTime();
            long longTime = AppUtils.toMillis(number, unit);
            return oldTime - longTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Works like daysAgoMillis but on the given string, which is logged first; it also returns 0
     * if parsing fails.
     */
    private long parsedDateMinusDaysMillis(String time, int unit, int number) {
        long oldTime = 0;
        try {
            LogUtil.error(time);
            oldTime = dateFormat.parse(time).getTime();
            long longTime = AppUtils.toMillis(number, unit);
            return oldTime - longTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Accepts any non-null data under request code 1001 without checking resultCode. The plate
     * comes from the "carNumber" extra, and no car name is appended here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            plate = data.getStringExtra("carNumber");
            tvCarNumber.setText(plate);
            carId = data.getStringExtra("carId");
        }
    }

    /**
     * Validates the input, converts both dates from yyyy-MM-dd to yyyyMMdd for the request, and
     * runs it on the io scheduler. The result is handled on the main thread, and the subscription
     * is disposed when the activity is destroyed.
     */
    public void queryMileage() {
        // Drops taps that arrive while a request is in flight.
        if (isQuerying) return;
        String start = tvStartTime.getText().toString();
        String end = tvOverTime.getText().toString();
        if (checkQueryParams(start, end)) {
            return;
        } else {
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Dates that cannot be reformatted are sent as displayed
            String queryStart = start;
            String queryEnd = end;
            try {
                // If only the end date fails to parse, the start is sent converted and the end is
                // sent as displayed.
                queryStart = newFormat.format(dateFormat.parse(start));
                queryEnd = newFormat.format(dateFormat.parse(end));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Set just before the request starts; both the success and the error callbacks clear
            // it.
            isQuerying = true;
            AppUtils.showLoading(this);
            RetrofitClient.getInstance().queryDayMileage(carId, queryStart, queryEnd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(bean -> {
                                AppUtils.dismissLoading();
                                isQuerying = false;
                                // Stops here when RetrofitClient.handleResponse returns true for
                                // this response.
                                if (RetrofitClient.handleResponse(bean)) return;
                                if (bean.getList().size() > 0) {
                                    // Every field must be stored before QueryInfoActivity starts.
                                    // The title stored here selects its mileage mode, and the
                                    // dates are stored in display form, not yyyyMMdd.
                                    AppState.getInstance().setQueryResults(bean.getList());
                                    AppState.getInstance().setQueryTitle(getString(R.string.query_mile_info));
                                    AppState.getInstance().setQueryStartTime(start);
                                    AppState.getInstance().setQueryEndTime(end);
                                    AppState.getInstance().setQueryDuration(bean.getLongX());
                                    AppState.getInstance().setQueryTotal(bean.getMile());
                                    AppState.getInstance().setQueryPlate(plate);
                                    startActivity(new Intent(this, QueryInfoActivity.class));
                                } else {
                                    ToastUtil.showToastRes(R.string.toast_no_info);
                                }
                            },
                            throwable -> {
                                // On failure, the loading indicator closes and a new query is
                                // allowed.
                                AppUtils.dismissLoading();
                                isQuerying = false;
                                ToastUtil.showToast("");
                            });
        }
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.query_mile);
    }
}
