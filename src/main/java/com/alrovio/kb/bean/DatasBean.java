/*
 * A common row shape, so one alphabetical list builder can show entries that come from different
 * beans. Screens fill it only through its setters. It has no constructor arguments, no logic and
 * no parsing. Every field is a plain String, even age and total_deposit.
 */
package com.alrovio.kb.bean;

/**
 * A row handed to the alphabetical list builders: the screens copy the fields they show from their
 * own beans into it. Fields a screen does not set stay null.
 */
public class DatasBean {

    private String id;
    private String name;
    /**
     * shortName is set separately from name; nothing here derives one from the other.
     */
    private String shortName;
    private String sex;
    /**
     * Held as text, so sorting or comparing ages needs a parse first. An age that is never set
     * stays null.
     */
    private String age;
    private String avatar;
    private String tel;
    private String id_number;
    /**
     * An amount kept as a String. Arithmetic on it needs a parse, which throws on null or
     * non-numeric text.
     */
    private String total_deposit;
    private String relation_name;
    /**
     * Copied straight from the source bean, so it keeps the "1"/"0" string form used there.
     */
    private String is_often;
    private String is_batch;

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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getIs_batch() {
        return is_batch;
    }

    public void setIs_batch(String is_batch) {
        this.is_batch = is_batch;
    }
}
