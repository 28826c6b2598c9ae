package com.alrovio.kb.weight;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Input filter of the money fields (transfer, withdrawal): digits with at most one decimal point
 * and two decimals, no leading zeros ("05"), and no amount above MAX_VALUE. A point typed first
 * becomes "0.". A key press that would break a rule is dropped; deleting is always allowed. A
 * whole text set at once (setText) that has more decimals is cut to two decimals.
 */
public class CashierInputFilter implements InputFilter {

    /** The largest amount that can be entered. */
    public static final int MAX_VALUE = 100000000;
    private static final int DECIMAL_DIGITS = 2;
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9][0-9]*)?(\\.[0-9]{0," + DECIMAL_DIGITS + "})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            // Deletion.
            return null;
        }
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (".".equals(inserted) && dstart == 0 && result.startsWith(".")) {
            String withZero = "0" + result;
            return isValid(withZero) ? "0." : "";
        }
        if (isValid(result)) {
            return null;
        }
        if (dest.length() == 0 && inserted.length() > 1) {
            // A whole value set at once, e.g. setText("12.345"): keep it, cut to two decimals.
            String trimmed = trimAmount(inserted);
            return trimmed == null ? "" : trimmed;
        }
        return "";
    }

    private static boolean isValid(String text) {
        if (text.length() == 0) {
            return true;
        }
        if (!AMOUNT.matcher(text).matches()) {
            return false;
        }
        String number = text.startsWith(".") ? "0" + text : text;
        if (number.endsWith(".")) {
            number = number.substring(0, number.length() - 1);
        }
        if (number.length() == 0) {
            return true;
        }
        return new BigDecimal(number).compareTo(BigDecimal.valueOf(MAX_VALUE)) <= 0;
    }

    private static String trimAmount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim()).setScale(DECIMAL_DIGITS, BigDecimal.ROUND_DOWN)
                    .stripTrailingZeros();
            if (value.signum() < 0 || value.compareTo(BigDecimal.valueOf(MAX_VALUE)) > 0) {
                return null;
            }
            String plain = value.toPlainString();
            return isValid(plain) ? plain : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
