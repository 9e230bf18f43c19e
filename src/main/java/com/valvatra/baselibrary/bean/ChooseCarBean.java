/*
 * A car entry that keeps the car's id, team, name, plate, icon, state and a spare reserve field.
 * Only id can change after construction.
 */
package com.valvatra.baselibrary.bean;

/**
 * A picked car in the history list (greenDAO entity, ChooseCarBeanDao).
 */
public class ChooseCarBean {
    /**
     * Boxed Long, so it can stay null until the row gets its key.
     */
    private Long id;
    private String carId;
    private String teamId;
    private String carName;
    private String carPlate;
    private String icon;
    private String state;
    private String reserve;

    /**
     * No-argument constructor; with no setters besides setId, such an object keeps null in every
     * other field.
     */
    public ChooseCarBean() {
    }

    /**
     * The only way to set the car fields; they are assigned in parameter order.
     */
    public ChooseCarBean(Long id, String carId, String teamId, String carName, String carPlate,
                         String icon, String state, String reserve) {
        this.id = id;
        this.carId = carId;
        this.teamId = teamId;
        this.carName = carName;
        this.carPlate = carPlate;
        this.icon = icon;
        this.state = state;
        this.reserve = reserve;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCarId() {
        return carId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getIcon() {
        return icon;
    }

    public String getState() {
        return state;
    }

    public String getReserve() {
        return reserve;
    }
}
