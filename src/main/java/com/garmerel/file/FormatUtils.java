/*
 * Static helpers that turn numbers and timestamps into display strings. Every pattern-based number
 * formatter goes through formatWithPattern, which pins the decimal and grouping separators to '.'
 * and ',' instead of the device locale's; formatPlain instead uses a US NumberFormat.
 * formatTimeAgo builds relative times from app string resources and falls back to a month name
 * from getMonthName plus day and year from formatDate. timeAgoFromString parses a fixed date-time
 * layout with parseDateTime and builds English text directly.
 */
package com.garmerel.file;

import com.cashgo.android.R;
import com.wellevik.android.MyApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化日期, 金钱等
 */
public class FormatUtils {

    /**
     * 指定格式化为
     */
    public static String formatDate(long date, String pattern) {
        // A new formatter per call, using the default locale and time zone; date is in epoch
        // milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(date));
    }

    public static String formatTrimmed(double number) {
        // Always formats to two decimals first, then drops a whole-number tail: 3 gives "3.00"
        // then "3", while 12.5 stays "12.50".
        String pattern = "0.00";
        String value = formatWithPattern(number, pattern);
        // 移除末尾的 ".00"
        if (value.endsWith(".00")) {
            value = value.replace(".00", "");
        } else if(value.endsWith(".0")) {
            value = value.replace(".0", "");
        }
        return value;
    }
    
    // 通用的格式化方法,支持自定义模式
    public static String formatWithPattern(double number, String pattern) {
        // DecimalFormat rounds half-even by default, so formatOneDecimal(2.25) gives "2.2".
        DecimalFormat format = new DecimalFormat(pattern);
        // All other symbols come from the default locale; only the two separators are overridden.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.'); // 设置小数点
        dfs.setGroupingSeparator(',');
        format.setDecimalFormatSymbols(dfs);
        return format.format(number);
    }

