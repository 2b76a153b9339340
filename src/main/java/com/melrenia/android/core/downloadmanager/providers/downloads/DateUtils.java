/*
 * Formats a duration in seconds as text like "2 hours, 1 minute" by taking whole days, hours,
 * minutes and seconds in turn from what is left.
 */
package com.melrenia.android.core.downloadmanager.providers.downloads;

public class DateUtils {

    /**
     * Appends the whole count of this unit, with ", " first if text already exists and an s when
     * above one, and returns the seconds it used, or 0 when under one unit.
     */
    private static long doDuration(StringBuilder sb, long duration, long unitDuration, String unit) {
        long count;
        long units = 0;

        count = duration / unitDuration;
        if (count >= 1) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(count);
            sb.append(' ');
            sb.append(unit);
            if (count > 1) {
                sb.append('s');
            }
            units = count * unitDuration;
        }

        return units;
    }

    public static String formatDuration(long duration) {
        long remainder;
        StringBuilder sb = new StringBuilder();

        // For 90061: 1 day uses 86400, leaving 3661; 1 hour leaves 61; 1 minute leaves 1; result
        // "1 day, 1 hour, 1 minute, 1 second".
        remainder = duration
                - doDuration(sb, duration, 24 * 60 * 60, "day");
        remainder = remainder
                - doDuration(sb, remainder, 60 * 60, "hour");
        remainder = remainder
                - doDuration(sb, remainder, 60, "minute");
        doDuration(sb, remainder, 1, "second");
        // Zero, negative or sub-second input appends nothing above.
        if (0 == sb.length()) {
            sb.append("0 seconds");
        }
        return sb.toString();
    }
}
