/*
 * Holds a reply listing categories, each only an id and a display name, on top of the fields
 * BaseBean supplies. The list stays null until set.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Categories of the knowledge and news pages.
 */
public class LpzsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category.
     */
    public static class DataBean {

        /**
         * The id is kept as a string, so compare it with equals, not ==.
         */
        private String id;
        private String cate_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
