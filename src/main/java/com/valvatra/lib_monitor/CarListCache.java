/*
 * Process-wide singleton through which the monitor screens share data: one screen stores the car
 * list, the selection, the fleet list, the sort choice or a track or alarm result, and another
 * reads it back. Setters keep the reference they are given, so changing a list obtained here
 * changes what every other reader sees. Values live only in memory. Every field except sortByPlate
 * starts as null.
 */
package com.valvatra.lib_monitor;

import com.valvatra.lib_monitor.bean.AlarmLocationBean;
import com.valvatra.lib_monitor.bean.FleetCarsBean;
import com.valvatra.lib_monitor.bean.HistoryLineBean;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;

import java.util.List;

/**
 * In-memory state shared by the monitor screens: the monitored cars, the selected car, the fleet
 * list, the sort key and the last track query.
 */
public class CarListCache {
    private static CarListCache instance;

    private List<RealTimeLocationBean.ListBean> carList;
    /**
     * Never checked against carList, so it can hold a row that is no longer in that list.
     */
    private RealTimeLocationBean.ListBean selectedCar;
    private List<FleetCarsBean.ListBean> fleetCars;
    /**
     * Plate order until a screen turns it off.
     */
    private boolean sortByPlate = true;
    private HistoryLineBean historyLine;
    private AlarmLocationBean alarmLocation;

    /**
     * Synchronising this method makes first creation happen once across threads; the getters and
     * setters themselves are not synchronised.
     */
    public static synchronized CarListCache getInstance() {
        if (instance == null) {
            instance = new CarListCache();
        }
        return instance;
    }

    public List<RealTimeLocationBean.ListBean> getCarList() {
        return carList;
    }

    public void setCarList(List<RealTimeLocationBean.ListBean> carList) {
        this.carList = carList;
    }

    public RealTimeLocationBean.ListBean getSelectedCar() {
        return selectedCar;
    }

    public void setSelectedCar(RealTimeLocationBean.ListBean selectedCar) {
        this.selectedCar = selectedCar;
    }

    public List<FleetCarsBean.ListBean> getFleetCars() {
        return fleetCars;
    }

    public void setFleetCars(List<FleetCarsBean.ListBean> fleetCars) {
        this.fleetCars = fleetCars;
    }

    public boolean isSortByPlate() {
        return sortByPlate;
    }

    public void setSortByPlate(boolean sortByPlate) {
        this.sortByPlate = sortByPlate;
    }

    public HistoryLineBean getHistoryLine() {
        return historyLine;
    }

    public void setHistoryLine(HistoryLineBean historyLine) {
        this.historyLine = historyLine;
    }

    public AlarmLocationBean getAlarmLocation() {
        return alarmLocation;
    }

    public void setAlarmLocation(AlarmLocationBean alarmLocation) {
        this.alarmLocation = alarmLocation;
    }
}
