/*
 * Static helper that parses a date text with one SimpleDateFormat pattern and prints it with
 * another, falling back to the input when parsing fails.
 */
package com.sybezo.coupon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rewrites date texts from one pattern into another.
 */
public class DateFormatUtils {

    /**
     * The form the API sends dates in.
     */
    public static final String PATTERN_PARSE = "yyyy-MM-dd HH:mm:ss";
    /**
     * The form a coupon's validity is shown in; it holds no "-", as start and end are joined by
     * one.
     */
    public static final String PATTERN_DISPLAY = "yyyy.MM.dd";

    /**
     * A value that does not match fromPattern comes back unchanged.
     */
    public static String convertFormat(String value, String fromPattern, String toPattern) {
        try {
            // New formatters are made on each call because SimpleDateFormat is not safe to share
            // across threads. parse reads only a leading match, so text after a matching date is
            // ignored rather than rejected.
            return new SimpleDateFormat(toPattern, Locale.getDefault())
                    .format(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(value));
        } catch (ParseException e) {
            // Only ParseException is caught, so a null value or a null pattern still surfaces as
            // an exception thrown from SimpleDateFormat.
            return value;
        }
    }
}
