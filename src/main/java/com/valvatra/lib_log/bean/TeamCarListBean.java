/*
 * Gson fills two independent lists from one reply, one of team rows and one of car rows. Both row
 * types carry a teamId string, so a consumer can group cars under teams by matching it. Every
 * value, including the count in carNum, arrives as a string and is never converted here.
 */
package com.valvatra.lib_log.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Reply of get_team_car_list.jsp: the child teams and the cars of one team.
 */
public class TeamCarListBean extends BaseBean {
    private List<TeamListBean> teamList;
    private List<CarListBean> carList;

    public List<TeamListBean> getTeamList() {
        return teamList;
    }

    public List<CarListBean> getCarList() {
        return carList;
    }

    public static class TeamListBean {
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

    /**
     * Has the same fields as FleetCarsBean.ListBean plus iconLink, but no setters. Its rows
     * therefore come only from parsing, and the two types are not interchangeable.
     */
    public static class CarListBean {
        private String carId;
        private String teamId;
        private String carName;
        private String carPlate;
        private String icon;
        private String state;
        private String iconLink;

        public String getCarId() {
            return carId;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public String getIcon() {
            return icon;
        }

        public String getState() {
            return state;
        }

        public String getIconLink() {
            return iconLink;
        }
    }
}
