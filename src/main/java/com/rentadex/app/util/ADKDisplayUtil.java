package com.rentadex.app.util;

import java.util.Locale;

public class ADKDisplayUtil {
    /**
     * A count as people read it: 12000 is 1.2万 and 150000000 is 1.5亿; below 10000 it stays as is.
     */
    public static String formatBigNum(String num) {
        long value = Long.parseLong(num);
        if (value >= 100000000L) {
            return String.format(Locale.ROOT, "%.1f亿", value / 100000000.0);
        }
        if (value >= 10000L) {
            return String.format(Locale.ROOT, "%.1f万", value / 10000.0);
        }
        return num;
    }
}
