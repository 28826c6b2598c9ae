/*
 * Carries a list of saved plans, each one a set of text values plus one int flag, with plain
 * getters and setters and no logic of its own.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Saved plan list. getData returns null when no list was set.
 */
public class PlanBean extends BaseBean {

    /**
     * Returned as the same reference it was set with; no copy is made.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan. open is 1 when the plan is open to others and reads 0 when unset.
     */
    public static class DataBean {

        private String id;
        private String title;
        /**
         * person_num, total_rate and total_insured are held as strings, so any arithmetic on them
         * needs parsing first and must allow for null.
         */
        private String person_num;
        private String total_rate;
        private String total_insured;
        private int open;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPerson_num() {
            return person_num;
        }

        public void setPerson_num(String person_num) {
            this.person_num = person_num;
        }

        public String getTotal_rate() {
            return total_rate;
        }

        public void setTotal_rate(String total_rate) {
            this.total_rate = total_rate;
        }

        public String getTotal_insured() {
            return total_insured;
        }

        public void setTotal_insured(String total_insured) {
            this.total_insured = total_insured;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}
