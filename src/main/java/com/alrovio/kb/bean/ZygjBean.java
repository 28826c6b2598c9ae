package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * A table for the work tools screens: rows of cells and a remark under it. getData returns null
 * when the reply had no data object.
 */
public class ZygjBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * list holds the rows, each a list of cell texts; the first row is the heading.
     */
    public static class DataBean {

        private List<List<String>> list;
        private String remark;

        public List<List<String>> getList() {
            return list;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
