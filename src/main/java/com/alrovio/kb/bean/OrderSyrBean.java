/*
 * Holds an order's beneficiary reply as a list of entries. Each entry pairs a beneficiary type
 * string with a nested list of people, whose rank and share are also kept as text. Values are
 * stored and returned without copying or checks.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Beneficiaries of an order. getData returns null when no list was set.
 */
public class OrderSyrBean extends BaseBean {

    /**
     * Reads null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The beneficiary type ("指定受益" for named ones) and the named beneficiaries.
     */
    public static class DataBean {

        /**
         * Matching this against the named type needs an exact string compare, since the value is
         * plain text and may be null; calling "指定受益".equals(getBeneficiary_type()) handles the
         * null case.
         */
        private String beneficiary_type;
        /**
         * Reads null when unset, so it is checked before iterating, whatever the type says.
         */
        private List<ListBean> list;

        public String getBeneficiary_type() {
            return beneficiary_type;
        }

        public void setBeneficiary_type(String beneficiary_type) {
            this.beneficiary_type = beneficiary_type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One named beneficiary. order is the rank and scale the share.
         */
        public static class ListBean {

            private String name;
            private String sex;
            private String id_type;
            private String id_number;
            private String mobile;
            /**
             * order is text, so sorting by it as a string puts "10" before "2". It has to be
             * parsed first to sort by numeric rank.
             */
            private String order;
            /**
             * scale is text as well, so adding the shares, for example "50" and "50" to get 100,
             * needs parsing first, and a null share makes that parse fail.
             */
            private String scale;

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

            public String getId_type() {
                return id_type;
            }

            public void setId_type(String id_type) {
                this.id_type = id_type;
            }

            public String getId_number() {
                return id_number;
            }

            public void setId_number(String id_number) {
                this.id_number = id_number;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }
        }
    }
}
