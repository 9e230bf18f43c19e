/*
 * Gson maps the reply into alarm rows, each naming the car by plate and name and giving alarm
 * name, time, speed and address as strings. With only getters, rows exist only after parsing.
 */
package com.valvatra.lib_monitor.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Alarms of one type (get_alarm_detail.jsp).
 */
public class AlarmInfoBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Speed is kept as the string the server sent and is not parsed here.
     */
    public static class ListBean {
        private String carPlate;
        private String carName;
        private String alarmName;
        private String time;
        private String speed;
        private String addr;

        public String getCarPlate() {
            return carPlate;
        }

        public String getCarName() {
            return carName;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public String getTime() {
            return time;
        }

        public String getSpeed() {
            return speed;
        }

        public String getAddr() {
            return addr;
        }
    }
}
