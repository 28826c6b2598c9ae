/*
 * Holds a list of client records, each DataBean carrying 24 String fields for identity, contact,
 * location, ID, body and bank data, plus two int counters, num and number. DataBean does not
 * implement Parcelable, unlike ClientBean.DataBean. Each accessor passes its field through
 * unchanged. Nothing here checks formats or derives one field from another, such as age from
 * birthday.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Client records: the client list, the birthday and activity lists, the car owners and a single
 * client's details all come in this shape. The count requests fill only num or number of the first
 * entry.
 */
public class ClientBean1 extends BaseBean {

    /**
     * Null until setData runs; getData returns this same list object, so a reader picking an entry
     * must first check for null and an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One client. Text fields are sent as strings; sex is "1" for male. num and number are counts
     * returned by the count requests.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * name and cust_name are separate fields with no link between them; setting one leaves the
         * other as it was.
         */
        private String cust_name;
        private String shortName;
        private String mobile;
        private String avatar;
        /**
         * Text rather than a number, so tests should be written as "1".equals(getSex()), which
         * gives false instead of throwing when sex is null.
         */
        private String sex;
        private String age;
        private String birthday;
        private String email;
        private String area_info;
        private String address;
        /**
         * lat and lng are Strings; Double.parseDouble is needed before any numeric use, and it
         * throws NullPointerException on null and NumberFormatException on text such as "abc".
         */
        private String lat;
        private String lng;
        private String id_type;
        /**
         * The ID fields, from id_type to id_effect_long, are held as given with no check on form
         * or length.
         */
        private String id_number;
        private String id_effect_date;
        private String id_effect_long;
        private String marital;
        /**
         * height and weight are Strings with no unit stored alongside; any calculation must parse
         * them first.
         */
        private String height;
        private String weight;
        /**
         * Bank fields are plain Strings with no masking here; getBank_account returns the full
         * value as it was set.
         */
        private String bank_account;
        private String open_bank;
        private String remark;
        /**
         * As ints, num and number read 0 when never set, so a zero result cannot be told apart
         * from a missing value.
         */
        private int num;
        /**
         * Separate from num: setNum leaves number unchanged, so a reader must choose the field its
         * source actually fills.
         */
        private int number;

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

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getId_type() {
            return id_type;
        }

        public void setId_type(String id_type) {
            this.id_type = id_type;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getId_effect_date() {
            return id_effect_date;
        }

        public void setId_effect_date(String id_effect_date) {
            this.id_effect_date = id_effect_date;
        }

        public String getId_effect_long() {
            return id_effect_long;
        }

        public void setId_effect_long(String id_effect_long) {
            this.id_effect_long = id_effect_long;
        }

        public String getMarital() {
            return marital;
        }

        public void setMarital(String marital) {
            this.marital = marital;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
