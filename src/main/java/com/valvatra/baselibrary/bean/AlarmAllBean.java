/*
 * A server answer that carries a list of alarm rows, each with a name, a type and a count held as
 * text.
 */
package com.valvatra.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class AlarmAllBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so rows can travel in Intent extras or Bundles.
     */
    public static class ListBean implements Serializable {
        private String alarmName;
        private String alarmType;
        private String alarmNum;

        public String getAlarmName() {
            return alarmName;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public String getAlarmNum() {
            return alarmNum;
        }
    }
}
