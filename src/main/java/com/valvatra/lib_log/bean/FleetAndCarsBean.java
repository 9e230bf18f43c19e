/*
 * Represents one row of a fleet tree, which may be a team or a car. Team rows fill pid, teamId,
 * teamName and carNum. Car rows fill carId, carName, carPlate, icon, state and iconLink along with
 * teamId. Every field starts as an empty string rather than null, so callers can tell the two
 * kinds apart with equals on carId; the car chooser does exactly that.
 */
package com.valvatra.lib_log.bean;

public class FleetAndCarsBean {
    /**
     * These empty defaults hold only as long as no setter passes null; a carId of "" is what marks
     * a row as a team.
     */
    private String pid = "";
    private String carId = "";
    private String teamId = "";
    private String carName = "";
    private String teamName = "";
    private String carPlate = "";
    private String carNum = "";
    private String icon = "";
    private String state = "";
    private String iconLink = "";

    public FleetAndCarsBean() {
    }

    /**
     * Builds a team row with no pid or car count, such as the root entry the chooser pushes with
     * id "0".
     */
    public FleetAndCarsBean(String teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }

    /**
     * Arguments are taken as pid, teamId, teamName, carNum, and all car fields keep their empty
     * defaults.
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

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }
}
