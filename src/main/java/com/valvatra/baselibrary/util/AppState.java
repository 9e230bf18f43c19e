/*
 * Holds app-wide state in one eagerly created singleton. It keeps the parameters and results of
 * the last query, a flattened alarm-type list whose rows carry a checked flag, and the list of
 * open activities. The query fields start as empty strings and are plain get/set pairs.
 * setAlarmTypes turns the server's two-level alarm-type tree into flat header and child rows,
 * which getClearedAlarmTypes resets and hands out. Activities register through addActivity and
 * removeActivity so that finishAllActivities can close them all.
 */
package com.valvatra.baselibrary.util;

import android.app.Activity;

import com.valvatra.baselibrary.bean.AlarmTypeBean;
import com.valvatra.baselibrary.bean.AlarmTypeListBean;

import java.util.ArrayList;
import java.util.List;

public class AppState {
    private static AppState instance = new AppState();
    /**
     * Stays null until setQueryResults is called.
     */
    private List queryResults;
    /**
     * Public and shared: callers holding this list see later setChecked changes, and setAlarmTypes
     * replaces it with a new list rather than editing it.
     */
    public List<AlarmTypeBean.ListBean> alarmTypes;
    private String queryTitle = "";
    private String queryPlate = "";
    private String queryStartTime = "";
    private String queryEndTime = "";
    private String queryTotal = "";
    private String queryDuration = "";
    private boolean firstLaunch = true;
    /**
     * Keeps a reference to each registered activity until removeActivity or finishAllActivities
     * takes it out.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppState getInstance() {
        return instance;
    }

    public String getQueryTitle() {
        return queryTitle;
    }

    public void setQueryTitle(String queryTitle) {
        this.queryTitle = queryTitle;
    }

    public String getQueryPlate() {
        return queryPlate;
    }

    public void setQueryPlate(String queryPlate) {
        this.queryPlate = queryPlate;
    }

    public String getQueryStartTime() {
        return queryStartTime;
    }

    public void setQueryStartTime(String queryStartTime) {
        this.queryStartTime = queryStartTime;
    }

    public String getQueryEndTime() {
        return queryEndTime;
    }

    public void setQueryEndTime(String queryEndTime) {
        this.queryEndTime = queryEndTime;
    }

    public String getQueryTotal() {
        return queryTotal;
    }

    public void setQueryTotal(String queryTotal) {
        this.queryTotal = queryTotal;
    }

    public String getQueryDuration() {
        return queryDuration;
    }

    public void setQueryDuration(String queryDuration) {
        this.queryDuration = queryDuration;
    }

    /**
     * Raw List: the element type is whatever the last setQueryResults stored, so callers cast
     * elements themselves.
     */
    public List getQueryResults() {
        return queryResults;
    }

    public void setQueryResults(List queryResults) {
        this.queryResults = queryResults;
    }

    /**
     * Unchecks every entry of the shared list in place and returns that same list, so earlier
     * holders see the reset too. Before setAlarmTypes has run it returns an empty list.
     */
    public List<AlarmTypeBean.ListBean> getClearedAlarmTypes() {
        if (alarmTypes == null) return new ArrayList<>();
        for (AlarmTypeBean.ListBean bean : alarmTypes) {
            bean.setChecked(false);
        }
        return alarmTypes;
    }

    //初始化警情类型列表数据
    public void setAlarmTypes(List<AlarmTypeListBean.ListBean> alarmTypeListBeans) {
        // Flattens the tree. Each group becomes a row built with 1, followed by one row built with
        // 0 for each child, carrying the child's id and name. For groups A{a1,a2} and B{b1} the
        // list is A, a1, a2, B, b1. Group rows get only a name, no id.
        List<AlarmTypeBean.ListBean> list = new ArrayList<>();
        for (AlarmTypeListBean.ListBean alarmTypeListBean : alarmTypeListBeans) {
            AlarmTypeBean.ListBean listBean = new AlarmTypeBean.ListBean(1);
            listBean.setName(alarmTypeListBean.getName());
            list.add(listBean);
            LogUtil.error(alarmTypeListBean.getChildren());
            // getChildren is iterated directly, so it must not be null; an empty child list yields
            // the group row alone.
            for (AlarmTypeListBean.ListBean.ChildrenBean child : alarmTypeListBean.getChildren()) {
                AlarmTypeBean.ListBean bean = new AlarmTypeBean.ListBean(0);
                bean.setId(child.getId());
                bean.setName(child.getName());
                list.add(bean);
            }
        }
        // Replaces the shared list; lists already returned by getClearedAlarmTypes keep the old
        // rows.
        alarmTypes = list;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭app
     */
    public static void finishAllActivities() {
        final List<Activity> activities = AppState.getInstance().activities;
        // Walks from the last registered activity to the first, finishing any that is not already
        // finishing. The clear afterwards drops every reference, including ones whose finish was
        // already underway.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
