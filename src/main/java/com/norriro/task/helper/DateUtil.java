package com.norriro.task.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's timestamps, which are seconds since the epoch.
 */
public class DateUtil {

    /**
     * Remaining time as "HH:mm:ss"; hours are not wrapped at a day. A past deadline gives
     * "00:00:00".
     */
    public static String formatTimeRemain(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String formatTimeStamp(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * Calendar days from the given time to now: 0 is today, 1 yesterday.
     */
    public static int daysOfTimeStampBeforNow(long seconds) {
        Calendar then = startOfDay(seconds * 1000L);
        Calendar today = startOfDay(System.currentTimeMillis());
        return (int) Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
