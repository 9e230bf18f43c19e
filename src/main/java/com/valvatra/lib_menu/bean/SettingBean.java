/*
 * Plain holder for a single firstPage string, with a getter and a setter.
 */
package com.valvatra.lib_menu.bean;

public class SettingBean {

    private String firstPage;

    public String getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }
}
