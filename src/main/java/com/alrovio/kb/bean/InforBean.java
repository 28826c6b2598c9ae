/*
 * Holds the agent's profile reply as a list of DataBean records, and only the first is read. Each
 * record pairs area ids with their display names: province with province_name, city with city_name
 * and country with country_name. A screen can therefore show the names while sending the ids back.
 * Every field, ids included, is a String.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * The agent's own profile; only the first entry is used.
 */
public class InforBean extends BaseBean {

    /**
     * May be null or empty, so check it before reading index 0.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Profile fields. province, city and country are area ids, the *_name fields their names;
     * cname is the company name; sex is "1" for male.
     */
    public static class DataBean {

        private String name;
        private String mobile;
        private String avatar;
        private String sex;
        /**
         * Held as a String, so the value is not altered by number parsing.
         */
        private String id_number;
        private String address;
        /**
         * province, city and country form a chain. Update all three ids together with their three
         * names, or the stored ids and the shown names drift apart.
         */
        private String province;
        private String city;
        private String country;
        /**
         * Display text for the province id, kept alongside it so no lookup is needed to show it.
         */
        private String province_name;
        private String city_name;
        private String country_name;
        /**
         * Only the company name is held; this profile carries no company id.
         */
        private String cname;
        /**
         * Free text as returned. Gson leaves it null when the JSON omits it.
         */
        private String introduce;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
