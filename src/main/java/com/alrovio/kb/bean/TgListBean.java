/*
 * Wraps a list of policies two levels deep. The data list holds DataBean entries, and each entry
 * holds a policy_detail list of PolicyDetailBean rows. To reach a policy, a caller goes through
 * getData, then an entry, then getPolicy_detail. Either list may be null or empty at its step.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Deposited policy list; the save and delete replies use only err and info. getData returns null
 * when no list was set.
 */
public class TgListBean extends BaseBean {

    /**
     * Calling data.get(0) on an empty list throws IndexOutOfBoundsException. Callers therefore
     * need a size check as well as a null check before going down to policy_detail.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds the policies of the page.
     */
    public static class DataBean {

        /**
         * Returned as the stored reference, and a new list passed to the setter replaces the old
         * one whole.
         */
        private List<PolicyDetailBean> policy_detail;

        public List<PolicyDetailBean> getPolicy_detail() {
            return policy_detail;
        }

        public void setPolicy_detail(List<PolicyDetailBean> policy_detail) {
            this.policy_detail = policy_detail;
        }

        /**
         * One deposited policy. cid is the company id.
         */
        public static class PolicyDetailBean {

            /**
             * id is a separate field from cid and policy_num. All three are text, and none is
             * checked for being present.
             */
            private String id;
            private String cid;
            private String name;
            /**
             * name and short_name are two independent text fields with no rule between them. A
             * screen that prefers one must handle either being null.
             */
            private String short_name;
            private String policy_num;
            private String status_name;
            private String applicant_name;
            private String effect_date;
            /**
             * pay_period, period and premium keep the reply's text. A premium of "3000" is a
             * string, not a number, until a caller parses it.
             */
            private String pay_period;
            private String period;
            private String premium;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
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

            public String getPolicy_num() {
                return policy_num;
            }

            public void setPolicy_num(String policy_num) {
                this.policy_num = policy_num;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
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

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }
        }
    }
}
