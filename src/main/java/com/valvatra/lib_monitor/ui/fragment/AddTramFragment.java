/*
 * Lets the user walk a fleet hierarchy one level at a time and pick one fleet; its team id is
 * posted on EventBus as message code 2 and the activity finishes. loadTeams gets the flat fleet
 * list from the SpUtil cache under "carTeam" or from the network, and bindTeams indexes it into
 * teamById, childIdsByParent and rootIds before showing the root level. Tapping a row opens its
 * children and pushes the row onto pathStack; the back and home buttons climb up again using
 * parentId, pathStack and atRoot. currentTeams is the list handed to the adapter, and it is
 * cleared and refilled at every level change.
 */
package com.valvatra.lib_monitor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.valvatra.lib_monitor.adapter.CarTeamAdapter;
import com.valvatra.lib_monitor.bean.FleetAndCarsBean;
import com.valvatra.lib_monitor.bean.FleetListsBean;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import android.support.v4.content.ContextCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加车队
 */

public class AddTramFragment extends RxFragment {

    /**
     * Views from here to tvTeamName are filled by ButterKnife.bind in onCreateView and set to null
     * by binder.unbind() in onDestroyView.
     */
    @BindView(R.id.img_back)
    ImageView imgTeamBack;
    @BindView(R.id.img_home)
    ImageView imgTeamHome;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    /**
     * Kept so onDestroyView can release the bound views.
     */
    private Unbinder binder;

    //适配器对象
    private CarTeamAdapter adapter;

    //父车队id
    private String parentId = "0";

    //是否处于根车队
    private boolean atRoot = false;

    //根的子团队id
    private List<String> rootIds = new ArrayList<>();

    //当前顶级车队的栈
    private List<FleetAndCarsBean> pathStack = new ArrayList<>();
    //当前车队列表
    private List<FleetAndCarsBean> currentTeams = new ArrayList<>();

    //所有车队
    private List<HashMap<String, String>> allTeamRows = new ArrayList<>();

    //所有车队,以车队id为键，值依次为父id、车队id、车队名、车辆数
    private Map<String, HashMap<String, String>> teamById = new HashMap<>();

