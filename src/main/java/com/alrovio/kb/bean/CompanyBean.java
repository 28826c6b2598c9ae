/*
 * Holds one page of the insurance company search as a list of DataBean entries, each pairing a
 * company name with its id.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * One page of the insurance company search.
 */
public class CompanyBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One company.
     */
    public static class DataBean {

        /**
         * cid is a String here, while Company.DataBean holds cid as an int, so comparing ids
         * across the two beans needs a conversion.
         */
        private String cid;
        private String name;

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
    }
}
