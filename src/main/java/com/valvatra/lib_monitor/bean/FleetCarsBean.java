/*
 * Holds the car rows of a server answer. Every field has only a getter except checked, which has a
 * setter so a list can tick rows. RealTimeActivity gets these rows with EventBus code 1 and
 * queries only the rows that are ticked and not yet on its map, matching them by carId.
 */
package com.valvatra.lib_monitor.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Cars of the user (get_car_list.jsp) or of a plate search (search_car.jsp). checked is kept on
 * the client only.
 */
public class FleetCarsBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String carId;
        private String carPlate;
        private String carName;
        private String icon;
        private String teamId;
        private String state;
        /**
         * This is false on each newly built row. Only setChecked changes it, so a row counts as
         * picked only after the screen has ticked it.
         */
        private boolean checked;

        public String getCarId() {
            return carId;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public String getCarName() {
            return carName;
        }

        public String getIcon() {
            return icon;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getState() {
            return state;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
