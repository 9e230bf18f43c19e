/*
 * Shows the result of a query that another screen has already stored in the AppState singleton. It
 * reads the plate, start and end times, duration, total and result list back from AppState, and
 * the stored title picks one of three layouts and adapters: mileage, stop, or alarm as the
 * fallback. In the stop and alarm modes, tapping a row opens a detail screen. Only the row
 * position is passed, so the detail screen reads from the same stored list, and AppState must not
 * be overwritten while this screen is in use.
 */
package com.valvatra.lib_log.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.adapter.HistoryAlarmAdapter;
import com.valvatra.lib_log.adapter.QueryMileageAdapter;
import com.valvatra.lib_log.adapter.StopCarAdapter;
import com.valvatra.lib_log.bean.StopBean;

/**
 * Holds no query data of its own; every value comes from AppState when the screen is created.
 */
public class QueryInfoActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.tv_long_time)
    TextView tvLongTime;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_type_number)
    TextView tvTypeNumber;
    @BindView(R2.id.tv_query_time)
    TextView tvQueryTime;
    @BindView(R2.id.tv_date_type)
    TextView tvDateType;
    @BindView(R2.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Only one of the three adapter fields is assigned in onCreate, according to the title; the
     * other two stay null.
     */
    private QueryMileageAdapter mileageAdapter;
    private StopCarAdapter stopAdapter;
    @BindView(R2.id.tv_plate)
    TextView tvPlate;
    private HistoryAlarmAdapter alarmAdapter;
    /**
     * The layout must contain every id the binding class looks up, because each lookup is required
     * and fails if the view is missing.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_queryinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvPlate.setText(AppState.getInstance().getQueryPlate());
        tvEndTime.setText(AppState.getInstance().getQueryEndTime());
        tvLongTime.setText(AppState.getInstance().getQueryDuration());
        tvStartTime.setText(AppState.getInstance().getQueryStartTime());
        // The total arrives as a preformatted string and is inserted as the format argument of the
        // unit or count resource.
        String numbers = AppState.getInstance().getQueryTotal();
        // The title also chooses which of the three layouts and adapters is used.
        String title = AppState.getInstance().getQueryTitle();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The comparison is against the localized resource text, so it only matches if the
        // querying screen stored exactly getString of the same resource.
        if (title.equals(getString(R.string.query_mile_info))) {
            // The mileage mode leaves tvType and tvDateType with whatever the layout defines.
            tvTypeName.setText(getString(R.string.query_info_mile_num));
            tvQueryTime.setText(getString(R.string.query_time));
            tvTypeNumber.setText(getString(R.string.query_unit_mile,numbers));
            mileageAdapter = new QueryMileageAdapter(AppState.getInstance().getQueryResults());
            mRecyclerView.setAdapter(mileageAdapter);
        } else if (title.equals(getString(R.string.query_stop_info))){
            tvType.setText(getString(R.string.query_info_stop_times));
            tvTypeName.setText(getString(R.string.query_info_times));
            tvQueryTime.setText(getString(R.string.query_info_stop_long));
            tvTypeNumber.setText(getString(R.string.query_times,numbers));
            stopAdapter = new StopCarAdapter(AppState.getInstance().getQueryResults());
            mRecyclerView.setAdapter(stopAdapter);
            stopAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Reads the clicked row from the AppState list rather than from the adapter, so
                // that list must hold StopBean.ListBeanX items whose total parses as an integer.
                int status = Integer.valueOf(((StopBean.ListBeanX) AppState.getInstance().getQueryResults().get(position)).getTotal());
                // A count of zero or below shows a toast instead of opening details; for example,
                // a total of "0" never reaches StopCarInfoActivity.
                if (status<=0){
                    ToastUtil.showToastRes(R.string.toast_no_stop_record);
                }else {
                    // Only the row position is passed as "index", and the row data itself stays in
                    // AppState's query results.
                    startActivity(new Intent(this,StopCarInfoActivity.class).putExtra("index",position));
                }

            });
        } else {
            // Any title other than the mileage or stop text lands here, so alarm mode is the
            // default.
            tvTypeNumber.setText(getString(R.string.query_times, numbers));
            tvType.setText(getString(R.string.query_info_alarm_times));
            tvTypeName.setText(getString(R.string.query_info_times));
            tvQueryTime.setText(getString(R.string.query_info_alarm_long));
            tvDateType.setText(getString(R.string.query_info_alarm_type));
            alarmAdapter = new HistoryAlarmAdapter(AppState.getInstance().getQueryResults());
            mRecyclerView.setAdapter(alarmAdapter);
            // Unlike the stop mode, there is no zero-count check: every row opens
            // HistoryAlarmInfoActivity with its position as "index".
            alarmAdapter.setOnItemClickListener((adapter, view, position) ->
                    startActivity(new Intent(this,HistoryAlarmInfoActivity.class).putExtra("index",position)));
        }
    }

    /**
     * The toolbar shows the same stored title that chose the display mode.
     */
    @Override
    protected String getTitleText() {
        return AppState.getInstance().getQueryTitle();
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
