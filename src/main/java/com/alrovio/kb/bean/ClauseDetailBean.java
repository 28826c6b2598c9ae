/*
 * Carries a list of clause entries, each DataBean holding five String fields. rights and rule are
 * stored as raw text with no escaping or parsing, so any rendering is left to the reader.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * A product clause; only the first entry is shown.
 */
public class ClauseDetailBean extends BaseBean {

    /**
     * Null until setData runs; a reader taking one entry must first check for null and for an
     * empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Clause name, rights and rule text (HTML) and the clause file url.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String rights;
        private String rule;
        /**
         * A plain String; nothing here checks that it forms a usable address.
         */
        private String detail_file;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRights() {
            return rights;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getDetail_file() {
            return detail_file;
        }

        public void setDetail_file(String detail_file) {
            this.detail_file = detail_file;
        }
    }
}
