/*
 * Holds a reply listing articles, each with an id, a title and HTML content, on top of the fields
 * BaseBean supplies. Nothing is parsed or checked here.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Articles of a knowledge or news category.
 */
public class LpzsTypeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One article; content is HTML.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * content holds markup, so shown as plain text its tags would appear; render it as HTML.
         */
        private String content;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
