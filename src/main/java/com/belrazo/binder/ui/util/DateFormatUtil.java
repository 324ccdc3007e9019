/*
 * Turns epoch-millisecond timestamps into localized display text and answers calendar questions
 * about them against the current clock in the default time zone. The relative formatters test
 * cases in a fixed order: today, tomorrow, yesterday, the past week, this year, then anything
 * else. The first match picks a set of DateUtils flag bits, adds the bit AndroidUtils reports for
 * the system hour format, and formats through the application context from ApplicationDelegate.
 * The predicates read the current time on every call, so two calls near midnight can disagree. All
 * members are static and share no state.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtil {
    /**
     * format time in 1289432367000 to string likes Today 2:15 PM, Yesterday 2:15 PM
     */
    public static String formatDateTime(final long timestamp) {
        // Passes useWeekday as true, so timestamps from the past week are shown with their weekday
        // name.
        return formatDateTime(timestamp, true);
    }

    public static String formatDaysAgo(long now, long createAt) {
        // Counts whole elapsed 24-hour periods, not calendar days, and integer division truncates.
        // For example, 129,600,000 ms (1.5 days) gives 1 and uses the relative text. Exactly
        // 172,800,000 ms gives 2 and uses the days-ago text. A createAt later than now gives 0 or
        // a negative value, which also takes the relative branch.
        int day = (int) ((now - createAt) / 1000 / 60 / 60 / 24);
        if (day < 2) {
            return formatDateTime(createAt);
        } else {
            // The localized resource is used as a format pattern, with the day count as its only
            // argument.
            return String.format(ApplicationDelegate.getString(R.string.days_ago),
                    Integer.valueOf(day));
        }
    }

    /**
     * format time in 1289432367000 to a date string including the year
     */
    public static String formatFullDate(final long timestamp) {
        // Shows the date with its year and no time of day.
        return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(),
                timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Format date as "12:00 PM" or "12:00"
     */
    public static String formatOnlyTime(final long timestamp) {
        int flag = DateUtils.FORMAT_SHOW_TIME;
        flag |= DateUtils.FORMAT_NUMERIC_DATE;
        // ORs in whatever flag AndroidUtils returns for the app context, so the time follows the
        // device's 12- or 24-hour setting.
        flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
        return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);
    }

    public static String formatScheduleMeetDate(final long timestamp) {
        // Shows an abbreviated date with its year and no time.
        return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
    }

    public static String formatTime(final long timestamp) {
        // Today's timestamps get the bare time with no label. Every other day goes through
        // formatDateTime, which adds a relative label or a date.
        if (DateUtils.isToday(timestamp)) {
            int flag = DateUtils.FORMAT_SHOW_TIME;
            flag |= DateUtils.FORMAT_NUMERIC_DATE;
            flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
            return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);
        } else {
            return formatDateTime(timestamp);
        }
    }

    public static String getLocalDateTimeString(Context paramContext) {
        // Seconds are formatted separately and inserted right after the minutes of the localized
        // time text, which does not include them.
        SimpleDateFormat secondFormat = new SimpleDateFormat(":ss");
        java.text.DateFormat localDateFormat = android.text.format.DateFormat.getMediumDateFormat(paramContext);
        java.text.DateFormat localTimeFormat = android.text.format.DateFormat.getTimeFormat(paramContext);
        Date date = new Date(System.currentTimeMillis());
        // The field position records where the minutes end in the formatted time. For "2:15 PM"
        // that is index 4, so inserting ":07" there gives "2:15:07 PM".
        FieldPosition minutePos = new FieldPosition(java.text.DateFormat.MINUTE_FIELD);
        StringBuffer timeText = localTimeFormat.format(date, new StringBuffer(), minutePos);
        timeText.insert(minutePos.getEndIndex(), secondFormat.format(date));
        // Joins the medium date and the time with seconds, separated by one space.
        return localDateFormat.format(date) + " " + timeText;
    }

    /**
     * Returns true only for the 1 to 6 calendar days before today within the same calendar year.
     * Today and future days are excluded. For example, if today is day 10 of the year, day 4 gives
     * -6 and is true, but day 3 gives -7 and is false. A date in the previous year, such as Dec 30
     * seen from Jan 2, is always false.
     */
    public static boolean isInWeekly(long paramLong) {
        Calendar nowCalendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        nowCalendar.setTime(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(paramLong);
        boolean bool = false;
        if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
            int i = calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR);
            if ((i > -7) && (i < 0)) {
                bool = true;
            }
        }
        return bool;
    }

    /**
     * Compares year, then month, then day of month in the default time zone. It is true only for
     * calendar days strictly before today, so an earlier hour of today returns false.
     */
    public static boolean isPassed(long millSeconds) {
        Time calandarDate = new Time();
        calandarDate.set(millSeconds);
        int dateYear = calandarDate.year;
        int dateMonth = calandarDate.month;
        int dateDate = calandarDate.monthDay;

        Time curTime = new Time();
        curTime.set(System.currentTimeMillis());
        int curYear = curTime.year;
        int curMonth = curTime.month;
        int curDate = curTime.monthDay;

        if (dateYear < curYear) {
            return true;
        } else if (dateYear == curYear) {
            if (dateMonth < curMonth) {
                return true;
            } else if (dateMonth == curMonth) {
                if (dateDate < curDate) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares calendar days, not a 24-hour window. For example, 23:59 and 00:01 on the next day
     * are two minutes apart but return false.
     */
    public static boolean isSameDay(long millSeconds1, long millSeconds2) {
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(millSeconds2);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(millSeconds1);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && (calendar1
                .get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR)) == 0;

    }

    /**
     * Compares only the calendar year, so any moment of the current year matches, including future
     * ones.
     */
    public static boolean isThisYear(long paramLong) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(paramLong);
        return c2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    /**
     * Matches the calendar day after today, including across a year change such as Jan 1
     * viewed from Dec 31.
     */
    public static boolean isTomorrow(long paramLong) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(paramLong);
        // Calendar.add carries into YEAR, which is what lets the next-day check cross a year
        // change.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return (c2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
                && (c2.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Matches the calendar day before today, including across a year change such as Dec 31
     * viewed from Jan 1.
     */
    public static boolean isYesterday(long paramLong) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(paramLong);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return (c2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
                && (c2.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR));
    }


    /**
     * format timestamp
     */
    public static String formatDate(final long timestamp) {
        // Leaves useWeekday true through the overload chain, so only showTime is turned off.
        return formatDate(timestamp, false);
    }

    /**
     * format timestamp
     */
    public static String formatDate(final long timestamp, boolean showTime) {
        return formatDate(timestamp, showTime, true);
    }

    /**
     * format time in 1289432367000 to string likes Today 2:15 PM, Yesterday 2:15 PM
     */
    public static String formatDateTime(final long timestamp, boolean useWeekday) {

        // The order of checks matters. isInWeekly also accepts yesterday, so the yesterday branch
        // must come first. isThisYear accepts every earlier case, so it must come last before the
        // fallback.
        if (DateUtils.isToday(timestamp)) {
            int flag = DateUtils.FORMAT_SHOW_TIME;
            flag |= DateUtils.FORMAT_NUMERIC_DATE;
            flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
            return ApplicationDelegate.getString(R.string.Today) + " "
                    + DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);

        } else if (DateFormatUtil.isTomorrow(timestamp)) {
            int flag = DateUtils.FORMAT_SHOW_TIME;
            flag |= DateUtils.FORMAT_NUMERIC_DATE;
            flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
            return ApplicationDelegate.getString(R.string.Tomorrow) + " "
                    + DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);
        } else if (DateFormatUtil.isYesterday(timestamp)) {
            int flag = DateUtils.FORMAT_SHOW_TIME;
            flag |= DateUtils.FORMAT_NUMERIC_DATE;
            flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
            return ApplicationDelegate.getString(R.string.Yesterday) + " "
                    + DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);

        } else if (DateFormatUtil.isInWeekly(timestamp) && useWeekday) {
            // Weekday name plus time, used for 2 to 6 days ago when useWeekday is set. Without
            // useWeekday, these timestamps fall through to the this-year or full-date branch.
            int flag = DateUtils.FORMAT_SHOW_TIME;
            flag |= DateUtils.FORMAT_NUMERIC_DATE;
            flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
            flag |= DateUtils.FORMAT_SHOW_WEEKDAY;
            return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);

        } else if (DateFormatUtil.isThisYear(timestamp)) {
            // Leaves out FORMAT_NUMERIC_DATE, so dates in this year show an abbreviated month name
            // and no year.
            int flag = DateUtils.FORMAT_SHOW_TIME;
            flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
            flag |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
            return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);

        } else {

            // The fallback covers other years, and any day this year where isThisYear fails. It
            // adds the year to a numeric date and time.
            int flag = DateUtils.FORMAT_SHOW_TIME;
            flag |= DateUtils.FORMAT_NUMERIC_DATE;
            flag |= AndroidUtils.getSystemHourFormat(ApplicationDelegate.getInstance().getApplication());
            flag |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL;
            return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp, flag);
        }
    }

    /**
     * format timestamp
     */
    public static String formatDate(final long timestamp, boolean showTime, boolean useWeekday) {
        // showTime only affects today. The tomorrow and yesterday labels never include a time.
        if (DateUtils.isToday(timestamp)) {
            if (showTime) {
                return formatTime(timestamp);
            }
            return ApplicationDelegate.getString(R.string.Today);
        } else if (DateFormatUtil.isTomorrow(timestamp)) {
            return ApplicationDelegate.getString(R.string.Tomorrow);
        } else if (DateFormatUtil.isYesterday(timestamp)) {
            return ApplicationDelegate.getString(R.string.Yesterday);
        } else if (DateFormatUtil.isInWeekly(timestamp) && useWeekday) {
            // Weekday name only, with no time.
            return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp,
                    DateUtils.FORMAT_SHOW_WEEKDAY);
        } else if (DateFormatUtil.isThisYear(timestamp)) {
            return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        } else {
            // Dates in other years use a numeric date that includes the year.
            return DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(), timestamp,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_ABBREV_ALL);
        }
    }

    /**
     * Parse date string to date
     * 
     * @param dateString
     *            Date string use default format yyyy-MM-dd HH:mm
     * @return Date instance, or null if it cannot be parsed
     */
    public static Date formatDate(String dateString) {

        // The default pattern is minute precision on a 24-hour clock.
        return formatDate(dateString, "yyyy-MM-dd HH:mm");
    }

    /**
     * Parse date string to date
     * 
     * @param dateString
     *            Date string
     * @param format
     *            Format string
     * @return Date instance, or null if it cannot be parsed
     */
    public static Date formatDate(String dateString, String format) {
        // A new formatter is built on each call, using the default locale and time zone, so no
        // formatter instance is shared between calls. parse(String) reads from the start and
        // ignores any trailing text after a match.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            // The failure is only printed, then the method falls through to return null, so
            // callers must check for null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * format date to string using given format
     */
    public static String formatDate(long paramLong, String paramString) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException. The result uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(paramString);
        return simpleDateFormat.format(new Date(paramLong));
    }

}
