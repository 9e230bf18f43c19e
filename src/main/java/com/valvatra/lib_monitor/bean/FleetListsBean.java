package com.valvatra.lib_monitor.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Teams visible to the user (get_team_list.jsp); the list is cached with SpUtil.putObject, so a
 * row must be Serializable.
 */
public class FleetListsBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String pid;
        private String teamId;
        private String teamName;
        private String carNum;

        public String getPid() {
            return pid;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getCarNum() {
            return carNum;
        }
    }
}
