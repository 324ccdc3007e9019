/*
 * Converts between the server timestamp text "yyyy-MM-dd'T'HH:mm:ss'Z'", local display strings and
 * epoch milliseconds, and sorts meetings into past, live or upcoming by comparing their start and
 * end with the current clock. Many methods share the static SimpleDateFormat instances, chiefly
 * server_format, and several of them change its time zone before parsing or formatting, so the
 * zone a later call uses depends on which of these methods ran before it. Locale-aware formatters
 * are built after initLocale chooses Simplified Chinese, Traditional Chinese or English from a
 * stored ISO preference. Most failures are caught and replaced by a fallback such as "00-00-0000
 * 00:00", 0, "" or null. The Joda-based methods also reset Joda's process-wide default zone to the
 * device zone.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.joda.time.TimeOfDay;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/******************************************************************************
 * DateAndTime.java
 * <p/>
 * Calendar.HOUR (1 - 12), Calendar.HOUR_OF_DAY(0 - 23),
 * Calendar.MINUTE(0 - 59), Calendar.SECOND(0 - 59), Calendar.DAY_OF_MONTH(1 -
 * 31), Calendar.DAY_OF_WEEK(1 - 7), Calendar.MONTH(0 - 11)
 ******************************************************************************/
public class DateAndTime {

    /**
     * Day-first date pattern; for example, the fifth day of month 03 prints as 05/03 followed by
     * the four-digit year.
     */
    public static final String formatDate = "dd/MM/yyyy";
    public static final String formatScheduleDate = "yyyy/MM/dd";
    /**
     * Shared parser and formatter for server timestamps. The quoted 'Z' is only matched or printed
     * as text, so the zone actually applied is whichever one setTimeZone last set on this object,
     * which is the device default until a method changes it.
     */
    public static SimpleDateFormat server_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Compact form of the server pattern with no separators, so the hour 14:05:09 appears as
     * 140509 after the T.
     */
    public static SimpleDateFormat iso8601FormatForRRULR = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
    /**
     * Used by toCalendarLocalDateTimeString to print a date with no time.
     */
    public static SimpleDateFormat fmt1 = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Year-first date used by both convertoLocalCalendar overloads, for example a year followed by
     * /03/05.
     */
    public static SimpleDateFormat fmtDate = new SimpleDateFormat(formatScheduleDate);
    /**
     * getLongCalDate replaces this field with a new instance on every call, using the locale
     * chosen at that moment.
     */
    public static SimpleDateFormat fmtDateAMPM = new SimpleDateFormat("dd-MM-yyyy hh:mma");

    /**
     * 24-hour pattern used by toDatabaseLocalDateTimeString and toDatabaseUTCDateTimeString.
     */
    public static final String COMMON_DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss";
    /**
     * 12-hour pattern with an AM/PM marker directly after the minutes and no space, as in 02:05PM.
     */
    public static final String COMMON_DATE_AMPM_TIME_FORMAT = "dd-MM-yyyy hh:mma";
    /**
     * Written only by initLocale and null until initLocale first runs; every caller of initLocale
     * reads the value from this shared field.
     */
    public static Locale myLocale;

    /**
     * Creating an instance replaces the five static formatters for every caller, giving them the
     * locale from the stored preference. Until some instance is created, those formatters use the
     * device default locale.
     */
    public DateAndTime() {
        initLocale();
        server_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", myLocale);
        iso8601FormatForRRULR = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'",myLocale);
        fmt1 = new SimpleDateFormat("dd/MM/yyyy", myLocale);
        fmtDate = new SimpleDateFormat(formatScheduleDate, myLocale);
        fmtDateAMPM = new SimpleDateFormat("dd-MM-yyyy hh:mma", myLocale);
    }

    //Convert the Time Zone according to the current time
    public static String converToGMT(String strtTime) {
        // Parses the text as UTC and prints it again in the device zone. With a device zone of
        // UTC+2, a time of 10:00:00Z comes back as 12:00:00Z; the Z stays in the output even
        // though the time is now local. The sentinel "00-00-0000 00:00", strings rejected by
        // Validator.isStringValid, and parse failures all give the sentinel back.
        try {

            if (Validator.isStringValid(strtTime) && !strtTime.equalsIgnoreCase("00-00-0000 00:00")) {
                server_format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = server_format.parse(strtTime);
                // Leaves the shared server_format set to the device zone, so later callers that do
                // not set a zone themselves parse in local time.
                server_format.setTimeZone(TimeZone.getDefault());
                return server_format.format(d);
            }
        } catch (Exception e) {
        }
        return "00-00-0000 00:00";
    }


