/*
 * Shows cars chosen before, read from local storage through ChooseCarManager, and lets the user
 * pick one and confirm. The search bar of the shared layout is hidden, and stored rows are copied
 * into FleetCarsBean.ListBean items for SearchCarAdapter. A tap only marks a row. The confirm
 * button sends carId and a label to the host with result code 1001 and finishes it. selectedIndex
 * links the two listeners and stays -1 until a row is tapped.
 */
package com.valvatra.lib_log.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvatra.baselibrary.bean.ChooseCarBean;
import com.valvatra.baselibrary.db.ChooseCarManager;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.adapter.SearchCarAdapter;
import com.valvatra.lib_log.bean.FleetCarsBean;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistoryCarFragment extends RxFragment {
    private Unbinder unbinder;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private int selectedIndex = -1;
    private SearchCarAdapter carAdapter;
    private List<FleetCarsBean.ListBean> cars;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_car, null);
        unbinder = ButterKnife.bind(this, root);
        // A fresh list is made each time the view is created, so history rows are not added twice,
        // and the pick made in the old view is dropped with it.
        cars = new ArrayList<>();
        selectedIndex = -1;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is shared with the search screen; hiding ll_search leaves only the list and
        // the confirm button.
        llSearch.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows keep the order loadCars returns, and only the six fields set below are copied into
        // each item.
        List<ChooseCarBean> car = ChooseCarManager.getInstance().loadCars();
        for (ChooseCarBean bean : car) {
            FleetCarsBean.ListBean item = new FleetCarsBean.ListBean();
            item.setCarId(bean.getCarId());
            item.setTeamId(bean.getTeamId());
            item.setCarName(bean.getCarName());
            item.setCarPlate(bean.getCarPlate());
            item.setIcon(bean.getIcon());
            item.setState(bean.getState());
            cars.add(item);
        }
        carAdapter = new SearchCarAdapter(cars);
        mRecyclerView.setAdapter(carAdapter);
        setupListeners();
    }

    protected void setupListeners() {
        tvSure.setOnClickListener(v -> {
            // A value of -1 means no row has been tapped yet, so the user is prompted instead of
            // the list being indexed.
            if (selectedIndex == -1) {
                ToastUtil.showToastRes(R.string.toast_not_choose_car);
                return;
            }
            FleetCarsBean.ListBean car = cars.get(selectedIndex);
            Intent intent = new Intent();
            intent.putExtra("carId", car.getCarId());
            // Same label rule as the other pickers: the plate alone when it equals the name,
            // otherwise the plate followed by the name in brackets.
            if (car.getCarPlate().equals(car.getCarName())) {
                intent.putExtra("carNumber", car.getCarPlate());
            } else {
                intent.putExtra("carNumber", car.getCarPlate() + " (" + car.getCarName() + ")");
            }
            // Unlike the search picker, this does not add the car to history again.
            getActivity().setResult(1001, intent);
            getActivity().finish();
        });
        carAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is stored for the confirm button, and notifyDataSetChanged redraws
            // every row so the previous mark disappears.
            selectedIndex = position;
            carAdapter.setSelectedPosition(position);
            carAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start to the analytics agent, paired with the page end in onPause.
        MobclickAgent.onPageStart("HistoryCarFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HistoryCarFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }
}
