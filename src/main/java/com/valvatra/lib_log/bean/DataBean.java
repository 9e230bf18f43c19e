/*
 * Holds one alarm record as strings: its type, when it began, its handling state, how long it
 * lasted, where it started and stopped, and a top speed. The three constructors differ only in
 * which optional field they fill. The five-argument form leaves both stopAddress and speed null.
 * The seven-argument form fills speed, and the six-argument form fills stopAddress. The setters
 * can complete any of them later.
 */
package com.valvatra.lib_log.bean;

import com.valvatra.baselibrary.bean.BaseBean;

public class DataBean extends BaseBean {
    private String alarmType; //报警类型
    private String happenTime; //报警开始时间
    private String dealTime; //处理状态
    private String continuedTime; //持续时间
    private String startAddress; //起始地点
    private String stopAddress; //停止地点
    private String speed; //最高时速

    /**
     * Leaves stopAddress and speed null, so a reader of either must expect null unless the
     * matching setter has run.
     */
    public DataBean(String alarmType, String happenTime, String dealTime, String continuedTime, String startAddress) {
        this.alarmType = alarmType;
        this.happenTime = happenTime;
        this.dealTime = dealTime;
        this.continuedTime = continuedTime;
        this.startAddress = startAddress;
    }

    // The last argument is not stored; it only tells this constructor apart from the one taking stopAddress.
    public DataBean(String alarmType, String happenTime, String dealTime, String continuedTime, String startAddress, String speed, String stopAddress) {
        this.alarmType = alarmType;
        this.happenTime = happenTime;
        this.dealTime = dealTime;
        this.continuedTime = continuedTime;
        this.startAddress = startAddress;
        this.speed = speed;
    }

    /**
     * Told apart from the seven-argument form only by arity. With six strings, the last one lands
     * in stopAddress and speed stays null.
     */
    public DataBean(String alarmType, String happenTime, String dealTime, String continuedTime, String startAddress, String stopAddress) {
        this.alarmType = alarmType;
        this.happenTime = happenTime;
        this.dealTime = dealTime;
        this.continuedTime = continuedTime;
        this.startAddress = startAddress;
        this.stopAddress = stopAddress;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getContinuedTime() {
        return continuedTime;
    }

    public void setContinuedTime(String continuedTime) {
        this.continuedTime = continuedTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    /**
     * Returns null for beans built with the five- or seven-argument constructor until
     * setStopAddress is called.
     */
    public String getStopAddress() {
        return stopAddress;
    }

    public void setStopAddress(String stopAddress) {
        this.stopAddress = stopAddress;
    }

    /**
     * Returns null for beans built with the five- or six-argument constructor until setSpeed is
     * called.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
