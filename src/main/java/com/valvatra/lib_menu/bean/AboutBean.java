/*
 * Gson maps the about reply into flat company and platform details plus a list of id/name/version
 * rows. All values are strings, and with only getters the bean is filled by parsing alone.
 */
package com.valvatra.lib_menu.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * about.jsp 的返回
 */
public class AboutBean extends BaseBean {

    private String version;
    private String date;
    private String cnName;
    private String linkman;
    private String phone;
    private String email;
    private String addr;
    private String cmpUrl;
    private String platformUrl;
    /**
     * Each row carries its own version string, separate from the top-level version. The list is
     * null when the reply has no list key.
     */
    private List<ListBean> list;

    public String getVersion() {
        return version;
    }

    public String getDate() {
        return date;
    }

    public String getCnName() {
        return cnName;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddr() {
        return addr;
    }

    public String getCmpUrl() {
        return cmpUrl;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String version;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }
}
