/*
 * Gson maps a notice reply into a sync time and a list of notices, each with id, title, detail,
 * picture, date and message text held as strings. There are no setters, so instances come only
 * from parsing, and missing keys leave the matching fields null.
 */
package com.valvatra.lib_main.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.util.List;

public class NoticeBean extends BaseBean {

    private String synTime;
    private List<ListBean> list;

    public String getSynTime() {
        return synTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String detail;
        private String pic;
        private String date;
        private String msg;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getPic() {
            return pic;
        }

        public String getDate() {
            return date;
        }

        public String getMsg() {
            return msg;
        }
    }
}
