/*
 * Parses feed dates by trying a fixed list of RSS and Atom patterns in order, and turns a date
 * into a localized age such as minutes or days ago. Dates in the future, three or more days old,
 * or given without a context are shown as an absolute medium date and short time instead. The
 * caller passes now, so each age is measured against that moment.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.text.format.DateUtils;

import com.mivorio.dev125069.app2753562015.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Reads feed dates and tells how long ago they were.
 */
final class DateHelper {
    /**
     * RSS dates (RFC 822, with or without the day name) and Atom dates (ISO 8601).
     */
    private static final String[] FEED_DATE_FORMATS = {
            "EEE, dd MMM yyyy HH:mm:ss Z",
            "dd MMM yyyy HH:mm:ss Z",
            "EEE, dd MMM yyyy HH:mm Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
    };

    /**
     * Returns null when no known format reads the text.
     */
    static Date parseDate(String text) {
        for (String format : FEED_DATE_FORMATS) {
            try {
                // The first pattern that reads the trimmed text wins, so the order of
                // FEED_DATE_FORMATS decides ties; text must not be null.
                return DateFormatCache.getCachedFormat(format, false).parse(text.trim());
            } catch (ParseException e) {
                // try the next format
            }
        }
        // Reached only after every pattern threw ParseException.
        return null;
    }

    // relative age for entries up to three days old, absolute date and time otherwise
    static String formatRelativeDate(Context context, Date date, Date now) {
        if(context != null) {
            long elapsed = now.getTime() - date.getTime();
            // A negative age means the date is after now, and it falls through to the absolute
            // format.
            if(elapsed >= 0L) {
                if(elapsed < DateUtils.MINUTE_IN_MILLIS) {
                    // Whole units are truncated: 45,500 ms gives 45, and that count also picks the
                    // plural form.
                    long seconds = elapsed / DateUtils.SECOND_IN_MILLIS;
                    return context.getResources()
                            .getQuantityString(R.plurals.seconds_ago, (int)seconds, Long.valueOf(seconds));
                }
                if(elapsed < DateUtils.HOUR_IN_MILLIS) {
                    long minutes = elapsed / DateUtils.MINUTE_IN_MILLIS;
                    if(minutes >= 0L) {
                        return context.getResources()
                                .getQuantityString(R.plurals.minutes_ago, (int)minutes, Long.valueOf(minutes));
                    }
                } else if(elapsed < DateUtils.DAY_IN_MILLIS) {
                    long hours = elapsed / DateUtils.HOUR_IN_MILLIS;
                    if(hours >= 0L) {
                        return context.getResources()
                                .getQuantityString(R.plurals.hours_ago, (int)hours, Long.valueOf(hours));
                    }
                } else if(elapsed < 3 * DateUtils.DAY_IN_MILLIS) {
                    // For example, 50 hours gives 2 days, followed by the entry's time of day.
                    long days = elapsed / DateUtils.DAY_IN_MILLIS;
                    if(days >= 0L) {
                        return context.getResources()
                                .getQuantityString(R.plurals.days_ago, (int)days, Long.valueOf(days)) + " - "
                                + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                    }
                }
            }
        }
        // Used without a context, for future dates, and for ages of three days or more.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - "
                + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

}
