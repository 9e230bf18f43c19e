/*
 * Does not extend BaseBean and carries its own status and msg, so the shared response check does
 * not apply to it. CarMapActivity.loadWeather reads it. That method fills the weather panel from
 * result only when status is "0", and it hides the panel otherwise.
 */
package com.valvatra.lib_monitor.bean;

/**
 * Answer of MonitorApi.getWeather: status "0" with the weather of the place nearest to the
 * location asked for; any other status carries its reason in msg.
 */
public class WeatherBean {
    /**
     * The status is compared as the text "0", not as a number. Any other value, or null, makes
     * loadWeather hide the panel.
     */
    private String status;
    private String msg;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String city;
        private String name;
        private String date;
        private String week;
        private String weather;
        private String temp;
        private String temphigh;
        private String templow;
        /**
         * loadWeather parses this with Integer.valueOf and uses it as the image level of the
         * weather icon. Text that is not a number throws inside the subscriber, which also hides
         * the panel.
         */
        private String img;
        /**
         * Only its quality text is shown, through the string weather_quality.
         */
        private AqiBean aqi;

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getWeather() {
            return weather;
        }

        public String getTemp() {
            return temp;
        }

        public String getTemphigh() {
            return temphigh;
        }

        public String getTemplow() {
            return templow;
        }

        public String getImg() {
            return img;
        }

        public AqiBean getAqi() {
            return aqi;
        }
    }

    public static class AqiBean {
        private String quality;

        public String getQuality() {
            return quality;
        }
    }
}
