/*
 * Formats and compares dates and durations as strings, mostly in yyyyMMdd or HH:mm:ss form,
 * through a lazily created shared instance. Date checks strip dashes and compare dates as yyyyMMdd
 * integers, which works because the fixed-width digits sort numerically in date order.
 * saveVipDiscountTime writes through SharedPrefs, so that class must be constructed first.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.talvilio.recipe.common.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {

    private static TimeUtils instance;

    /**
     * Eleven hours in milliseconds: 3600 * 1000 * 11 = 39,600,000, small enough for int
     * arithmetic.
     */
    public static final long OFFSET_MILLIS = 3600 * 1000 * 11;

    /**
     * Today plus twenty years in the default time zone, as yyyyMMdd; isAfterTwentyYears uses it as
     * the upper bound.
     */
    private String getFutureDate() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(today);
        calendar.add(Calendar.YEAR, 20);
        return format.format(calendar.getTime());
    }

    public static TimeUtils getInstance() {
        if (null == instance) {
            instance = new TimeUtils();
        }
        return instance;
    }

    private void reset() {

    }

    private static String padTwo(int x) {
        // Pads single digits only: 7 gives "07", and 12 stays "12".
        return x >= 10 ? x + "" : "0" + x;
    }

    public String extractMonthDay(String exDate) {
        String res = "";
        try {
            // Expects "yyyy-MM-dd" before any space; the second and third dash pieces give month
            // and day, so "05" and "09" join to "0509". Null input or too few pieces throw, and
            // the result stays empty.
            final String day = exDate.split(" ")[0].split("-")[2];
            final String month = exDate.split(" ")[0].split("-")[1];
            res = month + day;
        } catch (Exception e) {
            // ex format
        }
        return res;
    }

    /**
     * 是否晚于今天
     *
     * @param date
     * @return
     */
    public boolean isAfterToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        // A fixed locale keeps the formatted digits ASCII so parseInt can read them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CANADA);
        String currentDate = sdf.format(new Date());
        if (date.contains("-")) {
            date = date.replaceAll("-", "");
        }

        final int current = Integer.parseInt(currentDate);
        // Input that is not all digits once dashes are removed throws NumberFormatException, which
        // is not caught here.
        final int choice = Integer.parseInt(date);
        return choice > current;
    }

    public String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    public String getCurrentTimestamp() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }

    public String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    public void saveVipDiscountTime(Context context) {
        SharedPrefs.put(Constants.ShareKeyValue.VIP_DISCOUNT_TIME, System.currentTimeMillis());
    }

    public String formatSeconds(int seconds) {
        int h, m, s;
        h = m = 0;
        s = seconds;
        // Exactly 60 or 3600 roll over too, so 60 prints 00:01:00 and 3600 prints 01:00:00.
        if (seconds >= 60) {
            if (seconds >= 3600) {
                // 3725 seconds gives h = 1, m = 125 / 60 = 2 and s = 5, printed as 01:02:05.
                h = seconds / 3600;
                m = (seconds % 3600) / 60;
                s = ((seconds % 3600) % 60) % 60;
            } else {
                m = seconds / 60;
                s = (seconds % 60) % 60;
            }
        }
        return padTwo(h) + ":" + padTwo(m) + ":" + padTwo(s);
    }

    /**
     * True when the date is later than twenty years from today.
     */
    public boolean isAfterTwentyYears(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }

        if (date.contains("-")) {
            date = date.replaceAll("-", "");
        }

        final String end = getFutureDate();
        final int choice = Integer.parseInt(date);
        final int future = Integer.parseInt(end);
        return choice > future;
    }

    public String formatMillis(long millis) {
        // millis / 1000 is long integer division done before the Double wrap, so 1999 ms truncates
        // to 1 second and prints as 00:00:01.
        int seconds = new Double(millis / 1000).intValue();
        int minutes;
        int hours;
        hours = minutes = 0;
        if (seconds >= 60) {
            if (seconds >= 3600) {
                hours = seconds / 3600;
                minutes = (seconds % 3600) / 60;
                seconds = ((seconds % 3600) % 60) % 60;
            } else {
                minutes = seconds / 60;
                seconds = (seconds % 60) % 60;
            }
        }
        return padTwo(hours) + ":" + padTwo(minutes) + ":" + padTwo(seconds);
    }

    /**
     * 取"-"之后的部分并去掉其中的"."，格式如：1-5.6
     *
     * @return 56，不含"-"或"."时返回空串
     */
    public String extractDecimal(String days) {
        // "1-5.6" splits to "5.6" and becomes "56". "1-5" has no dot, and "1-" has no second
        // piece, whose index error is caught, so both give "".
        String res = "";
        if (!TextUtils.isEmpty(days)) {
            try {
                if (days.contains("-")) {
                    String tmp = days.split("-")[1];
                    if (tmp.contains(".")) {
                        res = tmp.replace(".", "");
                    }
                }
            } catch (Exception ex) {
            }
        }
        return res;
    }
}
