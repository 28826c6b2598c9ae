/*
 * Holds an order detail reply as a list of flat rows made only of text. One row shape covers the
 * policy, the person fields and the insured fields, so a given screen reads only some fields and
 * the rest may be null. The unprefixed person fields and their insured_ counterparts are separate
 * values, so picking the wrong getter shows one person's data in place of the other's.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Order detail. The same rows carry the policy part, the applicant part and the insured products,
 * each screen reading its own fields. getData returns null when no list was set.
 */
public class OrderDetailBean extends BaseBean {

    /**
     * The rows arrive as a list even when a screen shows one order, so reading a row needs an
     * index and a size check, and a null check until setData has run.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order detail row. All values are text and may be null.
     */
    public static class DataBean {

        private String cname;
        private String status;
        private String name;
        /**
         * policy_num is text, so a number with leading zeros or letters in it is kept exactly as
         * sent.
         */
        private String policy_num;
        private String pay_period;
        private String pay_type;
        /**
         * premium and amount are text, not numbers, so any sum or comparison needs them parsed
         * first. A null or non-numeric value makes that parse fail.
         */
        private String premium;
        private String effect_date;
        private String period;
        private String limit_age;
        private String amount;
        /**
         * The unprefixed person fields run from name and sex down to postcode. Of these,
         * profession, email and postcode have no insured_ counterpart in this row.
         */
        private String sex;
        private String id_type;
        private String id_number;
        private String mobile;
        private String profession;
        private String email;
        private String postcode;
        /**
         * These insured_ fields mirror name, sex, id_type, id_number and mobile for the insured
         * person. They are set independently of the unprefixed ones, so either group can be null
         * while the other is filled.
         */
        private String insured_name;
        private String insured_sex;
        private String insured_id_type;
        private String insured_id_number;
        private String insured_mobile;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getLimit_age() {
            return limit_age;
        }

        public void setLimit_age(String limit_age) {
            this.limit_age = limit_age;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        public String getInsured_name() {
            return insured_name;
        }

        public void setInsured_name(String insured_name) {
            this.insured_name = insured_name;
        }

        public String getInsured_sex() {
            return insured_sex;
        }

        public void setInsured_sex(String insured_sex) {
            this.insured_sex = insured_sex;
        }

        public String getInsured_id_type() {
            return insured_id_type;
        }

        public void setInsured_id_type(String insured_id_type) {
            this.insured_id_type = insured_id_type;
        }

        public String getInsured_id_number() {
            return insured_id_number;
        }

        public void setInsured_id_number(String insured_id_number) {
            this.insured_id_number = insured_id_number;
        }

        /**
         * Like every getter in this row, this returns the stored value as is, with no fallback to
         * the unprefixed field when it is null.
         */
        public String getInsured_mobile() {
            return insured_mobile;
        }

        public void setInsured_mobile(String insured_mobile) {
            this.insured_mobile = insured_mobile;
        }
    }
}
