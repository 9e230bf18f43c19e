package com.valvatra.baselibrary.bean;

import java.io.Serializable;

/**
 * The fields every server answer carries: rspCode "1" for success, "0" for failure with rspDesc.
 */
public class BaseBean implements Serializable {
    private String rspCode;
    private String rspDesc;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }
}
