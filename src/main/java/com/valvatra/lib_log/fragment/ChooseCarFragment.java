/*
 * Lets the user drill down through a tree of fleets to pick a car. Each level is fetched from the
 * server by team id into fleetList, which mixes sub-team rows and car rows. teamStack records the
 * path of opened teams, with the root entry of id "0" at the bottom. Tapping a team loads its
 * children and pushes it; back pops one level and reloads the new top; home clears the stack and
 * reloads the root. Tapping a car returns its id and a label to the host with result code 1001 and
 * records the car in the local choose history.
 */
package com.valvatra.lib_log.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvatra.baselibrary.custom.DividerItemDecoration;
import com.valvatra.baselibrary.db.ChooseCarManager;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.adapter.CarTeamAdapter;
import com.valvatra.lib_log.api.RetrofitClient;
import com.valvatra.lib_log.bean.FleetAndCarsBean;
import com.valvatra.lib_log.bean.TeamCarListBean;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarFragment extends RxFragment {

    private Unbinder unbinder;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private CarTeamAdapter teamAdapter;
    /**
     * Path from the root to the level being browsed. The name of its last element is what the
     * title shows.
     */
    private List<FleetAndCarsBean> teamStack = new ArrayList<>();
    /**
     * Stops overlapping requests. A loadTeams call made while one is in flight returns without
     * doing anything, so the home, back and team taps are ignored until the list has arrived.
     */
    public boolean loading = false;
    /**
     * Buffer handed to the adapter; it is cleared and refilled on each successful response.
     */
    private List<FleetAndCarsBean> fleetList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_team, null);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, so each new view starts with an empty list.
        fleetList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamAdapter = new CarTeamAdapter(getActivity());
        mRecyclerView.setAdapter(teamAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.color_ccc)));
        // Must come after the adapter is set, because the response fills teamAdapter. The request
        // is delivered later on the main thread.
        showRootTeam();
        setupListeners();
    }

    private void setupListeners() {
        imgHome.setOnClickListener(v -> {
            if (loading) return;
            // Clearing first leaves showRootTeam's entry as the only one, so the stack is back to
            // size 1.
            teamStack.clear();
            showRootTeam();
        });
        imgBack.setOnClickListener(v -> {
            if (loading) return;
            // Size 1 means only the root is left, so there is no parent level to return to.
            if (teamStack.size() == 1) {
                ToastUtil.showToastRes(R.string.toast_last_team_list);
                return;
            }
            // Pops the current level, then loads and titles the new top. Example: the stack [root,
            // A, B] becomes [root, A], and team A's children are requested.
            teamStack.remove(teamStack.size() - 1);
            loadTeams(teamStack.get(teamStack.size() - 1).getTeamId());
            tvTeamName.setText(teamStack.get(teamStack.size() - 1).getTeamName());
        });
        teamAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtil.error(((FleetAndCarsBean) adapter.getData().get(position)).getTeamId());
            FleetAndCarsBean item = (FleetAndCarsBean) adapter.getData().get(position);
            // A non-empty carId marks a car row; team rows keep the empty default.
            if (!item.getCarId().equals("")) {
                Intent intent = new Intent();
                intent.putExtra("carId", item.getCarId());
                // Label rule: plate "AB123" with name "Truck" gives "AB123 (Truck)". When the name
                // equals the plate, only the plate is sent.
                if (item.getCarPlate().equals(item.getCarName())) {
                    intent.putExtra("carNumber", item.getCarPlate());
                } else {
                    intent.putExtra("carNumber", item.getCarPlate() + " (" + item.getCarName() + ")");
                }
                // The host reads result code 1001 and the extras carId and carNumber. The history
                // write below still runs, because finish only schedules the activity's end.
                getActivity().setResult(1001, intent);
                getActivity().finish();
                ChooseCarManager.getInstance().addCar(item.getCarId(), item.getTeamId(),
                        item.getCarName(), item.getCarPlate(), item.getIcon(), item.getState());
            } else if (!loading) {
                // The title and stack change at once, while the list changes only when the
                // response arrives.
                loadTeams(item.getTeamId());
                mRecyclerView.scrollToPosition(0);
                tvTeamName.setText(item.getTeamName());
                teamStack.add(item);
            }
        });
    }

    private void showRootTeam() {
        // The root level is requested with team id "0". The pushed entry carries the same id, so
        // back can reload the root from a deeper level.
        loadTeams("0");
        teamStack.add(new FleetAndCarsBean("0", getString(R.string.app_name)));
        tvTeamName.setText(getString(R.string.app_name));
    }

    /**
     * 获取车辆或车队数据
     */
    public void loadTeams(String teamId) {
        if (loading) {
            return;
        }
        loading = true;
        // The subscription is disposed at the fragment's DESTROY event, so a response arriving
        // later is dropped.
        RetrofitClient.getInstance()
                .getTeamCarList(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(bean -> {
                    loading = false;
                    // Only a rspCode of "1" refreshes the list. Any other code leaves the previous
                    // rows on screen with no message.
                    if (bean.getRspCode().equals("1")) {
                        fleetList.clear();
                        List<TeamCarListBean.TeamListBean> teamList = bean.getTeamList();
                        List<TeamCarListBean.CarListBean> carList = bean.getCarList();
                        // Teams are added before cars, so the sub-teams of a level are listed
                        // above its cars.
                        for (TeamCarListBean.TeamListBean listBean : teamList) {
                            FleetAndCarsBean fc = new FleetAndCarsBean();
                            fc.setPid(listBean.getPid());
                            fc.setTeamId(listBean.getTeamId());
                            fc.setTeamName(listBean.getTeamName());
                            fc.setCarNum(listBean.getCarNum());
                            fleetList.add(fc);
                        }
                        for (TeamCarListBean.CarListBean listBean : carList) {
                            FleetAndCarsBean fc = new FleetAndCarsBean();
                            fc.setCarId(listBean.getCarId());
                            fc.setTeamId(listBean.getTeamId());
                            fc.setCarName(listBean.getCarName());
                            fc.setCarPlate(listBean.getCarPlate());
                            fc.setIcon(listBean.getIcon());
                            fc.setState(listBean.getState());
                            fc.setIconLink(listBean.getIconLink());
                            fleetList.add(fc);
                        }
                        teamAdapter.setNewData(fleetList);
                    }
                }, throwable -> {
                    // The flag is cleared on failure too, or every later load and tap would be
                    // ignored.
                    loading = false;
                    ToastUtil.showToastRes(R.string.toast_request_error);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start to the analytics agent under this fragment's name, paired with the
        // page end in onPause.
        MobclickAgent.onPageStart("ChooseCarFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChooseCarFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }
}
