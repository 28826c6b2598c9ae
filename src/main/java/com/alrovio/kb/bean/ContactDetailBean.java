/*
 * Carries the detail reply for a client's contact as a list of DataBean records, and callers read
 * only the first. Every field, including flags and numbers such as sex, birthday, is_often,
 * yearly_income and debt, arrives as a String. Callers therefore compare flags against string
 * literals such as "1" and "0", not against integers.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * One contact of a client; only the first entry is used.
 */
public class ContactDetailBean extends BaseBean {

    /**
     * May be null or empty when the reply holds no record, so it must be checked before index 0 is
     * read.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A contact. birthday is "0" when unknown, otherwise shown through DateUtil.timesTwo; sex is
     * "1" for male; is_often is "1" for a frequent contact.
     */
    public static class DataBean {

        /**
         * The contact's id as text, passed on without being parsed as a number.
         */
        private String id;
        private String name;
        private String sex;
        private String mobile;
        private String id_card;
        private String relation_name;
        /**
         * Income and debt are kept as text, so any arithmetic on them needs an explicit parse,
         * which fails on a null, empty or non-numeric value.
         */
        private String yearly_income;
        private String debt;
        private String birthday;
        /**
         * A String flag, not a boolean. Compare it with equals("1"), since == on Strings compares
         * references, not content.
         */
        private String is_often;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public String getYearly_income() {
            return yearly_income;
        }

        public void setYearly_income(String yearly_income) {
            this.yearly_income = yearly_income;
        }

        public String getDebt() {
            return debt;
        }

        public void setDebt(String debt) {
            this.debt = debt;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIs_often() {
            return is_often;
        }

        public void setIs_often(String is_often) {
            this.is_often = is_often;
        }
    }
}
