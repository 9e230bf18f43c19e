/*
 * Gson parses this two-level reply into top-level totals, then groups, each with its own name,
 * total and records. Each record has start and end times, a long value and an address. StopBean
 * extends this class, so changing these fields or their nesting also changes how stop replies
 * parse.
 */
package com.valvatra.lib_log.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Reply of get_alarm_h.jsp: totals, then one row per alarm type with its alarms.
 */
public class HistoryAlarmBean extends BaseBean {
    private String total;
    /**
     * "long" is a Java keyword, so Gson maps that JSON key onto longX, both here and in the nested
     * record.
     */
    @SerializedName("long")
    private String longX;
    private List<ListBeanX> list;

    public String getTotal() {
        return total;
    }

    public String getLongX() {
        return longX;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * One group row: its name and total cover the whole group, and list holds its records. It is
     * named ListBeanX because Java forbids a nested class from sharing its enclosing class's name,
     * and this class encloses a ListBean.
     */
    public static class ListBeanX {
        private String name;
        private String total;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String stime;
            private String etime;
            @SerializedName("long")
            private String longX;
            private String addr;

            public String getStime() {
                return stime;
            }

            public String getEtime() {
                return etime;
            }

            public String getLongX() {
                return longX;
            }

            public String getAddr() {
                return addr;
            }
        }
    }
}
