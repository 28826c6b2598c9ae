/*
 * Wraps a list of client rows, each with a name, mobile, id number and deposit count, all read
 * through plain getters.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Clients with deposited policies. getData returns null when no list was set.
 */
public class TgPeopleBean extends BaseBean {

    /**
     * Returned as the same reference that was set, or null before any set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One client and the number of policies deposited for them.
     */
    public static class DataBean {

        private String name;
        private String mobile;
        private String id_number;
        /**
         * The count is text, so a value such as "3" must be parsed before adding or comparing. It
         * reads as null when never set.
         */
        private String total_deposit;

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
    }
}
