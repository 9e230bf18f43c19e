/*
 * Gson fills the outer list from the reply, and each ListBean also has setters so code can
 * assemble rows itself. Rows made either way look the same to anything that reads them through the
 * getters. The outer bean has no setter, so its list comes only from parsing.
 */
package com.valvatra.lib_log.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Reply of search_car.jsp. ListBean is also built by hand from the stored history.
 */
public class FleetCarsBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One car row with every field held as a nullable string. A hand-built row keeps null for any
     * field the builder does not set.
     */
    public static class ListBean {
        private String carId;
        private String teamId;
        private String carName;
        private String carPlate;
        private String icon;
        private String state;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public void setCarPlate(String carPlate) {
            this.carPlate = carPlate;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
