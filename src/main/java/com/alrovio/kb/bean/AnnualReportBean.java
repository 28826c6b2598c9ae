/*
 * Holds a response whose data is a list of annual report records, each DataBean carrying
 * identifiers, a relation count, a premium total and a creation time as plain values. BaseBean
 * supplies whatever the outer response shares, and this class adds only the list. Getters here
 * return stored values unchanged, so absent strings come back null and an absent count reads 0.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

public class AnnualReportBean extends BaseBean {
    /**
     * Stays null until setData is called, and getData passes that null through rather than
     * substituting an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * report_id : 年报ID
         * policy_ids : 保单ID信息
         * rela_count : 关系数量
         * relas : 年报的其他关系
         * total_rate : 总保费
         * create_time : 时间
         */

        private String report_id;
        private String policy_ids;
        /**
         * Stored as an int, so a missing value cannot be told apart from a real count of 0.
         */
        private int rela_count;
        private String relas;
        private String total_rate;
        private String create_time;

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public String getPolicy_ids() {
            return policy_ids;
        }

        public void setPolicy_ids(String policy_ids) {
            this.policy_ids = policy_ids;
        }

        public int getRela_count() {
            return rela_count;
        }

        public void setRela_count(int rela_count) {
            this.rela_count = rela_count;
        }

        public String getRelas() {
            return relas;
        }

        public void setRelas(String relas) {
            this.relas = relas;
        }

        public String getTotal_rate() {
            return total_rate;
        }

        public void setTotal_rate(String total_rate) {
            this.total_rate = total_rate;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
