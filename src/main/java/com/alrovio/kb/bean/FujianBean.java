/*
 * Holds a client's attachment and activity records as a list of DataBean entries, each pairing a
 * time with text.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * A client's attachment and activity records.
 */
public class FujianBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record: its time and text.
     */
    public static class DataBean {

        /**
         * Kept as received. No date parsing or sorting happens here, so the records keep the order
         * of the reply.
         */
        private String addtime;
        private String content;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
