package com.valvatra.lib_monitor.bean;

/**
 * Answer of MonitorApi.getWeather; its fields come with the weather panel of the map screens.
 */
public class WeatherBean {
}
