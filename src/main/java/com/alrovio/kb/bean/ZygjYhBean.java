package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Bank payment rules of a company, one table per bank type. getData returns null when no list was
 * set.
 */
public class ZygjYhBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bank type and its table, rows of cell texts with the heading first.
     */
    public static class DataBean {

        private String bankType;
        private List<List<String>> formData;

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public List<List<String>> getFormData() {
            return formData;
        }

        public void setFormData(List<List<String>> formData) {
            this.formData = formData;
        }
    }
}
