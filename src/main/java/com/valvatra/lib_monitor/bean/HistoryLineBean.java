/*
 * Holds the one answer that describes a car's track, split into four independent parts: the
 * sampled points, one summary, the stops and the overspeed periods. Every value stays a String, so
 * callers parse numbers, times and coordinates themselves. Any part the answer leaves out stays
 * null rather than empty.
 */
package com.valvatra.lib_monitor.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Track of one car over a time range (get_gps_h.jsp, queryAlarm=false): the points, the counts,
 * the stops and the overspeed periods.
 */
public class HistoryLineBean extends BaseBean {

    /**
     * These are the track points in the order the answer lists them, each with its position, time,
     * speed, heading text, mileage and address.
     */
    private List<ListBean> list;
    /**
     * This is one summary object for the whole range, not one per point.
     */
    private CountDataBean countData;
    private List<StopDataBean> stopData;
    private List<OverspeedDataBean> overspeedData;

    public List<ListBean> getList() {
        return list;
    }

    public CountDataBean getCountData() {
        return countData;
    }

    public List<StopDataBean> getStopData() {
        return stopData;
    }

    public List<OverspeedDataBean> getOverspeedData() {
        return overspeedData;
    }

    public static class ListBean {
        /**
         * The coordinates are kept as text. A caller must parse them and must expect null or empty
         * text when the answer has no value.
         */
        private String blat;
        private String blng;
        private String time;
        private String speed;
        private String drctCn;
        private String mile;
        private String addr;

        public String getBlat() {
            return blat;
        }

        public String getBlng() {
            return blng;
        }

        public String getTime() {
            return time;
        }

        public String getSpeed() {
            return speed;
        }

        public String getDrctCn() {
            return drctCn;
        }

        public String getMile() {
            return mile;
        }

        public String getAddr() {
            return addr;
        }
    }

    public static class CountDataBean {
        /**
         * With Gson's default naming, each field name is the JSON key it reads, so renaming an
         * underscored field here would leave it unfilled.
         */
        private String move_long;
        private String stop_long;
        private String mile;
        private String max_speed;
        private String avg_speed;

        public String getMove_long() {
            return move_long;
        }

        public String getStop_long() {
            return stop_long;
        }

        public String getMile() {
            return mile;
        }

        public String getMax_speed() {
            return max_speed;
        }

        public String getAvg_speed() {
            return avg_speed;
        }
    }

    public static class StopDataBean {
        private String startTime;
        private String endTime;
        /**
         * Because long is a Java keyword, the answer's key "long" is bound to longX through this
         * annotation. The getter name can change, but the annotation must stay.
         */
        @SerializedName("long")
        private String longX;
        private String add;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLongX() {
            return longX;
        }

        public String getAdd() {
            return add;
        }
    }

    public static class OverspeedDataBean {
        private String startTime;
        private String endTime;
        /**
         * This is the same keyword mapping as in StopDataBean: the JSON key "long" lands in longX.
         */
        @SerializedName("long")
        private String longX;
        private String mile;
        private String startAddr;
        private String maxSpeed;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLongX() {
            return longX;
        }

        public String getMile() {
            return mile;
        }

        public String getStartAddr() {
            return startAddr;
        }

        public String getMaxSpeed() {
            return maxSpeed;
        }
    }
}
