/*
 * Carries a list of policy rows as DataBean objects with nine String fields each, including
 * premium and effect_date. Because every field is a String, any sorting, summing or date
 * comparison on them means the caller must parse first. The outer class adds only the data list to
 * what BaseBean provides, and each accessor passes its field straight through with no checks.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * A client's policy list.
 */
public class CPolicyBean extends BaseBean {

    /**
     * Null until setData runs; getData returns this same list object, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One policy row; id and type are passed on to the policy detail screen. name is the product,
     * short_name the company.
     */
    public static class DataBean {

        private String id;
        private String type;
        private String name;
        private String short_name;
        private String status_name;
        private String policy_num;
        private String applicant_name;
        private String effect_date;
        /**
         * Kept as a String like the other fields, so sorting compares text, not numbers: "1200.00"
         * comes before "900" because '1' is lower than '9', unless the values are converted first.
         */
        private String premium;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getPolicy_num() {
            return policy_num;
        }

        public void setPolicy_num(String policy_num) {
            this.policy_num = policy_num;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public void setApplicant_name(String applicant_name) {
            this.applicant_name = applicant_name;
        }

        public String getEffect_date() {
            return effect_date;
        }

        public void setEffect_date(String effect_date) {
            this.effect_date = effect_date;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }
    }
}
