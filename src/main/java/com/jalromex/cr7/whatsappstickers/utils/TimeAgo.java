/*
 * Turns a length of time in milliseconds into text such as "3 days ago".
 */
package com.jalromex.cr7.whatsappstickers.utils;

import java.util.concurrent.TimeUnit;

public class TimeAgo {

    /**
     * Uses 365-day years and 30-day months, from largest to smallest, so that the first unit with
     * a count above zero wins.
     */
    private static final long[] UNITS = {
            TimeUnit.DAYS.toMillis(365), TimeUnit.DAYS.toMillis(30), TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1), TimeUnit.MINUTES.toMillis(1)};
    /**
     * Runs parallel to UNITS, index by index.
     */
    private static final String[] NAMES = {"year", "month", "day", "hour", "minute"};

    /**
     * The elapsed time in its largest whole unit, e.g. 600000 gives "10 minutes ago".
     */
    public static String toDuration(long duration) {
        for (int i = 0; i < UNITS.length; i++) {
            // For 90000000 ms (25 hours), the year and month counts are 0 and the day count is 1,
            // so the result is "1 day ago".
            long count = duration / UNITS[i];
            if (count > 0) {
                // An "s" is added only when the count is above 1.
                return count + " " + NAMES[i] + (count > 1 ? "s" : "") + " ago";
            }
        }
        // Anything under one minute, including 0 and negative values, ends here.
        return "just now";
    }
}
