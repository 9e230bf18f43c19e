/*
 * Models an alarm-location response: the base bean's fields plus a list of alarm records. Each
 * record holds plain strings for address, speed, alarm type, start and solve times, and the value
 * under the JSON key long, so callers must parse and check them. The list stays null until it is
 * set.
 */
package com.valvatra.lib_monitor.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

public class AlarmLocationBean extends BaseBean {

    private List<AlarmDataBean> alarmData;

    public List<AlarmDataBean> getAlarmData() {
        return alarmData;
    }

    public void setAlarmData(List<AlarmDataBean> alarmData) {
        this.alarmData = alarmData;
    }

    public static class AlarmDataBean {

        private String addr;
        private String speed;
        /**
         * long is a Java keyword and cannot name a field, so the field is called longX and this
         * Gson annotation maps the JSON key long onto it.
         */
        @SerializedName("long")
        private String longX;
        private String alarmType;
        private String solveTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        private String startTime;

        public String getSolveTime() {
            return solveTime;
        }

        public void setSolveTime(String solveTime) {
            this.solveTime = solveTime;
        }


        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }


        public String getLongX() {
            return longX;
        }

        public void setLongX(String longX) {
            this.longX = longX;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }


        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

    }
}
