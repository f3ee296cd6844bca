package com.sybezo.coupon.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Turns sales counts and prices into the short texts the lists show.
 */
public class NumberFormatUtils {

    /**
     * Below 10000 the count as it is; from 10000 on in 万 with one decimal at most, cut, not
     * rounded, so a count is never overstated: 12345 gives "1.2万", 20000 gives "2万".
     */
    public static String formatSalesCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(count / 10000.0) + "万";
    }

    /**
     * A price with two decimals at most, e.g. 19.9 gives "19.9" and 20.0 gives "20".
     */
    public static String formatPrice(double price) {
        return formatDecimal(price);
    }

    /**
     * Rounds to two decimals and drops trailing zeros, so the noise of double arithmetic goes:
     * 39.9 - 19.9 gives "20".
     */
    public static String formatDecimal(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
