/*
 * Gson maps a daily mileage reply into overall figures plus one row per day. Every figure stays
 * the string the server sent. With only getters, the bean is filled solely by parsing.
 */
package com.valvatra.lib_log.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Reply of get_gps_mile_day.jsp: total mileage and time, and one row per day.
 */
public class DayMileageBean extends BaseBean {
    /**
     * The JSON key "long" is a Java keyword, so Gson maps it onto longX.
     */
    @SerializedName("long")
    private String longX;
    private String mile;
    private List<ListBean> list;

    public String getLongX() {
        return longX;
    }

    public String getMile() {
        return mile;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String mile;

        public String getName() {
            return name;
        }

        public String getMile() {
            return mile;
        }
    }
}
