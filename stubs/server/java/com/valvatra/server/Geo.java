/*
 * Part of the stub server (stubs/server/): the small working replacement of the app's HTTP server,
 * used by the job tests and for starting the app by hand. Not shipped with the app.
 *
 * Geo: time parsing/formatting (UTC+8, as the app shows it), duration text, distances and the
 * BD-09 -> GCJ-02 -> WGS-84 coordinate conversions.
 */
package com.valvatra.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

final class Geo {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DIGITS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private Geo() {
    }

    /** "yyyy-MM-dd HH:mm:ss" -> epoch seconds. */
    static long parseShown(String s) {
        return LocalDateTime.parse(s, SHOW).toEpochSecond(ZONE);
    }

    /**
     * A request time: the digits of yyyyMMddHHmmss (a missing ss or HHmmss is taken as zero), so
     * "20261214080000", "202612140800" and "2026-12-14 08:00" all work. Null when unreadable.
     */
    static Long parseParam(String s) {
        if (s == null) return null;
        String d = s.replaceAll("[^0-9]", "");
        if (d.length() == 8) d += "000000";
        else if (d.length() == 12) d += "00";
        if (d.length() != 14) return null;
        try {
            return LocalDateTime.parse(d, DIGITS).toEpochSecond(ZONE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String show(long t) {
        return LocalDateTime.ofEpochSecond(t, 0, ZONE).format(SHOW);
    }

    static LocalDate date(long t) {
        return LocalDateTime.ofEpochSecond(t, 0, ZONE).toLocalDate();
    }

    static long startOf(LocalDate d) {
        return d.atStartOfDay().toEpochSecond(ZONE);
    }

    /** "hh:mm:ss" with any field sizes (h*3600 + m*60 + s; "01:90:00" = 150 min). */
    static long durationSeconds(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        long total = 0;
        for (String x : s.trim().split(":")) total = total * 60 + Long.parseLong(x.trim());
        return total;
    }

    /** Duration text as shown: "1小时5分", "5分30秒", "45秒", "0分". */
    static String duration(long sec) {
        long h = sec / 3600, m = sec % 3600 / 60, s = sec % 60;
        StringBuilder b = new StringBuilder();
        if (h > 0) b.append(h).append("小时");
        if (m > 0 || (h == 0 && s == 0)) b.append(m).append("分");
        if (s > 0) b.append(s).append("秒");
        return b.toString();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lat2 - lat1), dn = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(r1) * Math.cos(r2) * Math.sin(dn / 2) * Math.sin(dn / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    static String round1(double v) {
        return String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    static String coord(double v) {
        return String.format(java.util.Locale.ROOT, "%.6f", v);
    }

    /** Heading degrees -> text ("北", "东北", ...). */
    static String heading(int deg) {
        String[] n = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return n[(int) Math.round(((deg % 360) + 360) % 360 / 45.0) % 8];
    }

    /** BD-09 -> GCJ-02, {lat, lng}. */
    static double[] bdToGcj(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006, k = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * k);
        double th = Math.atan2(y, x) - 0.000003 * Math.cos(x * k);
        return new double[]{z * Math.sin(th), z * Math.cos(th)};
    }

    /** GCJ-02 -> WGS-84 (one-step inverse, metre accuracy), {lat, lng}. */
    static double[] gcjToWgs(double lat, double lng) {
        double[] g = wgsToGcj(lat, lng);
        return new double[]{lat * 2 - g[0], lng * 2 - g[1]};
    }

    private static double[] wgsToGcj(double lat, double lng) {
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double rad = lat / 180.0 * Math.PI, magic = Math.sin(rad);
        magic = 1 - ee * magic * magic;
        double sq = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sq) * Math.PI);
        dLng = (dLng * 180.0) / (a / sq * Math.cos(rad) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }
}
