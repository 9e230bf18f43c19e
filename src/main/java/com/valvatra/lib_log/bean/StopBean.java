package com.valvatra.lib_log.bean;

/**
 * Reply of get_stop_h.jsp: totals, then one row per day with its stops. Same shape as the alarm
 * history reply.
 */
public class StopBean extends HistoryAlarmBean {
}
