/*
 * Searches vehicles by a typed or tapped keyword, lists the matches and, when the user confirms,
 * posts the adapter's selected vehicles on EventBus and finishes the activity. onViewCreated
 * attaches the adapter to the cars list, fills the flow layout with stored keywords and wires the
 * listeners. The keyboard search action, the search button and every keyword chip all go through
 * search(), which checks the input, stores the keyword and hands off to loadCars(). The searching
 * flag is raised before each request and lowered in both the result and error callbacks, so a
 * repeat search is ignored while one is running.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvatra.baselibrary.custom.CustomFlowLayout;
import com.valvatra.baselibrary.db.KeyWordManager;
import com.valvatra.baselibrary.bean.HotWordItem;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.baselibrary.util.DateUtil;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.adapter.CarTeamListAdapter;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.valvatra.lib_monitor.bean.FleetCarsBean;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询并显示车辆
 */

public class AddCarsFragment extends RxFragment {

    /**
     * Views from here down are filled by ButterKnife.bind in onCreateView and set back to null by
     * binder.unbind() in onDestroyView, so they may only be touched between those two calls.
     */
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Holds the Unbinder returned by ButterKnife.bind so onDestroyView can release the bound
     * views.
     */
    private Unbinder binder;
    @BindView(R.id.flow_layout)
    CustomFlowLayout flowLayout;          //热词流式布局
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    //适配器对象
    private CarTeamListAdapter adapter;
    //车辆名称
    private String carName;
    //是否是搜索状态，防止多次点击造成资源浪费
    private boolean searching = false;
    /**
     * Passed to the adapter in onViewCreated; loadCars clears and refills this same list and then
     * calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<FleetCarsBean.ListBean> cars = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's layout_ attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_add_car, null);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置热词可见
        llContainer.setVisibility(View.VISIBLE);
        //初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over the cars field, which starts empty, so the list shows nothing
        // until a search returns rows.
        adapter = new CarTeamListAdapter(cars);
        mRecyclerView.setAdapter(adapter);
        //加载热搜
        showHotWords(KeyWordManager.getInstance().loadKeyWords());
        //添加事件
        setListeners();
    }

    protected void setListeners() {
        //搜索键盘上功能
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false reports the action as not consumed, so the editor's default handling
            // still runs after search().
            return false;
        });
        //搜索按钮
        tvSearch.setOnClickListener(v -> {
            search();
        });
        //完成添加
        tvSure.setOnClickListener(v -> {
            //发送选择的车辆并结束当前页面
            EventBus.getDefault().post(new EventMessage<>(1, adapter.getCars()));
            // The activity finishes right after posting message code 1, so the receiver of code 1
            // gets adapter.getCars() as the selection and this screen does nothing more.
            getActivity().finish();
        });
    }

    /**
     * 搜索车辆
     */
    private void search() {
        //防止多次搜索加载数据
        if (searching) return;
        // Trimming turns an input of only spaces into an empty string, which the blank check below
        // rejects.
        carName = etInput.getText().toString().trim();
        // A blank keyword shows a toast and returns before the keyword is stored or the searching
        // flag is set.
        if (DateUtil.isBlank(carName)) {
            ToastUtil.showToastRes(R.string.toast_search_not_empty);
            return;
        }
        //保存关键词
        KeyWordManager.getInstance().addKeyWord(carName);
        // The keyword is saved before the request, so it stays in the keyword store even if the
        // search fails or finds nothing.
        AppUtils.hideKeyboard(getActivity());
        loadCars();
    }

    /**
     * 根据关键词加载结果
     */
    private void loadCars() {
        //显示加载对话框
        AppUtils.showLoading(getActivity());
        //在此期间禁止网络搜索
        searching = true;
        // The request runs on the io scheduler and its callbacks on the main thread; binding to
        // DESTROY disposes the subscription when the fragment is destroyed.
        MonitorApiManager.getInstance().searchCar(carName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(bean -> {
                    // The flag is lowered first, so another search is allowed even when the
                    // response is rejected or empty below.
                    searching = false;
                    AppUtils.dismissLoading();
                    // When MonitorApiManager.checkResponse(bean) returns true the callback stops
                    // here, leaving the old results and the keyword panel as they were.
                    if (MonitorApiManager.checkResponse(bean)) return;
                    //没有数据，提示
                    if (bean.getList() == null || bean.getList().size() <= 0) {
                        // An empty or missing list keeps the previous results on screen and only
                        // shows a toast.
                        ToastUtil.showToastRes(R.string.toast_no_type_car);
                        return;
                    }
                    //隐藏热词
                    llContainer.setVisibility(View.GONE);
                    //移除旧数据
                    cars.clear();
                    //添加新数据
                    cars.addAll(bean.getList());
                    //刷新列表
                    adapter.notifyDataSetChanged();

                }, throwable -> {
                    // The error path mirrors the success path: close the loading dialog and lower
                    // the flag so the user can retry.
                    AppUtils.dismissLoading();
                    searching = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    /**
     * 加载热词
     * 是动态添加TextView来实现的热词视图
     */
    private void showHotWords(List<HotWordItem> hotWords) {
        // One MarginLayoutParams object is reused for every chip; the margins are raw pixels (6
        // left and right, 3 top and bottom), not scaled for screen density.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mlp.leftMargin = 6;
        mlp.rightMargin = 6;
        mlp.topMargin = 3;
        mlp.bottomMargin = 3;
        // An empty keyword list adds no chips, leaving the flow layout empty.
        int hotSize = hotWords.size();
        for (int i = 0; i < hotSize; i++) {
            //获取热词
            final String k = hotWords.get(i).getKeyWord();
            // Each chip is a plain TextView created in code with white text on the bg_text_optimal
            // drawable.
            TextView tv = new TextView(getActivity());
            tv.setText(k);
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_text_optimal));
            //热词点击事件
            tv.setOnClickListener(v -> {
                // A tapped chip puts its keyword in the input and moves the cursor to the end, and
                // search() then reads it back from the input, so a chip tap takes the same path as
                // a typed search.
                etInput.setText(k);
                etInput.setSelection(k.length());
                search();
            });
            flowLayout.addView(tv, mlp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to MobclickAgent in the onResume and onPause pair so the
        // two calls stay matched.
        MobclickAgent.onPageStart("AddCarsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddCarsFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields are null after this.
        binder.unbind();
    }
}
