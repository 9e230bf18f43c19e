/*
 * Holds a parsed notification whose alarm details sit one level down in content. It does not
 * extend BaseBean, so it carries none of that class's fields.
 */
package com.valvatra.lib_main.bean;

public class NotificationBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String carName;
        private String carPlate;
        private String alarmName;
        private String addr;

        public String getCarName() {
            return carName;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public String getAddr() {
            return addr;
        }
    }
}
