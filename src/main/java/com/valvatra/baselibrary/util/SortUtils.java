package com.valvatra.baselibrary.util;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SortUtils {
    private static final Comparator<Object> collator = Collator.getInstance(Locale.CHINA);
    private static String[][] chineseNumerals = new String[][]{
            {"零", "10"}, {"一", "11"}, {"二", "12"}, {"三", "13"}, {"四", "14"},
            {"五", "15"}, {"六", "16"}, {"七", "17"}, {"八", "18"}, {"九", "19"},
            {"十", "20"}
    };

    /**
     * Sorts the list in place and returns it. Null or empty input is
     * returned unchanged.
     */
    public static <T> List<T> sortByField(List<T> collectionToSort, final String field, final boolean ascending) {
        if (collectionToSort == null || collectionToSort.isEmpty()) {
            return collectionToSort;
        }
        Collections.sort(collectionToSort, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                int result = 0;
                try {
                    String obj1;
                    String obj2;
                    // Map elements are compared by the value under field. Other elements use the
                    // getter named "get" plus field with its first letter upper-cased, e.g. "name"
                    // gives getName. It must be declared on the element's own class. Values compare
                    // as text, and a missing or null value as an empty one.
                    if (o1 instanceof Map) {
                        obj1 = Objects.toString(((Map) o1).get(field), "");
                        obj2 = Objects.toString(((Map) o2).get(field), "");
                    } else {
                        Class<?> clazz = o1.getClass();
                        String getterName = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
                        Method getMethod = clazz.getDeclaredMethod(getterName);
                        obj1 = Objects.toString(getMethod.invoke(o1), "");
                        obj2 = Objects.toString(getMethod.invoke(o2), "");
                    }
                    result = (ascending ? 1 : -1) * compareStrings(obj1, obj2);
                } catch (Exception e) {
                    LogUtil.error("message=  " + e.getMessage());
                }
                return result;
            }
        });
        return collectionToSort;
    }

    private static int compareStrings(String obj1, String obj2) {
        if (obj1 == null || obj2 == null || DateUtil.isBlank(obj1) || DateUtil.isBlank(obj2)) {
            return collator.compare(obj1, obj2);
        }
        // True when the string consists only of digits.
        boolean obj1DigitsOnly = TextUtils.isDigitsOnly(obj1);
        boolean obj2DigitsOnly = TextUtils.isDigitsOnly(obj2);
        // Digit-only values compare as numbers, so "9" sorts before "10". Values too long for a
        // long throw, which the caller turns into equality.
        if (obj1DigitsOnly && obj2DigitsOnly) {
            return Long.valueOf(obj1).compareTo(Long.valueOf(obj2));
        }
        // In ascending order a digit-only value sorts before any value with other characters.
        if (obj1DigitsOnly) {
            return -1;
        }
        if (obj2DigitsOnly) {
            return 1;
        }
        String obj1ToCompare = obj1;
        String obj2ToCompare = obj2;
        // Each Chinese numeral is swapped for its two-digit code before collation, e.g. "三"
        // becomes "13" and "十" becomes "20", so 十 sorts after 九.
        for (String[] numeral : chineseNumerals) {
            obj1ToCompare = obj1ToCompare.replaceAll(numeral[0], numeral[1]);
            obj2ToCompare = obj2ToCompare.replaceAll(numeral[0], numeral[1]);
        }
        return collator.compare(obj1ToCompare, obj2ToCompare);
    }


}
