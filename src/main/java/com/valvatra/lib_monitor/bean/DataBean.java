/*
 * Holds one alarm record as plain strings: alarm type, happen, deal and continued times, start
 * address, and optionally stop address and speed. The three constructors differ only in which
 * optional fields they fill, and any field not passed stays null until its setter is called.
 * Nothing is parsed or checked, so continuedTime is not derived from the other times.
 */
package com.valvatra.lib_monitor.bean;

import com.valvatra.baselibrary.bean.BaseBean;

public class DataBean extends BaseBean{
    /**
     * Five-argument form: stopAddress and speed stay null.
     */
    public DataBean(String alarmType, String happenTime, String dealTime, String continuedTime, String startAddress) {
        this.alarmType = alarmType;
        this.happenTime = happenTime;
        this.dealTime = dealTime;
        this.continuedTime = continuedTime;
        this.startAddress = startAddress;
    }

    /**
     * Seven-argument form sets speed and stopAddress in addition to the five common fields.
     */
    public DataBean(String alarmType, String happenTime, String dealTime, String continuedTime, String startAddress, String speed, String stopAddress) {
        this.alarmType = alarmType;
        this.happenTime = happenTime;
        this.dealTime = dealTime;
        this.continuedTime = continuedTime;
        this.startAddress = startAddress;
        this.speed = speed;
        this.stopAddress = stopAddress;
    }

    /**
     * Here the sixth argument is stopAddress, while in the seven-argument form the sixth is speed,
     * and speed stays null in this form. For example, (…, start, "X") sets stopAddress to "X", but
     * (…, start, "X", "Y") sets speed to "X" and stopAddress to "Y".
     */
    public DataBean(String alarmType, String happenTime, String dealTime, String continuedTime, String startAddress, String stopAddress) {
        this.alarmType = alarmType;
        this.happenTime = happenTime;
        this.dealTime = dealTime;
        this.continuedTime = continuedTime;
        this.startAddress = startAddress;
        this.stopAddress = stopAddress;
    }

    private String alarmType;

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

    private String happenTime;
    private String dealTime;
    private String continuedTime;
    private String startAddress;

    public String getStopAddress() {
        return stopAddress;
    }

    public void setStopAddress(String stopAddress) {
        this.stopAddress = stopAddress;
    }

    private String stopAddress;
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    private String speed;
}
