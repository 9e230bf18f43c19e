/*
 * Reply holding a version, a URL and a description, all as strings; any version comparison is left
 * to callers.
 */
package com.valvatra.lib_main.bean;

import com.valvatra.baselibrary.bean.BaseBean;

public class VersionBean extends BaseBean {

    private String version;
    private String url;
    private String desc;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
