/*
 * Holds a push message reply as one data object wrapping a list of message items, each tied to a
 * policy by id and name. Values are stored and returned as given, with no copying or checks, so
 * the read state exists only as the readed text.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Push message list. getData returns null when the reply had no data object.
 */
public class NewsBean1 extends BaseBean {

    /**
     * Reads null until setData runs, so getItems cannot be reached without a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the message items. getItems returns null when no list was set.
     */
    public static class DataBean {

        /**
         * The list is returned as stored, so changes made through the getter reach this object.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One message. readed is "0" while the message is unread.
         */
        public static class ItemsBean {

            private String id;
            /**
             * policyId links the message to a policy by id, while policyName holds text for
             * display. Like every value here, either may be null.
             */
            private String policyId;
            private String title;
            private String policyName;
            private String createTime;
            /**
             * Because readed is text, an unread test is written as "0".equals(getReaded()), which
             * returns false for null instead of throwing.
             */
            private String readed;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPolicyId() {
                return policyId;
            }

            public void setPolicyId(String policyId) {
                this.policyId = policyId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPolicyName() {
                return policyName;
            }

            public void setPolicyName(String policyName) {
                this.policyName = policyName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReaded() {
                return readed;
            }

            public void setReaded(String readed) {
                this.readed = readed;
            }
        }
    }
}
