package com.alrovio.kb.weight.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.Serializable;
import java.util.Locale;

/**
 * One row of the letter-sorted lists (clients, insured persons, cars, companies). sortLetters is
 * the upper-case first letter of the name's pinyin, or "#" when the name does not start with a
 * letter; PinyinComparator orders by it and the sort adapters group rows under it. When the list
 * builder did not set it, it is worked out from the name (pinyin4j) on first read. The other
 * fields are what the rows show or what a tap hands on; each list fills only the ones it needs.
 */
public class SortModel implements Serializable {

    private String id;
    private String name;
    private String sortLetters;
    private String sex;
    private String relation_name;
    private String is_often;
    private String tel;
    private String is_batch;
    private String age;
    private String avatar;
    private String shortName;
    private String id_number;
    private String total_deposit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        if (sortLetters == null || sortLetters.length() == 0) {
            sortLetters = letterOf(name);
        }
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public String getIs_often() {
        return is_often;
    }

    public void setIs_often(String is_often) {
        this.is_often = is_often;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIs_batch() {
        return is_batch;
    }

    public void setIs_batch(String is_batch) {
        this.is_batch = is_batch;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getTotal_deposit() {
        return total_deposit;
    }

    public void setTotal_deposit(String total_deposit) {
        this.total_deposit = total_deposit;
    }

    /**
     * "A".."Z" from the first character of the name (its pinyin for a Chinese character), else "#".
     */
    private static String letterOf(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        char first = name.trim().charAt(0);
        String letter;
        if (first < 128) {
            letter = String.valueOf(first);
        } else {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
            letter = pinyin == null || pinyin.length == 0 || pinyin[0].length() == 0 ? "#" : pinyin[0].substring(0, 1);
        }
        letter = letter.toUpperCase(Locale.US);
        return letter.length() == 1 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
    }

    @Override
    public String toString() {
        return "SortModel{id=" + id + ", name=" + name + ", sortLetters=" + sortLetters + "}";
    }
}
