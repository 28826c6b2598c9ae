/*
 * Holds a policy-editing reply as a list of DataBean rows. Each row is one flat set of text fields
 * covering both the policy and its applicant. Callers read the list through getData and then use
 * the single-field getters. Any field that was never set reads as null. Nothing here parses or
 * checks a value, so premium, dates and codes keep whatever text was stored.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Deposited policy data for editing: the policy part or the applicant part, whichever was asked
 * for. getData returns null when no list was set.
 */
public class TgEditBean extends BaseBean {

    /**
     * The list is stored and returned as the same reference, so changes a caller makes to the
     * returned list show up in this bean. Callers must treat a null list and an empty list as
     * separate cases.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // Accepts null and assigns the reference without copying it. A later call replaces the
        // whole list rather than merging rows into it.
        this.data = data;
    }

    /**
     * Policy fields (cid and cname name the company) and applicant fields. Values are text and may
     * be null or empty.
     */
    public static class DataBean {

        /**
         * Every field is a String and starts as null. The class declares no constructor, so the
         * implicit no-arg one leaves all fields unset until a setter runs.
         */
        private String cid;
        private String cname;
        /**
         * Status, plan, number, periods, pay type, premium and effect date are kept as raw text.
         * For example, premium could hold "1200.50" or an empty string, so any sum or comparison
         * must parse it first and handle text that is not a number.
         */
        private String policy_status;
        private String policy_plan;
        private String policy_num;
        private String pay_period;
        private String period;
        private String pay_type;
        private String premium;
        private String effect_date;
        /**
         * applicant_id and applicant_name sit beside the separate name field. The code does not
         * link them, so each one is set and read on its own.
         */
        private String applicant_id;
        private String applicant_name;
        /**
         * From here on the fields hold personal and contact details. No setter trims, formats or
         * validates them, so checks such as an email or postcode format are left to the caller.
         */
        private String name;
        private String sex;
        private String id_type;
        private String id_number;
        private String mobile;
        private String profession;
        private String email;
        private String postcode;
        private String company;
        private String address;

        /**
         * Each getter and setter below reads or assigns exactly one field with no side effects, so
         * the order in which they are called does not matter.
         */
        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getPolicy_status() {
            return policy_status;
        }

        public void setPolicy_status(String policy_status) {
            this.policy_status = policy_status;
        }

        public String getPolicy_plan() {
            return policy_plan;
        }

        public void setPolicy_plan(String policy_plan) {
            this.policy_plan = policy_plan;
        }

        public String getPolicy_num() {
            return policy_num;
        }

        public void setPolicy_num(String policy_num) {
            this.policy_num = policy_num;
        }

        public String getPay_period() {
            return pay_period;
        }

        public void setPay_period(String pay_period) {
            this.pay_period = pay_period;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getEffect_date() {
            return effect_date;
        }

        public void setEffect_date(String effect_date) {
            this.effect_date = effect_date;
        }

        public String getApplicant_id() {
            return applicant_id;
        }

        public void setApplicant_id(String applicant_id) {
            this.applicant_id = applicant_id;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public void setApplicant_name(String applicant_name) {
            this.applicant_name = applicant_name;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
