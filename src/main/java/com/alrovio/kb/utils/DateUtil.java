package com.alrovio.kb.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, age and amount formatting for display. Server times are Unix timestamps in seconds (a
 * value too large for seconds is taken as milliseconds); a time that is not a number is shown
 * as it came. Dates typed in the app are "yyyy-M-d" ("2001-3-3" and "2001-03-03" both work).
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    /** Above this a timestamp is read as milliseconds: 10^11 seconds lies in the year 5138. */
    private static final long MILLIS_THRESHOLD = 100000000000L;

    /**
     * The calendar's time in the given SimpleDateFormat pattern, e.g. "yyyy年MM月".
     */
    public static String clanderTodatetime(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The present time as "yyyy-MM-dd HH:mm".
     */
    public static String getTodayDateTime() {
        return new SimpleDateFormat(MINUTE, Locale.CHINA).format(new Date());
    }

    /**
     * A timestamp as a day, "yyyy-MM-dd".
     */
    public static String timesTwo(long time) {
        return format(time, DAY);
    }

    public static String timesTwo(String time) {
        return format(time, DAY);
    }

    /**
     * A timestamp to the minute, "yyyy-MM-dd HH:mm".
     */
    public static String timesThree(long time) {
        return format(time, MINUTE);
    }

    public static String timesThree(String time) {
        return format(time, MINUTE);
    }

    /**
     * A timestamp to the second, "yyyy-MM-dd HH:mm:ss".
     */
    public static String timesFive(long time) {
        return format(time, SECOND);
    }

    public static String timesFive(String time) {
        return format(time, SECOND);
    }

    /**
     * Age in whole years on today's date for a birthday "yyyy-M-d", as "25岁". A birthday that
     * does not parse gives "" and one in the future gives "0岁".
     */
    public static String getAge(String birthday) {
        Date date = parseDay(birthday);
        if (date == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0) + "岁";
    }

    /**
     * The birthday of someone who turns this age today, "yyyy-MM-dd": today, that many years
     * back. An age that is not a number gives today's date.
     */
    public static String getAgeToBirthday(String age) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.add(Calendar.YEAR, -Integer.parseInt(age.trim()));
        } catch (RuntimeException e) {
            // Not a number: leave today.
        }
        return clanderTodatetime(calendar, DAY);
    }

    /**
     * An amount in yuan for display: from 10000 on in 万 ("150000" gives "15万", "12500" gives
     * "1.25万"), below that the plain number ("800" gives "800"). Text that is no number is
     * returned as it is.
     */
    public static String getMoney(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return amount;
        }
        return money(value);
    }

    public static String getMoney(double amount) {
        return money(BigDecimal.valueOf(amount));
    }

    private static String money(BigDecimal value) {
        BigDecimal tenThousand = BigDecimal.valueOf(10000);
        if (value.abs().compareTo(tenThousand) >= 0) {
            return plain(value.divide(tenThousand)) + "万";
        }
        return plain(value);
    }

    private static String plain(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    private static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            return format(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    private static String format(long time, String pattern) {
        long millis = Math.abs(time) >= MILLIS_THRESHOLD ? time : time * 1000L;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Date parseDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(day.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
