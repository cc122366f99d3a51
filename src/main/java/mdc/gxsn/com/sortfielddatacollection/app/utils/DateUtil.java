package mdc.gxsn.com.sortfielddatacollection.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static String [] TIME_PATTERN_FORMAT = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

    /**
     * 时间戳转成时间
     * @param secondTime 时间戳
     * @param isWithHour 是否显示时分秒
     */
    public static String timeStamp2Date(String secondTime, boolean isWithHour) {

        // A 10-digit value is taken as seconds and turned into milliseconds by appending "000";
        // other lengths are used as milliseconds.
        if (secondTime.length() == 10) {
            secondTime = secondTime.concat("000");
        }

        SimpleDateFormat format = new SimpleDateFormat();

        if (isWithHour) {
            format.applyPattern(TIME_PATTERN_FORMAT[0]);
        } else {
            format.applyPattern(TIME_PATTERN_FORMAT[1]);
        }

        long timeStamp = Long.valueOf(secondTime);
        String date = format.format(new Date(timeStamp));

        return date;
    }

    /**
     * 时间转成时间戳
     * @param date 时间
     * @return 毫秒时间戳，解析失败时为0
     */
    public static long date2TimeStamp(String date) {

        SimpleDateFormat format = new SimpleDateFormat();
        // Any colon selects the full date-time pattern, otherwise date only.
        if (date.contains(":")) {
            format.applyPattern(TIME_PATTERN_FORMAT[0]);
        } else {
            format.applyPattern(TIME_PATTERN_FORMAT[1]);
        }

        Date d;

        // Stays 0 when parsing fails, so 0 also marks failure.
        long secondTime = 0;
        try {
            d = format.parse(date);

            secondTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return secondTime;
    }

    /**
     * DateFormat with TimeZone 2 Date
     * @param dateFormatWithTimeZone
     */
    public static String dateFormatWithTimeZone2Date (String dateFormatWithTimeZone) {
        // DateFormat for Basic UTC date
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

        // DateFormat Specified By Date Object which has a time obj
        SimpleDateFormat dateFormatObject = new SimpleDateFormat(
                "EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Date Format
        // for
        // real
        // date
        try {
            // Parses an ISO-8601 time with offset, then round-trips through Date.toString to
            // reformat in the device's default time zone; any failure returns null.
            Date dateObj = inputDateFormat.parse(dateFormatWithTimeZone);
            return formatDate.format(dateFormatObject.parse(dateObj.toString()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * DateFormat with TimeZone 2 TimeStamp
     * @param dateFormatWithTimeZone
     */
    public static long dateFormatWithTimeZone2TimeStamp (String dateFormatWithTimeZone) {
        // DateFormat for Basic UTC date
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

        // DateFormat Specified By Date Object which has a time obj
        SimpleDateFormat dateFormatObject = new SimpleDateFormat(
                "EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Date Format
        // for
        // real
        // date
        try {
            Date dateObj;
            try {
                dateObj = inputDateFormat.parse(dateFormatWithTimeZone);
            } catch (ParseException e) {
                dateObj = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(dateFormatWithTimeZone);
            }
            return date2TimeStamp(formatDate.format(dateFormatObject.parse(dateObj.toString())));
        } catch (Exception e) {
            // 0 on failure, same as date2TimeStamp.
            return 0;
        }
    }
}
