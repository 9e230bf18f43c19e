/*
 * Shared screen for time-bounded queries on one vehicle. It holds the chosen car, a start and an
 * end time shown as text, and a grid of quick ranges, and leaves loading and searching to
 * subclasses through initData and doSearch. onCreate sets up the formats and the time snapshots,
 * presets the range and builds the grid, then calls initData and initListener, and only after that
 * reads carId, plate and carName from the intent. The start and end TextViews hold the range:
 * pickers, quick-range taps and the range helpers all read or write their text in the yyyy-MM-dd
 * HH:mm pattern.
 */
package com.valvatra.lib_log.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.baselibrary.FastTimeAdapter;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.DateUtil;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.baselibrary.widge.DateTimePicker;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseQueryActivity extends FinalBaseActivity {

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R2.id.tv_start_time)
    protected
    TextView tvStartTime;
    @BindView(R2.id.ll_plate)
    LinearLayout imgCarChoose;
    @BindView(R2.id.ll_start_time)
    LinearLayout imgChooseStart;
    @BindView(R2.id.ll_over_time)
    LinearLayout imgChooseEnd;
    @BindView(R2.id.tv_over_time)
    protected
    TextView tvOverTime;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_search)
    TextView tvSearch;

    //时间日期的Picker------
    public DateTimePicker timePicker;
    /**
     * Created in onCreate with the pattern yyyy-MM-dd HH:mm; every time that is parsed from or
     * shown in the views goes through it.
     */
    public SimpleDateFormat dateTimeFormat;
    public SimpleDateFormat timeFormat;
    /**
     * Tells the shared picker callback whether to write into the start view or the end view; the
     * click listeners set it before opening the picker.
     */
    private boolean isSelectingStart = true;
    public String carId = "", plate = "";


    /**
     * Snapshot taken when onCreate ran; preset ranges end at this value, not at the moment a chip
     * is tapped.
     */
    public String defaultEndTime = "";
    public String currentDateTime = "";
    public String currentTime = "";
    private FastTimeAdapter timeAdapter;
    public boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_queryphoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //这里会有重复的代码-
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeFormat = new SimpleDateFormat("HH:mm");
        defaultEndTime = dateTimeFormat.format(new Date());
        currentDateTime = dateTimeFormat.format(new Date());
        currentTime = timeFormat.format(new Date());
        // defaultEndTime must be set first, because setDefaultRange writes it into the end view
        // and then derives the start from that text.
        setDefaultRange(3, 10);
        //功能页的首页  时间不能早于1989年
        setupTimePicker(defaultEndTime);

        // Four columns, so the eight quick-range labels below fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        timeAdapter = new FastTimeAdapter();
        mRecyclerView.setAdapter(timeAdapter);
        // Order matters: the item-click switch maps positions 0 to 7 to these labels in this
        // order.
        List<String> timeList = new ArrayList<>();
        timeList.add(getString(R.string.query_ont));
        timeList.add(getString(R.string.query_five));
        timeList.add(getString(R.string.query_ten));
        timeList.add(getString(R.string.query_fifteen));
        timeList.add(getString(R.string.query_twenty));
        timeList.add(getString(R.string.query_thirty));
        timeList.add(getString(R.string.query_sixty));
        timeList.add(getString(R.string.query_ninety));
        timeAdapter.setNewData(timeList);
        // initData runs before the intent extras are read below, so at that point carId and plate
        // still hold their empty defaults.
        initData();
        initListener();

        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        plate = intent.getStringExtra("plate");
        String carName = intent.getStringExtra("carName");

        // When plate and carName differ, plate itself becomes plate(carName), for example A123 and
        // Truck give A123(Truck), and that combined text is what the last setText leaves on
        // screen.
        if (plate != null && !plate.equals("")) {
            if(!plate.equals(carName)){
                //如果车名和车牌不相等 显示车牌和车名
                plate =plate+ "("+carName+")";
                tvCarNumber.setText(plate + "(" + carName + ")");
            }
            tvCarNumber.setText(plate);
        }

        // A car passed in by the caller stays fixed with the chooser row disabled; the user can
        // pick a car only when carId is absent or empty.
        if (carId != null && !carId.equals("")) {
            imgCarChoose.setEnabled(false);
        } else {
            imgCarChoose.setEnabled(true);
        }
    }

    /**
     * Builds a new picker each time, bounded from 1989-01-01 00:00 to now and preselecting
     * initDate. A choice equal to initDate is ignored. Any other choice clears the quick-range
     * highlight with -1 and is written to the start or end view, depending on isSelectingStart.
     */
    private void setupTimePicker(String initDate) {

        timePicker = new DateTimePicker(BaseQueryActivity.this, selectedTime -> {
            if (isSelectingStart) {
                if (selectedTime.equals(initDate)) return;
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvStartTime.setText(selectedTime);
            } else {
                if (selectedTime.equals(initDate)) return;
                timeAdapter.setSelectedPosition(-1);
                timeAdapter.notifyDataSetChanged();
                tvOverTime.setText(selectedTime);
            }
        }, "1989-01-01 00:00", dateTimeFormat.format(new Date()), initDate);
    }

    @Override
    public void initListener() {
        imgCarChoose.setOnClickListener(v ->
                ARouter.getInstance().build("/log/ChooseCarActivity")
                        .navigation(BaseQueryActivity.this, 1001));
        imgChooseStart.setOnClickListener(v -> {
            // Set before the picker is rebuilt, so its callback writes to the right view and the
            // picker opens on that view's current text.
            isSelectingStart = true;
            setupTimePicker(tvStartTime.getText().toString());
            timePicker.show();
        });
        imgChooseEnd.setOnClickListener(v -> {
            isSelectingStart = false;
            setupTimePicker(tvOverTime.getText().toString());
            timePicker.show();
        });
        tvSearch.setOnClickListener(v -> {
            AppUtils.hideKeyboard(BaseQueryActivity.this);
            // With no connection the tap does nothing; doSearch runs only when the device is
            // online.
            if (!NetworkUtils.isConnected()) {
                return;
            }
            doSearch();
        });
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            timeAdapter.setSelectedPosition(position);
            timeAdapter.notifyDataSetChanged();
            // Position 0 spans today using the start-of-day and end-of-day helpers. Positions 1 to
            // 7 call setDefaultRange with field 4 and a growing amount, so the end resets to
            // defaultEndTime and the start moves back by AppUtils.toMillis of that amount.
            switch (position) {
                case 0:
                    tvStartTime.setText(dateTimeFormat.format(getStartOfDayMillis()));
                    tvOverTime.setText(dateTimeFormat.format(getEndOfDayMillis()));
                    break;
                case 1:
                    setDefaultRange(4, 4);
                    break;
                case 2:
                    setDefaultRange(4, 9);
                    break;
                case 3:
                    setDefaultRange(4, 14);
                    break;
                case 4:
                    setDefaultRange(4, 19);
                    break;
                case 5:
                    setDefaultRange(4, 29);
                    break;
                case 6:
                    setDefaultRange(4, 59);
                    break;
                case 7:
                    setDefaultRange(4, 89);
                    break;
                default:
                    break;

            }
        });

    }

    /**
     * The end view is written first because getStartMillis parses its text to compute the start.
     */
    private void setDefaultRange(int field, int value) {
        tvOverTime.setText(defaultEndTime);
        tvStartTime.setText(dateTimeFormat.format(getStartMillis(field, value)));
    }

    public abstract void initData();

    /**
     * Returns true when the range must not be used: no car is chosen, or AppUtils.getDateTimeDiff
     * gives a non-negative difference between begin and end. Each rejecting case shows its own
     * toast, so a caller only needs to stop when the result is true.
     */
    public boolean validateRange(String begin, String end) {
        if (DateUtil.isBlank(carId)) {
            ToastUtil.showToastRes(R.string.toast_choose_car);
            return true;
        }
        //A时间大于B 返回true
        long time = AppUtils.getDateTimeDiff(begin, end);
        if (time >= 0) {
            ToastUtil.showToastRes(R.string.toast_begin_over);
            return true;
        } else {
            LogUtil.error(AppUtils.getDateTimeDiff(begin, end));
            return false;
        }
    }

    /**
     * Parses the end view's text and subtracts AppUtils.toMillis(value, field). If that text does
     * not parse, the method returns 0 and the start view shows a 1970 date.
     */
    private long getStartMillis(int field, int value) {
        String endDate = tvOverTime.getText().toString();
        try {
            Date date = dateTimeFormat.parse(endDate);
            long valueMilis = AppUtils.toMillis(value, field);
            return date.getTime() - valueMilis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Subtracts the HH:mm snapshot, parsed on its own as a 1970 time, from the full date-time
     * snapshot, then subtracts 28800 * 4000 = 115,200,000 ms, a product that still fits in an int.
     * The end view is parsed only for logging, but if that parse fails the method still returns 0.
     */
    private long getStartOfDayMillis() {
        String endDate = tvOverTime.getText().toString();
        try {
            LogUtil.error(dateTimeFormat.parse(endDate).getTime());
            LogUtil.error(timeFormat.parse(currentTime).getTime());
            return dateTimeFormat.parse(currentDateTime).getTime() - timeFormat.parse(currentTime).getTime() - 28800 * 4000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Follows the same steps as getStartOfDayMillis except that the last term is 28801 * 1000 =
     * 28,801,000 ms.
     */
    private long getEndOfDayMillis() {
        String endDate = tvOverTime.getText().toString();
        try {
            LogUtil.error(dateTimeFormat.parse(endDate).getTime());
            LogUtil.error(timeFormat.parse(currentTime).getTime());
            return dateTimeFormat.parse(currentDateTime).getTime() - timeFormat.parse(currentTime).getTime() - 28801 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Called by the search button only when a connection is present, after the keyboard has been
     * hidden.
     */
    public abstract  void doSearch();

    /**
     * Result of the chooser opened with 1001: when an intent comes back, plate and carId are
     * replaced together from its carNumber and carId extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    plate = data.getStringExtra("carNumber");
                    tvCarNumber.setText(plate);
                    carId = data.getStringExtra("carId");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

}