    public static String formatPlain(double number) {
        try {
            // US locale with grouping off: 1234.5678 prints as "1234.568", since the default
            // instance keeps at most three fraction digits.
            NumberFormat nf = NumberFormat.getInstance(new Locale("en", "US"));
            nf.setGroupingUsed(false);
            return nf.format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned only when formatting throws.
        return "0";
    }

    // 不带逗号,两位小数
    public static String formatTwoDecimals(double number) {
        String pattern = "0.00";
        return formatWithPattern(number, pattern);
    }

    // 带逗号,最多两位小数
    public static String formatGrouped(double number) {
        // Example: 1234.5 becomes "1,234.5" and 1234 becomes "1,234".
        String pattern = "#,##0.##";
        return formatWithPattern(number, pattern);
    }

    // 不带逗号,最多一位小数
    public static String formatOneDecimal(double number) {
        String pattern = "0.#";
        return formatWithPattern(number, pattern);
    }

    // 不带逗号,最多两位小数
    public static String formatUpToTwoDecimals(double number) {
        // Trailing zeros are dropped: 2.50 gives "2.5" and 3.0 gives "3".
        String pattern = "0.##";
        return formatWithPattern(number, pattern);
    }

    // 不带逗号,最多三位小数
    public static String formatUpToThreeDecimals(double number) {
        String pattern = "0.###";
        return formatWithPattern(number, pattern);
    }


    /**
     * 格式化为 "X 分钟前" 等的格式
     */
    public static String formatTimeAgo(long date) {

        long now = System.currentTimeMillis();

        long delta = now - date;

        // Whole seconds from here on; a date in the future gives a negative delta, which lands in
        // the first branch.
        delta /= 1000;

        // Each branch covers a half-open range of seconds: 90 minutes (5400 s) is under 7200 and
        // yields the one-hour string, while 5 hours (18000 s) yields hours = 5.
        if (delta < 3 * 60) {
            // 3分钟内
            return MyApplication.getAppContext().getString(R.string.just_now);
        } else if (delta < 60 * 60) {
            // 1个小时内
            long minutes = delta / 60;
            // The resource string serves as a format pattern that takes the count as a long
            // argument.
            return String.format(MyApplication.getAppContext().getString(R.string.xx_minutes_ago), minutes);
        } else if (delta < 2 * 60 * 60) {
            // 2小时内
            return MyApplication.getAppContext().getString(R.string.one_hour_ago);
        } else if (delta < 24 * 60 * 60) {
            // 24小时内
            long hours = delta / (60 * 60);
            return String.format(MyApplication.getAppContext().getString(R.string.xx_hours_ago), hours);
        } else if (delta < 48 * 60 * 60) {
            // 2天内
            return MyApplication.getAppContext().getString(R.string.one_day_ago);
        } else if (delta < 3 * 24 * 60 * 60) {
            // 3天内
            long days = delta / (24 * 60 * 60);

            // Only deltas from 172800 up to 259200 seconds reach here, so days is always 2.
            return String.format(MyApplication.getAppContext().getString(R.string.xx_days_ago), days);
        } else {
            // 显示成具体的时间
            int month = new Date(date).getMonth();
            // Date.getMonth is zero-based, matching getMonthName's cases 0 to 11; the pattern then
            // appends a space, the two-digit day, a comma and the year.
            return getMonthName(month) + formatDate(date, " dd, yyyy");
        }

    }

    /**
     * Maps a zero-based month to its localized name from string resources; anything outside 0 to
     * 11 gives an empty string.
     */
    private static String getMonthName(int month) {
        switch (month) {
            case 0:
                return MyApplication.getAppContext().getString(R.string.January);
            case 1:
                return MyApplication.getAppContext().getString(R.string.February);
            case 2:
                return MyApplication.getAppContext().getString(R.string.March);
            case 3:
                return MyApplication.getAppContext().getString(R.string.April);
            case 4:
                return MyApplication.getAppContext().getString(R.string.May);
            case 5:
                return MyApplication.getAppContext().getString(R.string.June);
            case 6:
                return MyApplication.getAppContext().getString(R.string.July);
            case 7:
                return MyApplication.getAppContext().getString(R.string.August);
            case 8:
                return MyApplication.getAppContext().getString(R.string.September);
            case 9:
                return MyApplication.getAppContext().getString(R.string.October);
            case 10:
                return MyApplication.getAppContext().getString(R.string.November);
            case 11:
                return MyApplication.getAppContext().getString(R.string.December);
            default:
                return "";
        }
    }

    public static Date parseDateTime(String datetime) {
        if (datetime == null) {
            return null;
        }
        Date date = null;
        // Expects exactly the yyyy-MM-dd HH:mm:ss layout, read in the default time zone; text that
        // fails to parse is logged and null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String timeAgoFromString(String datetime) {
        long timeNow = Calendar.getInstance().getTimeInMillis();
        // get timestamp now
        Date dateNow = parseDateTime(datetime);
        // get datetime from the string 
        if (dateNow == null) {  //wrong format for the datetime string
            return null;
        }
        // Age in whole seconds. The branches below use strict greater-than, so exactly 3600 s
        // falls to the minute branch and prints "60 minute ago"; a year is taken as 365 days.
        long diff = (timeNow - dateNow.getTime()) / 1000;
        // divide with 1000 to get seconds

        if (diff > (365 * 24 * 3600)) {  // if diff > 1 year
            diff = diff / (365 * 24 * 3600);
            return diff + " year ago";
        } else if (diff > (24 * 3600)) {  // if diff > 1day
            diff = diff / (24 * 3600);
            return diff + " day ago";
        } else if (diff > 3600) { // if diff > 1hour
            diff = diff / 3600;
            return diff + " hour ago";
        } else if (diff > 60) { // if diff > 1 min
            diff = diff / 60;
            return diff + " minute ago";
        } else if (diff > 1) { // if diff > 1 second
            return diff + " seconds ago";
        } else {
            // Reached for a difference of 1 second or less, including negative ones from future
            // times.
            return "1 seconds ago";
        }
    }

    public static String getMonthAbbreviation(int month) {
        String monthVal = "Jan_Feb_Mar_Apr_May_Jun_Jul_Aug_Sep_Oct_Nov_Dec";
        String[] split = monthVal.split("_");
        // Month is one-based here, unlike getMonthName; values outside 1 to 12 throw
        // ArrayIndexOutOfBoundsException.
        return split[month - 1];
    }

}
