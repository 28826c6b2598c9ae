package com.alrovio.kb.weight.sortlistview;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders SortModels for the letter-indexed lists: by sort letter A to Z with "#" last, and
 * within one letter by name in Chinese (pinyin) collation order, so each letter's rows form one
 * block that the sort adapters can head with the letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

    private final Collator mCollator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = l1.compareTo(l2);
        if (byLetter != 0) {
            return byLetter;
        }
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        return mCollator.compare(n1, n2);
    }
}
