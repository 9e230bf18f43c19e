/*
 * Lets the user choose a vehicle and a start and end time, then requests photos for that vehicle
 * and range. The time range can come from a grid of eight quick ranges or from a wheel picker.
 * onCreate fixes currentTime once and fills both time fields with the setTimeRange(3, 10) default.
 * It then builds the quick-range grid, wires the listeners and reads the vehicle from the
 * launching Intent. The two time TextViews are the shared state that quick ranges, picker
 * callbacks and query() all read or write. A search validates the fields and converts them to the
 * compact request format; a non-empty result is stored in AppState and PhotoListActivity is
 * opened.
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
import com.valvatra.baselibrary.util.NetworkUtils;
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
 * 拍照查询
 */
@Route(path = "/log/QueryPhotoActivity")
public class QueryPhotoActivity extends FinalBaseActivity {


    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_car_number)
    TextView tvCarNumber; // plate
    @BindView(R2.id.ll_plate)
    LinearLayout imgCarChoose; // 选择车辆
    @BindView(R2.id.ll_start_time)
    LinearLayout imgChooseStart; // 开始时间
    @BindView(R2.id.ll_over_time)
    LinearLayout imgChooseEnd; // 结束时间
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * 控制 开始/结束 时间的滚轮展现
     */
    private boolean isPickingStart = true;
    /**
     * Empty means no vehicle is chosen. A non-empty value from the Intent locks the vehicle
     * chooser, and a result from the chooser replaces it.
     */
    String carId = "";// 车辆ID
    /**
     * Set once in onCreate at minute precision. Every quick range ends here, so a range ends at
     * the moment the screen opened, not at the moment of the click.
     */
    String currentTime = "";// 当前时间

    /**
     * Set just before a request and cleared in both the success and error callbacks. While it is
     * true, query() returns at once, so repeated taps send only one request.
     */
    public boolean querying = false;
    /**
     * Rebuilt each time either time field is opened, so its initial value matches the field being
     * edited.
     */
    private DateTimePicker timePicker;// 时间选择滚轮控件
    /**
     * Minute-precision display format shared by the picker's upper bound, setTimeRange, the
     * parsing in checkQueryParams and the conversion in query().
     */
    private SimpleDateFormat dateTimeFormat; // 页面显示的时间格式
    private FastTimeAdapter timeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_queryphoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 时间
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Must be set before setTimeRange, which writes this value to the end field and derives
        // the start from it.
        currentTime = dateTimeFormat.format(new Date());
        // 默认10个小时
        setTimeRange(3, 10);
        // 快速选择
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        timeAdapter = new FastTimeAdapter();
        mRecyclerView.setAdapter(timeAdapter);
        // The order in which labels are added fixes positions 0–7, which the item click listener
        // maps to ranges.
        List<String> timeList = new ArrayList<>();
        timeList.add(getString(R.string.history_hour_one));
        timeList.add(getString(R.string.history_hour_three));
        timeList.add(getString(R.string.history_hour_five));
        timeList.add(getString(R.string.history_hour_ten));
        timeList.add(getString(R.string.history_day_one));
        timeList.add(getString(R.string.history_day_three));
        timeList.add(getString(R.string.history_day_five));
        timeList.add(getString(R.string.history_day_ten));
        timeAdapter.setNewData(timeList);
        // Runs after the adapter exists, because setListeners attaches the quick-range click
        // handler to timeAdapter.
        setListeners();
        // 开始 结束 时间选择器
        showTimePicker(currentTime);
        initCarFromIntent();
    }

    /**
     * 从Intent中解析车辆信息
     */
    private void initCarFromIntent() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        String plate = intent.getStringExtra("plate");
        String carName = intent.getStringExtra("carName");
        // The shown car text is also stored as AppState's query plate, so the two stay in step. The
        // car name is added only when it differs from the plate.
        if (plate != null && !plate.equals("")) {
            if (plate.equals(carName)) {
                tvCarNumber.setText(plate);
                AppState.getInstance().setQueryPlate(plate);
            } else {
                tvCarNumber.setText(plate + "(" + carName + ")");
                AppState.getInstance().setQueryPlate(plate + "(" + carName + ")");
            }
        }
        // A vehicle passed in by the caller cannot be changed on this screen; without one, the row
        // opens the chooser.
        if (carId != null && !carId.equals("")) {
            imgCarChoose.setEnabled(false);
        }else {
            imgCarChoose.setEnabled(true);
        }
    }

    /**
     * 初始化时间选择器
     *
     * @param initDate 选择器的初始时间
     */
    private void showTimePicker(final String initDate) {
        // The callback reads isPickingStart when a date is confirmed, so callers set that flag
        // before show(). A confirmed date equal to initDate changes nothing and leaves the
        // quick-range selection as it is. The picker accepts times from a fixed lower bound up to
        // the moment it is built.
        timePicker = new DateTimePicker(this, date -> {
            if (isPickingStart) {// 开始时间
                if (date.equals(initDate)) {// 未改变
                    return;
                }
                // A manual change no longer matches any quick range, so the adapter's selected
                // position is reset to -1 and the grid is redrawn.
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvStartTime.setText(date);
            } else {
                if (date.equals(initDate)) {
                    return;
                }
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvOverTime.setText(date);
            }
        }, "1989-01-01 00:00", dateTimeFormat.format(new Date()), initDate);
    }

    @Override
    public void setListeners() {
        // 1001 is the request code that onActivityResult handles for the returned vehicle.
        imgCarChoose.setOnClickListener(v->{
            ARouter.getInstance().build("/log/ChooseCarActivity")
                    .navigation(this,1001);
        });
        // 本地时间选择
        // 开始时间
        imgChooseStart.setOnClickListener(v -> {
            // Set before the picker is built, so its callback writes to the start field; the
            // field's current text becomes the picker's initial value.
            isPickingStart = true;
            showTimePicker(tvStartTime.getText().toString());
            timePicker.show();
        });
        // 结束时间
        imgChooseEnd.setOnClickListener(v -> {
            isPickingStart = false;
            showTimePicker(tvOverTime.getText().toString());
            timePicker.show();
        });

        tvSearch.setOnClickListener(v -> {
            // Without a network no request is made, and no message is shown from this listener.
            if (!NetworkUtils.isNetworkAvailable()) {
                return;
            }
            query();
        });

        // 快速选择
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 0–3 use unit 3 and positions 4–7 use unit 4, each with amounts 1, 3, 5 and
            // 10. For example, position 5 calls setTimeRange(4, 3).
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
     * 设置起止时间
     * @param unit 时间单位类型（3：小时，4：天）
     * @param amount 时间数量
     */
    private void setTimeRange(int unit, int amount) {
        // The end field must be written first, because computeStartTime reads the end back from
        // tvOverTime. With currentTime at 10:00, setTimeRange(3, 1) gives 09:00 to 10:00.
        tvOverTime.setText(currentTime);
        tvStartTime.setText(dateTimeFormat.format(computeStartTime(unit, amount)));
    }

    /**
     * 发起拍照查询
     */
    public void query() {
        if (querying) {
            return;
        }
        String startTime = tvStartTime.getText().toString();
        String endTime = tvOverTime.getText().toString();
        // 参数检查
        if (checkQueryParams(carId, startTime, endTime)) {
            return;
        }
        // Request times carry seconds but the display form has only minutes, so 09:30 is sent
        // ending in 093000. If parsing fails, the display strings are sent unchanged.
        SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        try {
            startTime = compactDateFormat.format(dateTimeFormat.parse(startTime));
            endTime = compactDateFormat.format(dateTimeFormat.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Set only after validation passes, so a rejected search never leaves the flag set.
        querying = true;
        AppUtils.showLoading(this);
        // The request runs on the IO scheduler and its results are delivered on the main thread.
        // The subscription is disposed on DESTROY, so the callbacks do not run for a destroyed
        // screen.
        RetrofitClient.getInstance().queryPhotos(carId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(photoBean -> {
                    AppUtils.dismissLoading();
                    querying = false;
                    // A true result means handleResponse has already dealt with an error response;
                    // the list is read only when it returns false.
                    if (RetrofitClient.handleResponse(photoBean)) {// 错误处理
                        return;
                    }
                    if (photoBean.getList().size() <= 0) {// 空
                        ToastUtil.showToastRes(R.string.toast_no_info);
                        return;
                    }
                    // 成功，跳转
                    AppState.getInstance().setQueryResults(photoBean.getList());
                    // Results reach the next screen through AppState, because this Intent carries
                    // no data.
                    startActivity(new Intent(QueryPhotoActivity.this, PhotoListActivity.class));
                }, throwable -> {
                    AppUtils.dismissLoading();
                    querying = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    /**
     * 参数检查
     * @return 参数不合法时返回 true
     */
    private boolean checkQueryParams(String carId, String startTime, String endTime) {
        // A blank vehicle id is rejected before the times are looked at.
        if (DateUtil.isBlank(carId)) {
            ToastUtil.showToastRes(R.string.toast_choose_car);
            return true;
        }
        try {
            // An end time at or after the current moment is rejected. If the text cannot be
            // parsed, this check is skipped and the interval check still runs.
            long compareTime = dateTimeFormat.parse(endTime).getTime() - (new Date()).getTime();
            if (compareTime >= 0) {
                ToastUtil.showToastRes(R.string.toast_over_begin);
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A result of zero or more from getDateTimeDiff counts as start not before end, and the
        // search is rejected.
        long timeInterval = AppUtils.getDateTimeDiff(startTime, endTime);
        if (timeInterval >= 0) {
            ToastUtil.showToastRes(R.string.toast_begin_over);
            return true;
        }
        return false;
    }

    /**
     * 计算开始时间
     * @param type 时间单位类型（3：小时，4：天）
     * @param number 数量
     * @return 计算出來的时间
     */
    private long computeStartTime(int type, int number) {
        // With unit 3, amount 5 and an end of 10:00, the
        // start is 05:00. On a parse failure 0 is returned, which formats as the epoch.
        String endTime = tvOverTime.getText().toString();
        try {
            long endMillis = dateTimeFormat.parse(endTime).getTime();
            // 间隔时长
            long interval = AppUtils.toMillis(number,type);
            return endMillis - interval;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Only 1001 from the car chooser is handled. resultCode is not checked, and a null Intent
     * leaves the current car in place. The plate shown here also replaces AppState's query plate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    // The text, the id and the AppState plate are all read from the result extras;
                    // a missing extra makes that value null.
                    tvCarNumber.setText(data.getStringExtra("carNumber"));
                    carId = data.getStringExtra("carId");
                    AppState.getInstance().setQueryPlate(data.getStringExtra("carNumber"));
                }
                break;
        }
    }

    @Override
    protected String getTitleText() {
        // Overrides the base-class hook that supplies the toolbar title.
        return getString(R.string.query_photo);
    }

    @Override
    protected Toolbar getToolbar() {
        // Hands the bound toolbar to FinalBaseActivity.
        return mToolbar;
    }

}
