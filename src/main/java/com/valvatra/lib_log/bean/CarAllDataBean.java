/*
 * Holds a Gson-parsed reply in which each reading is one name/value pair; both parts stay strings,
 * so any number parsing is left to the caller.
 */
package com.valvatra.lib_log.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Reply of get_can_r.jsp: the car's latest readings as name/value pairs.
 */
public class CarAllDataBean extends BaseBean {
    /**
     * Null when the reply has no list key, because Gson leaves absent fields unset.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
