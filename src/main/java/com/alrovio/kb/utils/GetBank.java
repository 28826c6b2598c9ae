package com.alrovio.kb.utils;

import android.text.TextUtils;

/**
 * Guesses the issuing bank of a card from the first digits of its number (the BIN), with a short
 * table of well-known prefixes of the large Chinese banks. It is a convenience fill-in for the
 * bank field; a card whose prefix is not in the table gives "".
 */
public class GetBank {

    /** Pairs of prefix and bank name; the longest matching prefix wins. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"},
            {"622200", "中国工商银行"}, {"955880", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"622846", "中国农业银行"},
            {"95599", "中国农业银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"},
            {"436745", "中国建设银行"}, {"622280", "中国建设银行"},
            {"601382", "中国银行"}, {"621661", "中国银行"}, {"621660", "中国银行"},
            {"456351", "中国银行"},
            {"622588", "招商银行"}, {"622580", "招商银行"}, {"410062", "招商银行"},
            {"621483", "招商银行"}, {"621485", "招商银行"}, {"621486", "招商银行"},
            {"95555", "招商银行"},
            {"622262", "交通银行"}, {"622260", "交通银行"}, {"601428", "交通银行"},
            {"405512", "交通银行"},
            {"621799", "中国邮政储蓄银行"}, {"622188", "中国邮政储蓄银行"},
            {"621098", "中国邮政储蓄银行"}, {"622150", "中国邮政储蓄银行"},
            {"622151", "中国邮政储蓄银行"},
            {"622690", "中信银行"}, {"622691", "中信银行"}, {"622692", "中信银行"},
            {"622696", "中信银行"}, {"622698", "中信银行"},
            {"622908", "兴业银行"}, {"622909", "兴业银行"},
            {"622521", "浦发银行"}, {"622522", "浦发银行"}, {"622523", "浦发银行"},
            {"622630", "华夏银行"}, {"622631", "华夏银行"}, {"622632", "华夏银行"},
    };

    /**
     * The bank name for this card number (spaces are ignored), or "" when unknown.
     */
    public static String getname(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        String number = cardNumber.replace(" ", "");
        String name = "";
        int best = 0;
        for (String[] bin : BINS) {
            if (bin[0].length() > best && number.startsWith(bin[0])) {
                best = bin[0].length();
                name = bin[1];
            }
        }
        return name;
    }
}
