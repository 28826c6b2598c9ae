/*
 * Holds the cloud salary account reply as a list of entries, each with a withdrawable amount, a
 * phone number for codes and a nested list of bank cards. Lists are stored and handed back as the
 * same objects, not copies, so a caller that changes a returned list changes the one this object
 * holds.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Withdrawable balance and the bank cards of the cloud salary account.
 */
public class MXybNean2 extends BaseBean {

    /**
     * The data is a list rather than a single object, and it reads null until setData runs, so
     * taking the first entry needs both a null check and an empty check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * remain is the withdrawable amount; phone receives codes.
     */
    public static class DataBean {

        /**
         * A float keeps only about seven significant digits, so a large amount such as 12345678.9
         * is stored as 12345679. An unset amount reads 0.0, which cannot be told apart from a real
         * zero balance.
         */
        private float remain;
        private String phone;
        /**
         * Reads null when unset. Each card in the list carries its own id, holder name, mobile,
         * bank name, account number and logo url.
         */
        private List<BankAccountListBean> bankAccount_list;

        public float getRemain() {
            return remain;
        }

        public void setRemain(float remain) {
            this.remain = remain;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<BankAccountListBean> getBankAccount_list() {
            return bankAccount_list;
        }

        public void setBankAccount_list(List<BankAccountListBean> bankAccount_list) {
            this.bankAccount_list = bankAccount_list;
        }

        /**
         * A bank card; img is the bank logo url.
         */
        public static class BankAccountListBean {

            /**
             * Every card value is kept as text, so an account number keeps its leading zeros and
             * any spacing exactly as sent. Any of these values may be null.
             */
            private String id;
            private String name;
            private String mobile;
            private String bankName;
            private String bankAccount;
            private String img;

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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
