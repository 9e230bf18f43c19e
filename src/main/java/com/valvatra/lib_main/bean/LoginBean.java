/*
 * Plain data holder extending BaseBean for login results. It carries a session id, car id, car
 * count, company id and a nested config object, each exposed through a getter and setter with no
 * checks or conversion.
 */
package com.valvatra.lib_main.bean;

import com.valvatra.baselibrary.bean.BaseBean;

public class LoginBean extends BaseBean {

    private String carId;
    private String sessionId;
    /**
     * Primitive, so it reads 0 when never set, while the String fields and appCfg read null.
     */
    private int carNum;
    private String cmpId;
    private AppCfgBean appCfg;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public AppCfgBean getAppCfg() {
        return appCfg;
    }

    public void setAppCfg(AppCfgBean appCfg) {
        this.appCfg = appCfg;
    }

    public String getCmpId() {
        return cmpId;
    }

    public void setCmpId(String cmpId) {
        this.cmpId = cmpId;
    }

    /**
     * Static nested, so it can be created without a LoginBean; it carries only the firstPage
     * string.
     */
    public static class AppCfgBean {
        private String firstPage;    //首页

        public String getFirstPage() {
            return firstPage;
        }

        public void setFirstPage(String firstPage) {
            this.firstPage = firstPage;
        }
    }
}