    //根据父id查找子id
    private Map<String, List<String>> childIdsByParent = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's layout_ attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_add_team, null);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化列表
        adapter = new CarTeamAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //显示选择按钮
        adapter.setSureVisible(true);
        // The adapter is set before setListeners, which registers its item and child click
        // listeners.
        mRecyclerView.setAdapter(adapter);
        //分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.color_ccc)));
        // The loading dialog stays up until bindTeams finishes or the network request calls back.
        AppUtils.showLoadingWithMessage(getActivity(), "正在加载，请稍候....");
        //添加事件
        setListeners();
        // post defers loadTeams to a later pass of the main thread message queue, after
        // onViewCreated has returned.
        mRecyclerView.post(() -> {
            loadTeams();
        });
    }

    protected void setListeners() {
        //列表选择
        adapter.setOnItemClickListener((baseAdapter, v, position) -> {
            // A tapped row with team id "0" opens rootIds; any other row opens childIdsByParent
            // for its id.
            String checkId;
            List<String> idList;
            checkId = currentTeams.get(position).getTeamId();
            //判断选中项目存在且含有下级团队
            if ("0".equals(checkId)) {
                idList = rootIds;
            } else {
                idList = childIdsByParent.get(checkId);
            }
            // A row with no children only shows a toast; the title, stack and list stay unchanged.
            if (idList == null || idList.size() <= 0) {
                //没有下级车队
                ToastUtil.showToastRes(R.string.toast_no_children_team);
                return;
            }
            //刷新显示
            tvTeamName.setText(currentTeams.get(position).getTeamName());
            // The tapped row is pushed and its pid becomes parentId, so a later back press reloads
            // the level that contained this row.
            pathStack.add(currentTeams.get(position));
            //父id切换
            parentId = currentTeams.get(position).getPid();
            // The list returns to its top so the new level starts at its first row.
            mRecyclerView.scrollToPosition(0);
            atRoot = false;
            // currentTeams is emptied and refilled in place and passed again to setNewData.
            currentTeams.clear();
            //添加子车队
            for (String teamId : idList) {
                // Every child id was put into teamById by bindTeams, so each lookup finds a row.
                Map<String, String> teamMap = teamById.get(teamId);
                currentTeams.add(new FleetAndCarsBean(teamMap.get("pid"), teamMap.get("teamId"), teamMap.get("teamName"), teamMap.get("carNum")));
            }
            adapter.setNewData(currentTeams);

        });
        //车队车辆分配，车辆为0或者大于300时提示
        adapter.setOnItemChildClickListener((baseAdapter, v, position) -> {
            // The count is compared as text, so only the exact string "0" counts as an empty
            // fleet.
            if (currentTeams.get(position).getCarNum().equals("0")) {
                //车队没有车辆
                ToastUtil.showToastRes(R.string.toast_team_no_car);
                return;
            }
            // More than 300 vehicles is refused with a toast asking the user to pick a smaller
            // child fleet; exactly 300 is accepted.
            if (Integer.valueOf(currentTeams.get(position).getCarNum()) > 300) {
                //车辆过多
                ToastUtil.showToastRes(R.string.toast_choose_children);
                return;
            }
            // With no network the tap is ignored without a toast.
            if (!NetworkUtils.isNetworkAvailable()) {
                //未联网
                return;
            }
            // Message code 2 carries only the team id, unlike the code 1 vehicle list sent by the
            // vehicle search screen.
            EventBus.getDefault().post(new EventMessage<>(2, currentTeams.get(position).getTeamId()));
            getActivity().finish();
        });
        //返回上一层
        imgTeamBack.setOnClickListener((v) -> {
            //只有一层
            if (atRoot) {
                // At the root, back only shows a toast.
                ToastUtil.showToastRes(R.string.toast_last_team);
                return;
            }
            // Reloads the level that contains the current one; for example with A (pid X), B (pid
            // A) and C (pid B), after tapping A then B the stack is [A, B] and parentId is A, so
            // back shows [B], pops B and sets parentId to A's pid X with title A, and a second
            // back shows [A], empties the stack and returns to the root title.
            showChildren(parentId);
            //已回到根车队
            if (parentId.equals("0")) {
                // parentId "0" means the root list is showing, so the title resets and the stack
                // is left as it is.
                tvTeamName.setText(R.string.app_name);
                atRoot = true;
                return;
            }
            //刷新父id
            atRoot = false;
            // Pops the level just left; the new top then gives the next parentId and the title.
            pathStack.remove(pathStack.size() - 1);
            // An empty stack after the pop means the root level is showing again.
            if (pathStack.size() <= 0) {
                tvTeamName.setText(R.string.app_name);
                atRoot = true;
                return;
            }
            FleetAndCarsBean bean = pathStack.get(pathStack.size() - 1);
            parentId = bean.getPid();
            tvTeamName.setText(bean.getTeamName());
        });
        //回到顶级车队
        imgTeamHome.setOnClickListener((v) -> {
            //清空车队
            pathStack.clear();
            // pathStack is cleared before this check, so pressing home at the root also empties
            // the stack before the toast.
            if (atRoot) {
                ToastUtil.showToastRes(R.string.toast_last_team);
                return;
            }
            // Setting parentId to "0" makes showChildren list rootIds.
            parentId = "0";
            showChildren(parentId);
            tvTeamName.setText(R.string.app_name);
            atRoot = true;
        });
    }


    /**
     * 显示指定父车队下的子车队，id为"0"时显示根车队
     */
    private void showChildren(String id) {
        List<String> beanIds;
        // "0" selects the root list; any other id selects that parent's children from
        // childIdsByParent.
        if ("0".equals(id)) {
            beanIds = rootIds;
        } else {
            beanIds = childIdsByParent.get(id);
        }
        //查找子车队
        if (beanIds == null || beanIds.size() <= 0) {
            // With no children the toast is shown and currentTeams keeps the level already on
            // screen.
            ToastUtil.showToastRes(R.string.toast_no_children_team);
            return;
        }
        // Refills the shared currentTeams list in place from the teamById rows.
        currentTeams.clear();
        for (String teamId : beanIds) {
            Map<String, String> teamMap = teamById.get(teamId);
            currentTeams.add(new FleetAndCarsBean(teamMap.get("pid"), teamMap.get("teamId"), teamMap.get("teamName"), teamMap.get("carNum")));
        }
        adapter.setNewData(currentTeams);
    }

    /**
     * 从缓存中拿到车队信息
     * 若是缓存中存在则使用缓存，否则访问网络拿到数据
     */
    private void loadTeams() {
        // Whenever a cached list exists it is used without a network call, so newer server data
        // appears only once the "carTeam" entry is replaced or cleared.
        List<FleetListsBean.ListBean> teamList = (List<FleetListsBean.ListBean>)
                SpUtil.getObject(getActivity(), "carTeam");
        // Logs the cached list, or null when nothing is cached.
        LogUtil.error(teamList);
        //获取数据
        if (teamList != null) {
            // On a cache hit bindTeams closes the loading dialog on both its empty and non-empty
            // paths.
            bindTeams(teamList);
        } else {
            MonitorApiManager.getInstance().getTeamList("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(bean -> {
                        // The dialog is closed before the response check, so it also closes when
                        // the response is rejected.
                        AppUtils.dismissLoading();
                        // When checkResponse returns true nothing is cached or shown.
                        if (MonitorApiManager.checkResponse(bean)) return;
                        //缓存车队
                        SpUtil.putObject(getActivity(), "carTeam", bean.getList());
                        //传递数据
                        bindTeams(bean.getList());
                    }, throwable -> {
                        // A failed request leaves the list empty and only shows a toast.
                        AppUtils.dismissLoading();
                        ToastUtil.showToastRes(R.string.toast_request_error);
                    });

        }
    }

    /**
     * 绑定车队
     */
    private void bindTeams(List<FleetListsBean.ListBean> beans) {
        // Logs the start of indexing; a matching end log follows once the maps are built.
        LogUtil.error("开始");
        //所有车队id
        List<String> parentIds = new ArrayList<>();
        //拿到数据后根据是否有子车队进行划分
        if (beans.size() <= 0) {
            // An empty list shows an empty view in the adapter, with a message that the user has
            // no child fleets, and returns before any maps are built.
            View noDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            //提示信息
            TextView tv = (TextView) noDataView.findViewById(R.id.tv_toast);
            tv.setText(R.string.toast_user_no_children_team);
            adapter.setEmptyView(noDataView);
            tvTeamName.setText(R.string.app_name);
            AppUtils.dismissLoading();
            return;
        }
        // Each row is stored in allTeamRows, in teamById under its team id, and under its pid in
        // childIdsByParent.
        for (FleetListsBean.ListBean bean : beans) {
            HashMap<String, String> team = new HashMap<>();
            team.put("pid", bean.getPid());
            team.put("teamId", bean.getTeamId());
            team.put("teamName", bean.getTeamName());
            team.put("carNum", bean.getCarNum());
            allTeamRows.add(team);
            teamById.put(bean.getTeamId(), team);
            // Get-or-create: the first row with pid P makes P's list and later rows with pid P
            // append to it, so rows B and C both with pid A give A → [B, C].
            List<String> ids = childIdsByParent.get(bean.getPid());
            childIdsByParent.put(bean.getPid(), ids == null ? new ArrayList<String>() : ids);
            childIdsByParent.get(bean.getPid()).add(bean.getTeamId());
            // Despite its name, parentIds collects every team id, which the root scan below checks
            // against.
            parentIds.add(bean.getTeamId());

        }
        //筛选出根团队，没有匹配的就是它
        for (HashMap<String, String> map : allTeamRows) {
            // A row whose pid is not any team's id is a root; with A (pid X) and B (pid A), only A
            // is a root because X is not a team id.
            if (!parentIds.contains(map.get("pid"))) {
                rootIds.add(map.get("teamId"));
            }
        }
        //添加数据
        AppUtils.dismissLoading();
        // Logs the end of indexing, after the dialog is closed.
        LogUtil.error("结束");
        //一开始就显示根车队
        showChildren(parentId);
        tvTeamName.setText(R.string.app_name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to MobclickAgent in the onResume and onPause pair.
        MobclickAgent.onPageStart("AddTramFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddTramFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields are null after this.
        binder.unbind();
    }
}
