/*
 * Gson maps a login history reply into rows of time, IP and address strings, plus a number field
 * filled in locally.
 */
package com.valvatra.lib_menu.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * get_login_h.jsp 的返回
 */
public class LoginHistoryBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String time;
        private String ip;
        private String addr;
        /**
         * transient keeps both Gson and Java serialisation from reading or writing num, so it is
         * null after parsing until setNum is called.
         */
        private transient String num;//序号,只在本地使用

        public String getTime() {
            return time;
        }

        public String getIp() {
            return ip;
        }

        public String getAddr() {
            return addr;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
