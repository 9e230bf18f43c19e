/*
 * Lets the user pick a vehicle and then fetch and list all of its data in one request. Tapping the
 * plate row opens ChooseCarActivity with request code 1001, and onActivityResult stores the
 * returned car id and shows the plate. Tapping the fetch button needs that id. It shows a loading
 * dialog, calls getCanData on the io scheduler, and back on the main thread either fills
 * AlldataAdapter or shows the empty view. The subscription is bound to DESTROY, so a response that
 * arrives after the activity closes is dropped.
 */
package com.valvatra.lib_log.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.adapter.AlldataAdapter;
import com.valvatra.lib_log.api.RetrofitClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/log/AllDateActivity")
public class AllDateActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_singer_plate)
    TextView tvSingerPlate;
    @BindView(R2.id.ll_plate_singer)
    LinearLayout llPlateSinger;
    @BindView(R2.id.tv_get_all_date)
    TextView tvGetAllDate;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    //选择车辆的ID
    private String carId = "";
    /**
     * Inflated once in onCreate and reused each time a request returns no usable data.
     */
    private View emptyView;
    private AlldataAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alldate;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.all_data);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListener();
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params but appears only through adapter.setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecycleView.getParent(), false);
        adapter = new AlldataAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        llPlateSinger.setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseCarActivity.class), 1001));

        tvGetAllDate.setOnClickListener(v -> {
            // carId starts empty and changes only in onActivityResult, so no request is sent until
            // a vehicle has been picked.
            if (carId.isEmpty()) {
                ToastUtil.showToast("请选择车辆");
                return;
            }
            AppUtils.showLoading(this);
            RetrofitClient.getInstance().getCanData(carId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(carAllDataBean -> {
                                AppUtils.dismissLoading();
                                // handleResponse returns true for a null bean or RspCode "0", so
                                // the list is cleared and the empty view shown; any other code
                                // puts the bean's list into the adapter.
                                if (RetrofitClient.handleResponse(carAllDataBean)) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.setNewData(carAllDataBean.getList());
                                }
                            }
                            , throwable -> {
                                // Network and parse errors also close the loading dialog, so it
                                // does not stay on screen after a failed request.
                                AppUtils.dismissLoading();
                                ToastUtil.showToastRes(R.string.toast_request_error);
                            });

        });
    }

    /**
     * Request code 1001 matches the one used to open ChooseCarActivity; the carNumber and carId
     * extras are read only when an intent came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    tvSingerPlate.setText(data.getStringExtra("carNumber"));
                    carId = data.getStringExtra("carId");
                }
                break;
            default:
                break;
        }
    }
}
