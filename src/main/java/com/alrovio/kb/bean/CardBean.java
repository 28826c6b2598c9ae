/*
 * Holds a list of card entries, each DataBean carrying three String fields that are stored and
 * returned unchanged.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * The agent's business card; only the first entry is shown.
 */
public class CardBean extends BaseBean {

    /**
     * Null until setData runs and may hold zero entries, so a reader taking one entry must check
     * for null and size before calling get(0).
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Card owner: avatar url, name and self introduction.
     */
    public static class DataBean {

        /**
         * A plain String like the other two fields; nothing here checks its form.
         */
        private String avatar;
        private String author;
        private String introduce;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
