package com.alrovio.kb.utils;

import java.util.Calendar;

/**
 * Reads the birthday out of an 18-digit mainland ID card number: digits 7 to 14 are the birth
 * date as yyyyMMdd. A number that is not 18 characters, or whose date is no real date, leaves
 * year, month and day at 0.
 */
public class IDCardInfoExtractor {

    private int year;
    private int month;
    private int day;

    public IDCardInfoExtractor(String idCard) {
        if (idCard == null) {
            return;
        }
        String id = idCard.trim();
        if (id.length() != 18) {
            return;
        }
        String birth = id.substring(6, 14);
        for (int i = 0; i < birth.length(); i++) {
            if (!Character.isDigit(birth.charAt(i))) {
                return;
            }
        }
        int y = Integer.parseInt(birth.substring(0, 4));
        int m = Integer.parseInt(birth.substring(4, 6));
        int d = Integer.parseInt(birth.substring(6, 8));
        if (!isRealDate(y, m, d)) {
            return;
        }
        year = y;
        month = m;
        day = d;
    }

    private static boolean isRealDate(int y, int m, int d) {
        if (y < 1800 || m < 1 || m > 12 || d < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m - 1);
        return d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Birth year, e.g. 1990. */
    public int getYear() {
        return year;
    }

    /** Birth month, 1 to 12. */
    public int getMonth() {
        return month;
    }

    /** Day of the birth month, 1 to 31. */
    public int getDay() {
        return day;
    }
}
