/*
 * Holds a client's contact list as DataBean rows. Each row shares the basic identity fields of
 * ContactDetailBean.DataBean but has no financial, id-card or birthday fields, and it adds
 * is_batch. As in that class, every field is a String.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * A client's contact list.
 */
public class ContactsBean extends BaseBean {

    /**
     * May be null or empty when the reply has no contacts, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One contact; is_often and is_batch are "1" or "0".
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * Same encoding as ContactDetailBean, where "1" means male.
         */
        private String sex;
        private String mobile;
        private String relation_name;
        /**
         * Compare it with equals("1"). A null value matches neither "1" nor "0".
         */
        private String is_often;
        /**
         * is_batch has no counterpart in ContactDetailBean. DatasBean has a matching field, so
         * rows copied from this bean can keep it.
         */
        private String is_batch;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public String getIs_often() {
            return is_often;
        }

        public void setIs_often(String is_often) {
            this.is_often = is_often;
        }

        public String getIs_batch() {
            return is_batch;
        }

        public void setIs_batch(String is_batch) {
            this.is_batch = is_batch;
        }
    }
}
