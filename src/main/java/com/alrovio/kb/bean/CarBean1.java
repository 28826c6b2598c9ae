/*
 * Wraps a list of car records, each holding a customer name, mobile number, two policy end times,
 * an insurer and a car code as strings. Every DataBean getter maps a null field to an empty
 * string, so callers can display or compare values without null checks. Setters store whatever
 * they receive, including null.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

public class CarBean1 extends BaseBean {

    /**
     * Not defaulted: getData returns null if nothing was set, unlike the per-record string
     * getters.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String cust_name;
        private String mobile;
        private String commercialPolicy_endtime;
        private String trafficPolicy_endtime;
        private String insurance_comp;
        private String car_code;

        /**
         * Example: after setInsurance_comp(null), getInsurance_comp() returns "", so a set
         * followed by a get does not give back null.
         */
        public String getInsurance_comp() {
            return insurance_comp==null?"":insurance_comp;
        }

        public void setInsurance_comp(String insurance_comp) {
            this.insurance_comp = insurance_comp;
        }

        public String getTrafficPolicy_endtime() {
            return trafficPolicy_endtime==null?"":trafficPolicy_endtime;
        }

        public void setTrafficPolicy_endtime(String trafficPolicy_endtime) {
            this.trafficPolicy_endtime = trafficPolicy_endtime;
        }

        public String getCommercialPolicy_endtime() {
            return commercialPolicy_endtime==null?"":commercialPolicy_endtime;
        }

        public void setCommercialPolicy_endtime(String commercialPolicy_endtime) {
            this.commercialPolicy_endtime = commercialPolicy_endtime;
        }

        public String getMobile() {
            return mobile==null?"":mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCust_name() {
            return cust_name==null?"":cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getCar_code() {
            return car_code==null?"":car_code;
        }

        public void setCar_code(String car_code) {
            this.car_code = car_code;
        }
    }
}
