/*
 * Searches cars on the server by a typed keyword and lets the user pick one from the results. A
 * search can start from the keyboard's search action, the search button or a tap on a saved
 * keyword tag. doSearch trims and checks the text, saves the keyword and calls requestSearch,
 * which replaces the results on success. Tapping a row only marks it in selectedIndex. The confirm
 * button adds that car to the choose history, sends carId and a label to the host with result code
 * 1001 and finishes it.
 */
package com.valvatra.lib_log.fragment;

import android.content.Intent;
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
import com.valvatra.baselibrary.bean.HotWordItem;
import com.valvatra.baselibrary.db.ChooseCarManager;
import com.valvatra.baselibrary.db.KeyWordManager;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.DateUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.adapter.SearchCarAdapter;
import com.valvatra.lib_log.api.RetrofitClient;
import com.valvatra.lib_log.bean.FleetCarsBean;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchCarFragment extends RxFragment {

    private Unbinder unbinder;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.flow_layout)
    CustomFlowLayout flowLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private String keyword;
    private int selectedIndex = -1;
    private SearchCarAdapter searchAdapter;
    /**
     * The list is refilled in place with clear and addAll, followed by notifyDataSetChanged,
     * rather than replaced by a new list.
     */
    private List<FleetCarsBean.ListBean> cars = new ArrayList<>();
    /**
     * Set while a search request is running; doSearch returns early while it is true, so one
     * request runs at a time.
     */
    private boolean searching = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_car, null);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the keyword tag area, which is hidden again once results arrive.
        llContainer.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new SearchCarAdapter(cars);
        mRecyclerView.setAdapter(searchAdapter);
        // Tags are built only here, so a keyword saved during this view does not show as a tag
        // until the view is created again.
        showHotWords(KeyWordManager.getInstance().loadKeyWords());
        setupListeners();
    }

    protected void setupListeners() {
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
            }
            // Returning false leaves the action to default handling after the search has started.
            return false;
        });
        tvSearch.setOnClickListener(view -> doSearch());
        tvSure.setOnClickListener(view -> {
            if (selectedIndex == -1) {
                ToastUtil.showToastRes(R.string.toast_not_choose_car);
                return;
            }
            FleetCarsBean.ListBean car = cars.get(selectedIndex);
            // Written before finishing, so the history screen lists this car next time.
            ChooseCarManager.getInstance().addCar(car.getCarId(), car.getTeamId(),
                    car.getCarName(), car.getCarPlate(), car.getIcon(), car.getState());
            Intent intent = new Intent();
            intent.putExtra("carId", car.getCarId());
            if (car.getCarPlate().equals(car.getCarName())) {
                intent.putExtra("carNumber", car.getCarPlate());
            } else {
                intent.putExtra("carNumber", car.getCarPlate() + " (" + car.getCarName() + ")");
            }
            getActivity().setResult(1001, intent);
            getActivity().finish();
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;
            searchAdapter.setSelectedPosition(position);
            searchAdapter.notifyDataSetChanged();
        });
    }

    private void doSearch() {
        if (searching) {
            return;
        }
        // Trimmed before both the blank check and saving, so leading and trailing spaces are never
        // stored.
        keyword = etInput.getText().toString().trim();
        if (DateUtil.isBlank(keyword)) {
            ToastUtil.showToastRes(R.string.toast_search_not_empty);
            return;
        }
        // Saved before the request is made, so the keyword is kept even if the search fails.
        KeyWordManager.getInstance().addKeyWord(keyword);
        AppUtils.hideKeyboard(getActivity());
        requestSearch();
    }

    private void requestSearch() {
        // The loading indicator and the flag are both undone in each of the two callbacks below.
        AppUtils.showLoading(getActivity());
        searching = true;
        RetrofitClient.getInstance()
                .searchCars(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(bean -> {
                    searching = false;
                    AppUtils.dismissLoading();
                    // When handleResponse returns true, the method stops here. The indicator and
                    // flag are already cleared, and the previous results and selection stay.
                    if (RetrofitClient.handleResponse(bean)) {
                        return;
                    }
                    llContainer.setVisibility(View.GONE);
                    // A pick from the previous results does not carry over to the new ones.
                    selectedIndex = -1;
                    searchAdapter.setSelectedPosition(-1);
                    cars.clear();
                    // An empty result list leaves the screen with no rows.
                    cars.addAll(bean.getList());
                    searchAdapter.notifyDataSetChanged();
                }, throwable -> {
                    AppUtils.dismissLoading();
                    searching = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    private void showHotWords(List<HotWordItem> words) {
        // One params object is shared by every tag. Its margins are raw pixel values, not
        // density-scaled units.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 6;
        lp.rightMargin = 6;
        lp.topMargin = 3;
        lp.bottomMargin = 3;
        int length = words.size();
        for (int i = 0; i < length; i++) {
            // Captured per tag, so each click handler searches its own keyword.
            final String word = words.get(i).getKeyWord();
            TextView etTag = new TextView(getActivity());
            etTag.setText(word);
            etTag.setTextColor(Color.WHITE);
            etTag.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_text_optimal));
            flowLayout.addView(etTag, lp);
            etTag.setOnClickListener(v -> {
                etInput.setText(word);
                // Moves the cursor to the end of the filled text before the search reads it.
                etInput.setSelection(word.length());
                doSearch();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start to the analytics agent, paired with the page end in onPause.
        MobclickAgent.onPageStart("SearchCarFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchCarFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }
}
