/*
 * Models a real-time location response: the base bean's fields plus a list of per-car entries.
 * Each entry is a flat set of string fields: ids, names, plate, driver text, state, speed, mile
 * values, times, icons, and the lat/lng, glat/glng and blat/blng pairs. Each entry also holds two
 * lists of name/value pairs, sgnStts and reminds. Every class here implements Serializable, so
 * Java serialization can write a whole response or a single entry, for example as an Intent extra.
 */
package com.valvatra.lib_monitor.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization reaches every field, so ListBean, SgnSttsBean and RemindsBean must stay
 * Serializable, and so must the list objects themselves (a standard ArrayList is). With no
 * serialVersionUID declared, the runtime computes one from the class shape, so adding or removing
 * a field changes it.
 */
public class RealTimeLocationBean extends BaseBean implements Serializable {

    /**
     * Stays null until something sets it, so callers should check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One car's latest report. Nothing is parsed or validated: speed, mile, lat and the other
     * numeric-looking values arrive and stay as strings, so callers must parse them and handle
     * empty or malformed text themselves.
     */
    public static class ListBean implements Serializable {

        private String carId;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        private String teamName;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getRunStopTime() {
            return runStopTime;
        }

        public void setRunStopTime(String runStopTime) {
            this.runStopTime = runStopTime;
        }

        /**
         * runStopTime, accTime and time are three separate strings with no format enforced here,
         * so comparing or ordering them needs parsing by the caller.
         */
        private String runStopTime;

        public String getBigIcon() {
            return bigIcon;
        }

        public void setBigIcon(String bigIcon) {
            this.bigIcon = bigIcon;
        }

        private String bigIcon;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * state has a companion stateCn field further down. The two are set separately, so
         * updating one leaves the other as it was.
         */
        private String state;

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * lng pairs with lat below, glng with glat, and blng with blat. Each half lives in its own
         * field and nothing ties them, so both halves of a pair must be read from the same entry.
         */
        private String lng;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        private String addr;

        public String getUploadFlag() {
            return uploadFlag;
        }

        public void setUploadFlag(String uploadFlag) {
            this.uploadFlag = uploadFlag;
        }

        private String uploadFlag;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        private String teamId;

        public String getCarPlate() {
            return carPlate;
        }

        public void setCarPlate(String carPlate) {
            this.carPlate = carPlate;
        }

        private String carPlate;

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        private String carType;

        public String getAccTime() {
            return accTime;
        }

        public void setAccTime(String accTime) {
            this.accTime = accTime;
        }

        private String accTime;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String time;

        public String getGlng() {
            return glng;
        }

        public void setGlng(String glng) {
            this.glng = glng;
        }

        private String glng;

        public String getDrvName() {
            return drvName;
        }

        public void setDrvName(String drvName) {
            this.drvName = drvName;
        }

        private String drvName;

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        private String carName;

        public String getMile() {
            return mile;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }

        /**
         * mile and preMile are separate strings; nothing here derives one from the other or checks
         * that they agree.
         */
        private String mile;

        public String getDrctCn() {
            return drctCn;
        }

        public void setDrctCn(String drctCn) {
            this.drctCn = drctCn;
        }

        /**
         * drctCn sits beside drct the same way stateCn sits beside state, with no link kept
         * between them.
         */
        private String drctCn;

        public String getDrvPhone() {
            return drvPhone;
        }

        public void setDrvPhone(String drvPhone) {
            this.drvPhone = drvPhone;
        }

        private String drvPhone;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        private String lat;

        public String getSimCard() {
            return simCard;
        }

        public void setSimCard(String simCard) {
            this.simCard = simCard;
        }

        private String simCard;

        public String getPlateColor() {
            return plateColor;
        }

        public void setPlateColor(String plateColor) {
            this.plateColor = plateColor;
        }

        private String plateColor;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * icon, bigIcon and photoIcon are three independent strings; none falls back to another
         * when empty.
         */
        private String icon;

        public String getPhotoIcon() {
            return photoIcon;
        }

        public void setPhotoIcon(String photoIcon) {
            this.photoIcon = photoIcon;
        }

        private String photoIcon;

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        private String speed;

        public String getDrct() {
            return drct;
        }

        public void setDrct(String drct) {
            this.drct = drct;
        }

        private String drct;

        public String getTmnNo() {
            return tmnNo;
        }

        public void setTmnNo(String tmnNo) {
            this.tmnNo = tmnNo;
        }

        private String tmnNo ;

        public String getBlng() {
            return blng;
        }

        public void setBlng(String blng) {
            this.blng = blng;
        }

        private String blng;

        public String getGlat() {
            return glat;
        }

        public void setGlat(String glat) {
            this.glat = glat;
        }

        private String glat;

        public String getSgn() {
            return sgn;
        }

        public void setSgn(String sgn) {
            this.sgn = sgn;
        }

        private String sgn;

        public String getStateCn() {
            return stateCn;
        }

        public void setStateCn(String stateCn) {
            this.stateCn = stateCn;
        }

        private String stateCn;

        public String getBlat() {
            return blat;
        }

        public void setBlat(String blat) {
            this.blat = blat;
        }

        private String blat;

        public String getSatl() {
            return satl;
        }

        public void setSatl(String satl) {
            this.satl = satl;
        }

        private String satl;

        public String getPreMile() {
            return preMile;
        }

        public void setPreMile(String preMile) {
            this.preMile = preMile;
        }

        private String preMile;

        public List<SgnSttsBean> getSgnStts() {
            return sgnStts;
        }

        public void setSgnStts(List<SgnSttsBean> sgnStts) {
            this.sgnStts = sgnStts;
        }

        /**
         * Stays null unless set, and may also be an empty list, so callers should handle both
         * cases before iterating; reminds follows the same rule.
         */
        private List<SgnSttsBean> sgnStts;

        public List<RemindsBean> getReminds() {
            return reminds;
        }

        public void setReminds(List<RemindsBean> reminds) {
            this.reminds = reminds;
        }

        private List<RemindsBean> reminds;

        /**
         * A single name/value string pair. It has the same shape as RemindsBean but is its own
         * type, so an element of one list cannot be placed in the other without conversion.
         */
        public static class SgnSttsBean implements Serializable {
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            private String name;
            private String value;

        }

        /**
         * Must stay Serializable like SgnSttsBean, because serializing a ListBean also writes
         * every element of its reminds list.
         */
        public static class RemindsBean implements Serializable {
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            private String name;
            private String value;

        }
    }
}
