/*
 * Carries the insured-person and product rows of a policy under edit as a list of DataBean
 * objects. Rows either come in with id filled or are built on the client with the
 * thirteen-argument constructor, which leaves id null. So a null id marks a row that has not had
 * one set. toString renders a whole row in one string for inspection.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Insured persons and products of a deposited policy for editing. getData returns null when no list
 * was set.
 */
public class TgEditBean4 extends BaseBean {

    /**
     * Returned and stored as the same reference, so edits to the returned list change this bean's
     * rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One insured product row. id is the server id of a saved row; rows added on the client have
     * none, and the field constructor leaves it null.
     */
    public static class DataBean {

        /**
         * Stays null unless setId runs, because neither constructor assigns it.
         */
        private String id;
        private String product_id;
        private String cname;
        private String name;
        private String sex;
        private String id_type;
        private String id_number;
        private String mobile;
        private String relation;
        /**
         * underwrite_age, pay_period, period, premium and amount are all text. An age such as "35"
         * must be parsed before any comparison, and an empty string does not parse as a number.
         */
        private String underwrite_age;
        private String pay_period;
        private String period;
        private String premium;
        private String amount;

        /**
         * Declaring the field constructor removes Java's implicit no-arg constructor. This
         * explicit empty one is what keeps new DataBean() available, and deleting it breaks every
         * such call.
         */
        public DataBean() {
        }

        /**
         * Builds a new row, with every field but id given in order.
         */
        public DataBean(String product_id, String cname, String name, String sex, String id_type,
                String id_number, String mobile, String relation, String underwrite_age,
                String pay_period, String period, String premium, String amount) {
            // All parameters are String and assigned by position. Swapping two arguments at a call
            // site, for example premium and amount, still compiles and silently stores each value
            // in the other's field.
            this.product_id = product_id;
            this.cname = cname;
            this.name = name;
            this.sex = sex;
            this.id_type = id_type;
            this.id_number = id_number;
            this.mobile = mobile;
            this.relation = relation;
            this.underwrite_age = underwrite_age;
            this.pay_period = pay_period;
            this.period = period;
            this.premium = premium;
            this.amount = amount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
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

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getUnderwrite_age() {
            return underwrite_age;
        }

        public void setUnderwrite_age(String underwrite_age) {
            this.underwrite_age = underwrite_age;
        }

        public String getPay_period() {
            return pay_period;
        }

        public void setPay_period(String pay_period) {
            this.pay_period = pay_period;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order. Java's string concatenation prints an unset
            // field as null, so a row built by the field constructor starts with
            // "DataBean{id=null, product_id=".
            return "DataBean{" +
                    "id=" + id + ", " +
                    "product_id=" + product_id + ", " +
                    "cname=" + cname + ", " +
                    "name=" + name + ", " +
                    "sex=" + sex + ", " +
                    "id_type=" + id_type + ", " +
                    "id_number=" + id_number + ", " +
                    "mobile=" + mobile + ", " +
                    "relation=" + relation + ", " +
                    "underwrite_age=" + underwrite_age + ", " +
                    "pay_period=" + pay_period + ", " +
                    "period=" + period + ", " +
                    "premium=" + premium + ", " +
                    "amount=" + amount + "}";
        }
    }
}
