/*
 * Keeps a table of chosen cars through a generated DAO. getInstance reloads the static DAO from
 * the app's DaoSession on each call, so the other methods depend on getInstance having been called
 * first. addCar skips car ids that are already stored, and loadCars returns rows newest first by
 * row id.
 */
package com.valvatra.baselibrary.db;

import com.valvatra.baselibrary.bean.ChooseCarBean;
import com.valvatra.baselibrary.common.App;
import com.valvatra.carsmangersystem.gen.ChooseCarBeanDao;

import java.util.List;

public class ChooseCarManager {
    private static ChooseCarManager INSTANCE = new ChooseCarManager();
    private static ChooseCarBeanDao chooseCarDao;

    public static ChooseCarManager getInstance() {
        chooseCarDao = App.getInstance().getDaoSession().getChooseCarBeanDao();
        return INSTANCE;
    }

    public void addCar(String carId, String teamId, String carName, String carPlate, String icon, String state) {
        if (hasCar(carId)) return;
        // A null id lets the database assign the key, which loadCars later sorts on; the last
        // field is stored as an empty string.
        ChooseCarBean bean = new ChooseCarBean(null, carId, teamId, carName, carPlate,
                icon, state, "");
        chooseCarDao.insert(bean);
    }

    private boolean hasCar(String carId) {
        // unique() returns null when no row matches, which means the car is new.
        ChooseCarBean bean = chooseCarDao.queryBuilder().where(ChooseCarBeanDao.Properties.CarId.eq(carId)).build().unique();
        return bean != null;
    }

    public List<ChooseCarBean> loadCars() {
        return chooseCarDao.queryBuilder().
                orderDesc(ChooseCarBeanDao.Properties.Id).build().list();
    }

    public void clear() {
        chooseCarDao.deleteAll();
    }
}
