/*
 * One flat record carries team fields and car fields together. Every field starts as an empty
 * string, so any field that no constructor or setter touches reads as empty rather than null. The
 * no-argument form leaves all seven fields empty.
 */
package com.valvatra.lib_monitor.bean;

public class FleetAndCarsBean {

    public FleetAndCarsBean(){}

    private String pid = "";
    private String carId = "";
    private String teamId = "";
    private String carName = "";
    private String teamName = "";

    /**
     * Fills only teamId and teamName. Passing null here replaces the empty default with null.
     */
    public FleetAndCarsBean(String teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    private String carPlate = "";

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    private String carNum = "";

    /**
     * Arguments go pid, teamId, teamName, carNum, which differs from the assignment order below.
     * carId, carName and carPlate keep their empty defaults.
     */
    public FleetAndCarsBean(String pid, String teamId, String teamName, String carNum) {
        this.pid = pid;
        this.teamId = teamId;
        this.carNum = carNum;
        this.teamName = teamName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }


}
