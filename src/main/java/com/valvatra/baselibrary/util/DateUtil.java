/*
 * Parses and formats dates with a new SimpleDateFormat on each call, and extracts single fields
 * such as year or minute as ints. Input that is blank by isBlank's rules parses to null, and a
 * null date formats to an empty string.
 */
package com.valvatra.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date parseDate(String dateStr, String format) {
        if (isBlank(dateStr)) {
            return null;
        }
        Date date = null;
        // Parse failures, including a bad pattern, are printed and give null rather than throwing.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            date = simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Re-formats the parsed date with the one-field pattern from getDatePattern and reads it as an
     * int. For example, "2020-05-07 14:30" with format "yyyy-MM-dd HH:mm" and part 5 gives "30",
     * so 30. datePart must be 1 to 5.
     */
    public static int getDatePart(String dateStr, String format, int datePart) {
        String pattern = getDatePattern(datePart);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return Integer.valueOf(simpleDateFormat.format(parseDate(dateStr, format)));
    }

    public static String formatDate(Date date, String format) {
        String result = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            result = sdf.format(date);
        }
        return result;
    }

    /**
     * True for null, empty text, the text "null" in any letter case, or text made only of spaces,
     * tabs, carriage returns and newlines.
     */
    public static boolean isBlank(String str) {
        if (str != null && !"".equals(str) && !"null".equalsIgnoreCase(str)) {
            for(int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Maps 1 to 5 to year, month, day, 24-hour hour and minute patterns; any other value gives an
     * empty pattern.
     */
    public static String getDatePattern(int datePart) {
        String pattern = "";

        switch(datePart) {
            case 1:
                pattern = "yyyy";
                break;
            case 2:
                pattern = "MM";
                break;
            case 3:
                pattern = "dd";
                break;
            case 4:
                pattern = "HH";
                break;
            case 5:
                pattern = "mm";
                break;
        }

        return pattern;
    }
}
