/*
 * Gson maps the photo query reply into a list of shots, each with link, time, speed and address
 * kept as strings. With only getters, the list exists only after parsing and stays null when the
 * reply omits it.
 */
package com.valvatra.lib_log.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Reply of get_photo_h.jsp. link is relative to ServerConfig's photo folder.
 */
public class QueryPhotoBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String link;
        private String time;
        private String speed;
        private String addr;

        public String getLink() {
            return link;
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
