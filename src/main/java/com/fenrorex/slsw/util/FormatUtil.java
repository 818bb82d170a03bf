package com.fenrorex.slsw.util;

import android.text.TextUtils;

import com.fenrorex.slsw.common.PhoneNumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formats the server's times for display. The server sends "yyyy-MM-dd HH:mm:ss" (or only
 * "yyyy-MM-dd"); a value in any other form is shown as it came.
 */
public class FormatUtil {
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : SERVER_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static Calendar calendar(String date) {
        Date d = parse(date);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    /**
     * "2019/05/01 10:20".
     */
    public static String formatDate(String date) {
        return formatDate(date, "yyyy/MM/dd HH:mm");
    }

    public static String formatDate(String date, String pattern) {
        Date d = parse(date);
        return d == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * "2019-05-01 10:20".
     */
    public static String formatDateByLine(String date) {
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatNewDate(String date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * Month header of the bill list: "本月" for the current month (thisMonth counts from 1),
     * "M月" for another month of this year, "yyyy年M月" otherwise.
     */
    public static String formatDates(String date, int thisYear, int thisMonth) {
        Calendar calendar = calendar(date);
        if (calendar == null) {
            return date;
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        if (year == thisYear && month == thisMonth) {
            return "本月";
        }
        return year == thisYear ? month + "月" : year + "年" + month + "月";
    }

    public static int thisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Counts from 0, like Calendar.MONTH.
     */
    public static int thisMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Counts from 1; 0 when the date cannot be read.
     */
    public static int getMonth(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 0 when the date cannot be read.
     */
    public static int getYear(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? 0 : calendar.get(Calendar.YEAR);
    }

    public static String spliceService(List<String> services, String separator) {
        return services == null ? "" : TextUtils.join(separator, services);
    }

    /**
     * Masks a bank card number the way phone numbers are masked.
     */
    public static String encryptNewPhone(String account) {
        return PhoneNumberUtils.encryptPhone(account);
    }
}