    public static boolean canModifyTheMeet(String strtTime, String endTime) {
        // Parses both times in whatever zone server_format has at the moment. Returns true when
        // the end is now or later, or the start is still ahead. Example with a start of 10:00 and
        // an end of 11:00: at 10:30 the result is true because the end has not passed; at 11:30 it
        // is false. A parse failure also returns false.
        try {

            Date strt_minus_5 = new Date();
            strt_minus_5.setMinutes(strt_minus_5.getMinutes() - 5);
            Date start_date = server_format.parse(strtTime);

            Date org_endtime = new Date();
            org_endtime = server_format.parse(endTime);

            // A start later than the end matches no branch and falls through to false, whatever
            // the current time.
            if (start_date.getTime() > org_endtime.getTime()) {
            } else if (org_endtime.getTime() >= System.currentTimeMillis()) {
                return true;
            } else if (start_date.getTime() > System.currentTimeMillis()) {

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }




    public static String converToGMT(long time) {
        // Prints the instant in the device zone using the server pattern, and leaves server_format
        // set to that zone. A time of 0 returns the sentinel instead of the epoch.
        try {
            if (time != 0) {
                server_format.setTimeZone(TimeZone.getDefault());
                return server_format.format(new Date(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "00-00-0000 00:00";
    }

    /**
     * This method is used to convert local times to UTC times
     *
     * @param strtTime
     * @return
     */
    public static String converToUTC(String strtTime) {
        // The parse happens in UTC, but setHours, setMinutes and setSeconds work in the device
        // zone, so the value becomes local midnight, which is then printed in UTC. With a device
        // zone of UTC+5:30, an input of 10:00:00Z is 15:30 local; midnight local is then 18:30Z on
        // the previous day, and that is what is returned. server_format stays set to UTC
        // afterwards.
        try {
            server_format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = server_format.parse(strtTime);
            d.setHours(0);
            d.setMinutes(0);
            d.setSeconds(0);
            return server_format.format(d);
        } catch (Exception e) {
            return "00-00-0000 00:00";
        }
    }

    public static String converWithoutUTC(String strtTime) {
        // Same midnight truncation as converToUTC, but it keeps whatever zone server_format
        // already has, so the result depends on earlier calls.
        try {
            Date d = server_format.parse(strtTime);
            d.setHours(0);
            d.setMinutes(0);
            d.setSeconds(0);
            return server_format.format(d);
        } catch (Exception e) {
            return "00-00-0000 00:00";
        }
    }


    /**
     * @param UTCtime
     * @return local time
     */
    public static String convertToLocal(String UTCtime) {
        // When the input is the sentinel, locltime stays at the current time, so the sentinel
        // yields "now" in the "dd-MM-yyyy hh:mma" form. Any other text is parsed in
        // server_format's current zone. If parsing or formatting fails, the original string is
        // returned unchanged.
        try {
            Date locltime = new Date();
            if (!UTCtime.equalsIgnoreCase("00-00-0000 00:00")) {
                locltime = server_format.parse(UTCtime);
            }
            return toDatabaseLocalDateTimeAMPMString(locltime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UTCtime;
    }


    /**
     * @param UTCtime
     * @return local time
     */
    public static long convertToLocale(long UTCtime) {
        // withZone changes only the zone used to read calendar fields, not the instant, so
        // getMillis gives back the same number as UTCtime. The main side effect is that Joda's
        // global default zone is set to the device zone.
        try {
            DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            DateTimeZone.setDefault(zone);
            DateTime localDateTime = new DateTime(UTCtime).withZone(zone);

            return localDateTime.getMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static String convertoLocalCalendar(long fmtDateTime) {

        // Zero returns null. Otherwise the value is moved to local midnight and printed as
        // year/month/day through the shared fmtDate, in that formatter's zone.
        try {

            if (fmtDateTime != 0) {

                Date utcTme = new Date();
                utcTme.setTime(fmtDateTime);

                utcTme.setHours(0);
                utcTme.setMinutes(0);
                utcTme.setSeconds(0);

                return fmtDate.format(utcTme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String convertoLocalCalendar(String fmtDateTime) {
        // Parses in server_format's current zone, then prints the year/month/day part through
        // fmtDate. A null input or a parse failure returns null.
        if (fmtDateTime != null) {
            try {
                Date utcTme = server_format.parse(fmtDateTime);

                utcTme.setHours(0);
                utcTme.setMinutes(0);
                utcTme.setSeconds(0);

                toCalendarLocalDateTimeString(utcTme);
                return fmtDate.format(utcTme);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    public static String formatToYesterdayOrToday(long date){
        // Each calendar-day test uses the device zone. An instant earlier today prints only its
        // 24-hour time, such as 14:05; any other day, including yesterday, prints as dd/MM/yyyy.
        try {

            DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            // Changes Joda's default zone for the whole process, not just for this call.
            DateTimeZone.setDefault(zone);
            DateTime dateTime = new DateTime(date).withZone(zone);
            DateTime localDateTime = new DateTime(zone).withZone(zone);
            DateTime yesterday = localDateTime.minusDays(1).withZone(zone);
            DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm").withZone(zone);

            DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy").withZone(zone);

            if (dateTime.toLocalDate().equals(localDateTime.toLocalDate()) ) {
                // The time-of-day partial carries only hour, minute, second and millisecond
                // fields, so the formatter prints the time alone.
                TimeOfDay bravoTime = new TimeOfDay(dateTime.getMillis(), dateTime.getChronology());
                return formatter.print(bravoTime);
            } else if( dateTime.toLocalDate().equals(yesterday.toLocalDate())){
                return dateFormat.print(dateTime);
            } else {
                return dateFormat.print(dateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String formatToYesterdayOrTodayWithAMPM(long date){
        // Same day rules as formatToYesterdayOrToday, but today's instants print in 12-hour form
        // with a marker, such as 02:05 PM. Joda picks the marker text from the default locale
        // because no locale is set on the formatter.
        try {

            DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            DateTimeZone.setDefault(zone);
            DateTime dateTime = new DateTime(date).withZone(zone);
            DateTime localDateTime = new DateTime(zone).withZone(zone);
            DateTime yesterday = localDateTime.minusDays(1).withZone(zone);
            DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm aa").withZone(zone);

            DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy").withZone(zone);

            if (dateTime.toLocalDate().equals(localDateTime.toLocalDate()) ) {
                LocalTime bravoTime = new LocalTime(dateTime.getMillis(), dateTime.getChronology());
                return formatter.print(bravoTime);
            } else if( dateTime.toLocalDate().equals(yesterday.toLocalDate())){
                return dateFormat.print(dateTime);
            } else {
                return dateFormat.print(dateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getCalendarDateTimeFormat(long dateTime) {
        // Prints the day, the abbreviated month name and the year, separated by hyphens, in Joda's
        // default zone and locale; any exception gives null.
        try {
            org.joda.time.DateTime dateTime1 = new org.joda.time.DateTime(dateTime);
            dateTime1.withHourOfDay(0);
            dateTime1.withMinuteOfHour(0);
            dateTime1.withSecondOfMinute(0);
            dateTime1.withMillisOfSecond(0);

            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd-MMM-YYYY");
            return dateTimeFormatter.print(dateTime1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getCommonDateTimeFormat(long dateTime) {
        // Builds the Date, moves it to local midnight, and prints it with server_format in that
        // formatter's current zone.
        try {

            Date date = new Date(dateTime);
            date.setHours(0);
            date.setMinutes(0);
            date.setSeconds(0);

            return server_format.format(date);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public static String getCommonDateTimeFormatDB(long dateTime) {
        // Prints only year-month-day, such as a year followed by -03-05, in Joda's default zone.
        try {

            DateTime dateTime1 = new DateTime(dateTime);
            dateTime1.withHourOfDay(0);
            dateTime1.withMinuteOfHour(0);
            dateTime1.withSecondOfMinute(0);
            dateTime1.withMillisOfSecond(0);

            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
            return dateTimeFormatter.print(dateTime1);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    public static String getCommonDateTimeLongFormat(long dateTime) {
        // Prints the full instant in the server pattern using server_format's current zone, with
        // no truncation.
        try {
            Date date = new Date(dateTime);
            return server_format.format(date);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public static Date getDateByTime(String time) {
        // Expects a decimal millisecond count such as "86400000". Non-numeric text or null makes
        // Long.parseLong throw NumberFormatException, which gives null.
        try {
            return new Date(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static long getDateLongCalendar(String calDate) {
        // The sentinel and any failure, including a null argument, give 0. Other text is parsed in
        // server_format's current zone.
        try {
            if (!calDate.equalsIgnoreCase("00-00-0000 00:00")) {
                Date date = new Date();
                date = server_format.parse(calDate);
                return date.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Date getDateWithPattern(String date, String pattern) {
        // Uses the device default locale and zone. Text that does not match the pattern gives the
        // epoch Date, new Date(0L), instead of null.
        DateFormat format = new SimpleDateFormat(pattern);
        Date defaultDate = new Date(0L);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return defaultDate;
        }
    }

    public static String getDayOfWeekInRRule(long triggerTime) {
        // The weekday is read in the device zone and mapped to the two-letter codes used in
        // iCalendar recurrence rules.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(triggerTime);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "MO";
            case Calendar.TUESDAY:
                return "TU";
            case Calendar.WEDNESDAY:
                return "WE";
            case Calendar.THURSDAY:
                return "TH";
            case Calendar.FRIDAY:
                return "FR";
            case Calendar.SATURDAY:
                return "SA";
            case Calendar.SUNDAY:
                return "SU";
        }
        return "SU";
    }

    // Hours and minutes between two server-format dates
    public static String getDuration(String startDate, String stopDate, Context mContext) {
        // Both strings are parsed in server_format's current zone. If the stop is before the
        // start, the counts come out negative: for a gap of 90 minutes the wrong way round, the
        // hour count is -1 and the minute remainder is -30, because both division and % in Java
        // keep the sign.
        try {
            Date strtDate = server_format.parse(startDate);
            Date stopeDate = server_format.parse(stopDate);

            org.joda.time.DateTime startTime = new org.joda.time.DateTime(strtDate);
            org.joda.time.DateTime stopTime = new org.joda.time.DateTime(stopeDate);

            // These prints go to standard output as a day, hour, minute and second breakdown; they
            // do not change the returned text.
            System.out.print(Days.daysBetween(startTime, stopTime).getDays() + " days, ");
            System.out.print(Hours.hoursBetween(startTime, stopTime).getHours() % 24 + " hours, ");
            System.out.print(Minutes.minutesBetween(startTime, stopTime).getMinutes() % 60 + " minutes, ");
            System.out.print(Seconds.secondsBetween(startTime, stopTime).getSeconds() % 60 + " seconds.");

            // The total hour count and the minute count modulo 60 go into the result, so a span
            // of 26 hours and 5 minutes returns 26 and 5.
            return Hours.hoursBetween(startTime, stopTime).getHours() + mContext.getResources().getString(R.string.CAL_ITEM_LBL11) + " ," + Minutes.minutesBetween(startTime, stopTime).getMinutes() % 60 + " " + mContext.getResources().getString(R.string.CAL_ITEM_LBL12) + ".";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Hours and minutes between two millisecond times
    public static String getDurationLong(long strtDate, long stopeDate, Context mContext) {
        // Works on millisecond values, so no zone is involved in the difference. A gap of
        // 5,400,000 ms is 90 minutes; the result is "1", then the CAL_ITEM_LBL11 string, then "
        // ,30 ", then CAL_ITEM_LBL12, then ".".
        try {
            Date startDate = new Date(strtDate);
            Date stopDate = new Date(stopeDate);

            org.joda.time.DateTime startTime = new org.joda.time.DateTime(startDate);
            org.joda.time.DateTime stopTime = new org.joda.time.DateTime(stopDate);

            System.out.print(Days.daysBetween(startTime, stopTime).getDays() + " days, ");
            System.out.print(Hours.hoursBetween(startTime, stopTime).getHours() % 24 + " hours, ");
            System.out.print(Minutes.minutesBetween(startTime, stopTime).getMinutes() % 60 + " minutes, ");
            System.out.print(Seconds.secondsBetween(startTime, stopTime).getSeconds() % 60 + " seconds.");

            return Hours.hoursBetween(startTime, stopTime).getHours() + mContext.getResources().getString(R.string.CAL_ITEM_LBL11) + " ," + Minutes.minutesBetween(startTime, stopTime).getMinutes() % 60 + " " + mContext.getResources().getString(R.string.CAL_ITEM_LBL12) + ".";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFormatDate(Context context, long dateArg) {

        // Android formats this for the device locale as a numeric date with the year and no time.
        return DateUtils.formatDateTime(context, dateArg, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

    }

    public static String getFormatDateTime(Context context, long dateArg) {

        // Date with the year plus the time of day, with month and weekday names abbreviated.
        return DateUtils.formatDateTime(context, dateArg, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);


    }


    public static String getTimeLineFormatDate(Context context, long dateArg) {

        // For an instant today, only the time is shown, and the hour-format flag bits from
        // AndroidUtils.getSystemHourFormat are combined in. Any other day shows a numeric date
        // with the year.
        int timeflag = 0;

        if (DateUtils.isToday(dateArg))
            timeflag = DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_TIME | (com.belrazo.binder.ui.util.AndroidUtils.getSystemHourFormat(context));
        else
            timeflag = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;

        return DateUtils.formatDateTime(context, dateArg, timeflag);

    }

    /**
     * Method to get long value from date and time
     *
     * @param datestr
     * @return date into long value
     */
    public static long getLongCalDate(String datestr) {
        // fmtDateAMPM is rebuilt on every call so the parse uses the current locale choice, which
        // means the AM/PM marker must be written in that locale's form. A string that does not
        // match gives 0. A null string throws out of the method, because only ParseException is
        // caught.
        long millseconds = 0;
        try {
            initLocale();
            fmtDateAMPM = new SimpleDateFormat("dd-MM-yyyy hh:mma", myLocale);
            Date mDate = fmtDateAMPM.parse(datestr);
            millseconds = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millseconds;
    }


    public static long getLongDate(String datestr) {
        // A fresh formatter in the device locale and zone reads the server text as local time,
        // then moves it to local midnight. An input at 23:30:00Z therefore returns the millis for
        // 00:00 local on the same date. A parse failure gives 0.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        try {
            Date date = new Date();
            date = format.parse(datestr);
            date.setHours(0);
            date.setMinutes(0);
            date.setSeconds(0);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static long getLongTime(String datestr) {
        // Parses a day-first date as local midnight in the device zone. SimpleDateFormat is
        // lenient by default, so day 31 of month 02 rolls over into March. A failure gives 0.
        long millseconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date mDate = sdf.parse(datestr);
            millseconds = mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millseconds;
    }

    public static String getLongTimeString(String datestr) {
        // Same parse as getLongTime but returns the millis as decimal text, or an empty string
        // when the text does not match.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date mDate = sdf.parse(datestr);
            return String.valueOf(mDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getMeetingTime(String strtTime, String endTime) {
        // Returns 2 for a meeting that has ended, 0 for a live one and 1 for a future one. The
        // meeting counts as started five minutes before its real start. Example with a start of
        // 10:00 and an end of 11:00: at 09:54 the result is 1, at 09:56 it is 0, and at 11:01 it
        // is 2. Any exception gives 0.
        try {

            Date time = new Date();

            // Leaves the shared server_format in the device zone for later callers.
            server_format.setTimeZone(TimeZone.getDefault());

            Date strt_minus_5 = server_format.parse(strtTime);
            strt_minus_5.setMinutes(strt_minus_5.getMinutes() - 5);

            Date org_endtime = new Date();

            org_endtime = server_format.parse(endTime);

            Date now_time = new Date();

            if (org_endtime.before(now_time) && strt_minus_5.before(now_time)) {  // History meet
                return 2;
            } else if (strt_minus_5.before(now_time)) // Live meet
                return 0;
            else if (strt_minus_5.after(now_time)) { // Future meet
                return 1;
            } else if (strt_minus_5.equals(now_time)) {
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;

    }


    public static int getMeetingTime(long startTime, long endTime) {
        // No five-minute lead here, and the timestamps are already millis. Returns 2 once both
        // start and end are in the past and 1 while the start is ahead; everything else returns 0,
        // including a meeting in progress and a start exactly equal to now.
        try {
            Date strtDate = new Date(startTime);
            Date endDate = new Date(endTime);
            Date now_time = new Date();

            if (endDate.before(now_time) && strtDate.before(now_time)) {  // History meet
                return 2;
            } else if (strtDate.after(now_time)) { // Future meet
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }


    public static int getMeetingTimeLine(String strtTime, String endTime) {
        // The codes differ from getMeetingTime: 0 means not yet within five minutes of the start,
        // 1 means from five minutes before the start until the end, and 2 means ended. Example
        // with a start of 10:00 and an end of 11:00: at 09:50 the result is 0, at 10:30 it is 1,
        // and at 11:30 it is 2.
        try {

            Date time = new Date();

            server_format.setTimeZone(TimeZone.getDefault());

            Date strt_minus_5 = server_format.parse(strtTime);
            strt_minus_5.setMinutes(strt_minus_5.getMinutes() - 5);

            Date org_endtime = new Date();

            org_endtime = server_format.parse(endTime);

            Date now_time = new Date();

            if (org_endtime.before(now_time) && strt_minus_5.before(now_time)) {  // History meet
                return 2;
            } else if (strt_minus_5.before(now_time)) {
                if (strt_minus_5.getTime() == now_time.getTime()) {
                    if (org_endtime.getTime() >= now_time.getTime()) {
                        return 1;
                    } else if (org_endtime.getTime() < now_time.getTime()) {
                        return 2;
                    }
                } else if (strt_minus_5.getTime() < now_time.getTime()) {
                    if (org_endtime.getTime() >= now_time.getTime()) {
                        return 1;
                    } else if (org_endtime.getTime() < now_time.getTime()) {
                        return 2;
                    }
                }

            } else if (strt_minus_5.after(now_time)) {
                if (strt_minus_5.getTime() == now_time.getTime()) {
                    if (org_endtime.getTime() >= now_time.getTime()) {
                        return 1;
                    } else if (org_endtime.getTime() < now_time.getTime()) {
                        return 2;
                    }
                } else if (strt_minus_5.getTime() < now_time.getTime()) {
                    if (org_endtime.getTime() >= now_time.getTime()) {
                        return 1;
                    } else if (org_endtime.getTime() < now_time.getTime()) {
                        return 2;
                    }
                }

            } else if (strt_minus_5.equals(now_time)) {
                if (strt_minus_5.getTime() == now_time.getTime()) {
                    if (org_endtime.getTime() >= now_time.getTime()) {
                        return 1;
                    } else if (org_endtime.getTime() < now_time.getTime()) {
                        return 2;
                    }
                } else if (strt_minus_5.getTime() < now_time.getTime()) {
                    if (org_endtime.getTime() >= now_time.getTime()) {
                        return 1;
                    } else if (org_endtime.getTime() < now_time.getTime()) {
                        return 2;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;

    }

    public static Date getNextDayTime() {
        // Takes local midnight today and adds a fixed 86,400,000 ms, which is 86,400 seconds times
        // 1000. MILLISECOND is not cleared, so the millisecond field of the current time carries
        // into the result.
        Calendar calender = Calendar.getInstance();
        calender.setTime(new Date());
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.SECOND, 0);
        long a = calender.getTime().getTime();
        a += (86400) * 1000L; //gives next day time
        return new Date(a);
    }

    /**
     * return Date value to date and time
     *
     * @param simpleDate
     * @return date
     */

    public static Date getScheduleDateValue(String simpleDate) {
        // Reads the 12-hour "dd-MM-yyyy hh:mma" form using the locale chosen from preferences;
        // text that does not match gives null.
        initLocale();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mma", myLocale);
        try {
            return format.parse(simpleDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long getScheduleMeetingTime(long item) {
        // Keeps the result no earlier than exactly one year before now. An item two years old
        // returns now minus one year; an item from last week comes back unchanged.
        try {
            Date itemDate = new Date(item);

            Date mndate = new Date();
            mndate.setYear(mndate.getYear() - 1);


            if (itemDate.before(mndate)) {
                return mndate.getTime();
            } else
                return itemDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Calendar scheduling date and time
     *
     * @return schedule time
     */
    public static String getScheduleDateTimeFormat(long dateTime) {
        // Formats the millis as "dd-MM-yyyy hh:mma" in the preferred locale and the device zone.
        Date date = new Date();
        date.setTime(dateTime);
        return toDatabaseLocalDateTimeAMPMString(date);
    }

    /**
     * @param startTime millisecond time
     * @return start time moved back by 30 days
     */
    public static long getStartDateForMeets(long startTime)
    {
        // Calendar.DATE arithmetic in the device zone handles month and year rollover and keeps
        // the local clock time.
        try {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(startTime);
            instance.add(Calendar.DATE, -30);

            return instance.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static Date getTodayTime() {
        // Local midnight today; the millisecond field of the current time is left in place.
        Calendar calender = Calendar.getInstance();
        calender.setTime(new Date());
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.SECOND, 0);

        return calender.getTime();
    }


    private static void initLocale() {
        // Reads the preference up to four times and compares it without regard to case. "zh_CN" or
        // "zh-Hans" selects zh_CN, "zh_TW" or "zh-Hant" selects zh_TW, and anything else selects
        // English with an empty country.
        if (PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh_CN") ||
                PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh-Hans")) {
            myLocale = new Locale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());
        } else if (
                PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh_TW") ||
                        PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh-Hant")
        ) {
            myLocale = new Locale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry());
        } else {
            myLocale = new Locale(Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
        }
    }


    public static boolean getScheduleMeetTime(String meetEndTime) {
        // Returns false until one hour after the parsed end has passed, and true after that.
        // Example with an end of 11:00: at 11:59 the result is false, and at 12:01 it is true.
        // Parsing uses server_format's current zone.
        boolean isLiveMeet = true;
        Calendar calendar = null;
        try {

            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(server_format.parse(meetEndTime).getTime());
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis() >= System
                .currentTimeMillis() ? false : isLiveMeet;
    }

    public static boolean getScheduleMeetTime(long meetEndTime) {
        // Same one-hour rule as the String overload, applied directly to millis.
        boolean isLiveMeet = true;
        Calendar calendar = null;
        try {

            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(meetEndTime);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis() >= System
                .currentTimeMillis() ? false : isLiveMeet;
    }


    /**
     * Compares the given start date with the current date and time.
     *
     * @param strtDateTime start Date and time
     * @return true and false
     */
    public static boolean isFutureDate(Date strtDateTime) {
        // Returns false only when the start is at or before now and also falls on a different
        // calendar day in the device zone. With the time now at 15:00, a start at 09:00 today is
        // true, a start yesterday evening is false, and any start tomorrow is true.
        try {

            org.joda.time.DateTime startDateTime = new org.joda.time.DateTime(strtDateTime);
            org.joda.time.DateTime currentDatTime = new org.joda.time.DateTime();
            currentDatTime.withDate(currentDatTime.getYear(), currentDatTime.getMonthOfYear(), currentDatTime.getDayOfMonth());

            if (startDateTime.getMillis() <= currentDatTime.getMillis()) {
                if (startDateTime.getDayOfMonth() != currentDatTime.getDayOfMonth() || startDateTime.getMonthOfYear() != currentDatTime.getMonthOfYear()) {
                    return false;
                }
                if (startDateTime.getYear() != currentDatTime.getYear()) {
                    return false;
                }
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean isFutureDateTimeLine(Date strtDateTime, Date endDateTime) {
        // Because && binds tighter than ||, a same-day start is rejected if its hour and minute
        // and the end's hour and minute are all at or before now, or if either the start or the
        // end instant is already past. With the time now at 15:00: a start at 16:00 and end at
        // 17:00 today is true; a start at 14:00 today is false; a start yesterday is false; a
        // start tomorrow is true.
        try {

            org.joda.time.DateTime startDateTime = new org.joda.time.DateTime(strtDateTime);
            org.joda.time.DateTime currentDatTime = new org.joda.time.DateTime();
            org.joda.time.DateTime endDatTime = new org.joda.time.DateTime(endDateTime);

            if (startDateTime.getDayOfMonth() == currentDatTime.getDayOfMonth() && startDateTime.getMonthOfYear() == currentDatTime.getMonthOfYear()
                    && startDateTime.getYear() == currentDatTime.getYear()) {
                if (startDateTime.getHourOfDay() <= currentDatTime.getHourOfDay() && startDateTime.getMinuteOfHour() <= currentDatTime.getMinuteOfHour()
                        && endDatTime.getHourOfDay() <= currentDatTime.getHourOfDay() && endDatTime.getMinuteOfHour() <= currentDatTime.getMinuteOfHour()
                        || startDateTime.getMillis() < currentDatTime.getMillis()
                        || endDatTime.getMillis() < currentDatTime.getMillis()) {
                    return false;
                }
            } else if (startDateTime.getMillis() < currentDatTime.getMillis()) {
                if (startDateTime.getDayOfMonth() != currentDatTime.getDayOfMonth() || startDateTime.getMonthOfYear() != currentDatTime.getMonthOfYear()
                        || startDateTime.getYear() != currentDatTime.getYear()) {
                    return false;
                }
                if (startDateTime.getHourOfDay() <= currentDatTime.getHourOfDay()) {
                    return false;
                }
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * @param monthOfYear format month number is 0 to 11 january=0,feburary=1
     * ......december =11
     */
    public static long scheduleDateTime(int hours, int min, int sec,
                                        int year, int monthOfYear, int dayOfMonth) {
        // Fields are set in the device zone on top of the current time, so the millisecond field
        // of now stays. Calendar is lenient: 9 hours with 75 minutes rolls over to 10:15, and
        // month 12 becomes January of the next year.
        Calendar startTime = Calendar.getInstance();
        try {
            startTime.set(Calendar.YEAR, year);
            startTime.set(Calendar.MONTH, monthOfYear);
            startTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            startTime.set(Calendar.HOUR_OF_DAY, hours);
            startTime.set(Calendar.MINUTE, min);
            startTime.set(Calendar.SECOND, sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime.getTimeInMillis();
    }

    public static long scheduleDisplayTime(int hours, int min, int sec,
                                           int year, int monthOfYear, int dayOfMonth) {
        // Identical field-by-field construction to scheduleDateTime, with the same leniency and
        // the same carried-over milliseconds.
        Calendar endTime = Calendar.getInstance();
        try {

            endTime.set(Calendar.YEAR, year);
            endTime.set(Calendar.MONTH, monthOfYear);
            endTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            endTime.set(Calendar.HOUR_OF_DAY, hours);
            endTime.set(Calendar.MINUTE, min);
            endTime.set(Calendar.SECOND, sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endTime.getTimeInMillis();
    }


    public static long timeStampValue() {
        try {
            // Current epoch milliseconds.
            return System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Convert date to string
     *
     * @param date
     * @return String date and time
     */
    public static String toCalendarLocalDateTimeString(Date date) {
        // A null Date gives null; any other Date prints day-first through the shared fmt1.
        if (date == null) {
            return null;
        }
        return fmt1.format(date);
    }

    public static String toDatabaseLocalDateTimeAMPMString(Date date) {
        // initLocale runs even for a null Date, so the preference is read before the null check
        // returns null.
        initLocale();
        SimpleDateFormat fmtDateTime = new SimpleDateFormat(
                COMMON_DATE_AMPM_TIME_FORMAT, myLocale);

        if (date == null) {
            return null;
        }
        return fmtDateTime.format(date);
    }

    public static String toDatabaseLocalDateTimeString(Date date) {
        // Output looks like 05-03-, then the year, then 14:05:09, using the device zone.
        initLocale();
        SimpleDateFormat fmtDateTime = new SimpleDateFormat(
                COMMON_DATE_TIME_FORMAT, myLocale);

        if (date == null) {
            return null;
        }
        return fmtDateTime.format(date);

    }

    public static String toDatabaseUTCDateTimeString(Date date) {
        // Same pattern as toDatabaseLocalDateTimeString but printed in UTC, so with a device zone
        // of UTC+2, a local time of 14:05 prints as 12:05.
        initLocale();
        SimpleDateFormat fmtDateTime = new SimpleDateFormat(
                COMMON_DATE_TIME_FORMAT, myLocale);
        fmtDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));

        if (date == null) {
            return null;
        }
        return fmtDateTime.format(date);
    }

    public static String toServerFormat(long date) {
        // A new formatter set to UTC, so the result does not depend on server_format's zone; here
        // the trailing Z really does mean UTC. Millisecond 0 prints midnight of the epoch day.
        SimpleDateFormat fmtDateTime = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'");
        fmtDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));

        return fmtDateTime.format(new Date(date));
    }

    /**
     * Month is zero-based (0 to 11).
     *
     * @param year
     * @param mnth
     * @param day
     * @return date only
     */
    public static Date ymdToDate(int year, int mnth, int day) {
        // Calendar.set with six arguments leaves MILLISECOND at its current value, so the Date is
        // local midnight plus those milliseconds. Out-of-range values roll over leniently.
        Calendar cal = Calendar.getInstance();

        cal.set(year, mnth, day, 0, 0, 0);

        return cal.getTime();

    }


    public static String scheduleFormatToTodayOrOther(String time, Context context) {
        // The parser has no zone of its own, so the text is read in Joda's default zone, which was
        // just set to the device zone; the Z is matched only as a literal. A date equal to today's
        // local date returns the Today string. Anything else gets a weekday, an abbreviated month,
        // the day and the year. Null input or a failure gives "".
        if (time != null) {
            try {
                DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
                DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                DateTime dateTime1 = parser.parseDateTime(time);
                DateTime localDateTime = new DateTime();
                localDateTime.minusDays(1);

                if (dateTime1.toLocalDate().equals(localDateTime.toLocalDate())) {
                    return context.getString(R.string.Today);

                } else {
                    return DateUtils.formatDateTime(context, dateTime1.getMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static String scheduleFormatToYesterdayOrToday(String time, Context context) {
        // Reads the text as UTC and converts it to the device zone before comparing dates. For
        // today the result is the CAL_TITL_LBL string, a space and a time such as 02:05PM. Any
        // other day prints as dd/MM/yyyy in the device zone. Null input or a failure gives "".
        if (time != null) {
            try {
                DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
                DateTimeZone.setDefault(zone);
                DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC();
                DateTime dateTime1 = parser.parseDateTime(time).withZone(zone);
                DateTime localDateTime = new DateTime();
                DateTime yesterday = localDateTime.minusDays(1);
                DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mma").withZone(zone);

                DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy");


                if (dateTime1.toLocalDate().equals(localDateTime.toLocalDate())) {
                    return context.getResources().getString(R.string.CAL_TITL_LBL) + " " + formatter.print(dateTime1);
                } else if (dateTime1.toLocalDate().equals(yesterday.toLocalDate())) {
                    return dateFormat.print(dateTime1);
                } else {
                    return dateFormat.print(dateTime1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static String scheduleFormatToWithoutYesterdayOrToday(String time, Context context) {
        // The text is read in the device zone with Z taken as a literal, and every branch prints
        // only a 12-hour time such as 02:05 PM. Null input or a parse failure gives "".
        if (time != null) {
            try {
                DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
                DateTimeZone.setDefault(zone);
                DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                DateTime dateTime1 = parser.parseDateTime(time);
                DateTime localDateTime = new DateTime();
                DateTime yesterday = localDateTime.minusDays(1);
                DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a").withZone(zone);

                DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy");


                if (dateTime1.toLocalDate().equals(localDateTime.toLocalDate())) {
                    return formatter.print(dateTime1);
                } else if (dateTime1.toLocalDate().equals(yesterday.toLocalDate())) {
                    return formatter.print(dateTime1);
                } else {
                    return formatter.print(dateTime1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String scheduleFormatToWithoutYesterdayOrToday(long dateTime1, Context context) {
        // Zero gives "". Every other instant prints only its 12-hour time in the device zone,
        // whatever day it falls on.
        if (dateTime1 != 0) {
            try {
                DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
                DateTimeZone.setDefault(zone);
                DateTime dateTime = new DateTime(dateTime1);
                DateTime localDateTime = new DateTime();
                DateTime yesterday = localDateTime.minusDays(1);
                DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a").withZone(zone);

                DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy");


                if (dateTime.toLocalDate().equals(localDateTime.toLocalDate())) {
                    return formatter.print(dateTime);
                } else if (dateTime.toLocalDate().equals(yesterday.toLocalDate())) {
                    return formatter.print(dateTime);
                } else {

                    return formatter.print(dateTime);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static String scheduleFormatToYesterdayOrTodayWithTime(String time, Context context) {
        // Leaves the shared server_format set to UTC for later callers. An instant today gives the
        // CAL_TITL_LBL string and a time such as 02:05PM. Any other day gives an abbreviated
        // weekday and the time, in the device locale and zone. Null input or a failure gives "".
        if (time != null) {
            try {
                server_format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = server_format.parse(time);

                Date yesterday = new Date();
                yesterday.setDate(yesterday.getDate() - 1);

                Date today = new Date();

                SimpleDateFormat format = new SimpleDateFormat("hh:mma");
                SimpleDateFormat format1 = new SimpleDateFormat("EEE hh:mma");

                if (DateUtils.isToday(d.getTime())) {
                    return context.getResources().getString(R.string.CAL_TITL_LBL) + " " + format.format(d);
                } else if (d.getDate() == yesterday.getDate()) {
                    return format1.format(d);
                } else {

                    return format1.format(d);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
