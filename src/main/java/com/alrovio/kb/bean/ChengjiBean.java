/*
 * Wraps a single DataBean rather than a list, holding period totals as Strings and a nested
 * data_list of DataListBean items. Nearly every figure is a String passed through unchanged.
 * DataListBean.type is the only int, so it is the only field with a non-null default. Reading a
 * total goes getData() then the field, and reading items goes getData().getData_list(); each step
 * may return null.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Performance and salary figures for one period. Amounts and head counts come as strings and are
 * shown as sent; an empty string stands for zero.
 */
public class ChengjiBean extends BaseBean {

    /**
     * A single object rather than a list; it is null until setData runs, so getData().getType()
     * throws NullPointerException when nothing has been set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Totals of the period and the list of single items. type is "1" when the user has a team to
     * show; permission is passed on to the team screens.
     */
    public static class DataBean {

        /**
         * This outer type is a String while DataListBean.type is an int, so each test must match
         * its field: equals("1") here, a numeric comparison there.
         */
        private String type;
        private String permission;
        /**
         * Every figure from here through effectiveHuman is a String held as given; nothing in this
         * class adds up the data_list items, so these totals do not depend on that list.
         */
        private String preTaxAll;
        private String netAccount;
        private String incomeTax;
        private String addedTax;
        private String afterDeduction;
        private String premiumAll;
        /**
         * Counts such as casesNumAll are Strings too, so a text comparison puts "10" before "9".
         */
        private String casesNumAll;
        private String onHuman;
        private String orderHuman;
        private String effectiveHuman;
        /**
         * Its accessors are getData_list and setData_list, distinct from the outer getData, which
         * returns this DataBean.
         */
        private List<DataListBean> data_list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public String getPreTaxAll() {
            return preTaxAll;
        }

        public void setPreTaxAll(String preTaxAll) {
            this.preTaxAll = preTaxAll;
        }

        public String getNetAccount() {
            return netAccount;
        }

        public void setNetAccount(String netAccount) {
            this.netAccount = netAccount;
        }

        public String getIncomeTax() {
            return incomeTax;
        }

        public void setIncomeTax(String incomeTax) {
            this.incomeTax = incomeTax;
        }

        public String getAddedTax() {
            return addedTax;
        }

        public void setAddedTax(String addedTax) {
            this.addedTax = addedTax;
        }

        public String getAfterDeduction() {
            return afterDeduction;
        }

        public void setAfterDeduction(String afterDeduction) {
            this.afterDeduction = afterDeduction;
        }

        public String getPremiumAll() {
            return premiumAll;
        }

        public void setPremiumAll(String premiumAll) {
            this.premiumAll = premiumAll;
        }

        public String getCasesNumAll() {
            return casesNumAll;
        }

        public void setCasesNumAll(String casesNumAll) {
            this.casesNumAll = casesNumAll;
        }

        public String getOnHuman() {
            return onHuman;
        }

        public void setOnHuman(String onHuman) {
            this.onHuman = onHuman;
        }

        public String getOrderHuman() {
            return orderHuman;
        }

        public void setOrderHuman(String orderHuman) {
            this.orderHuman = orderHuman;
        }

        public String getEffectiveHuman() {
            return effectiveHuman;
        }

        public void setEffectiveHuman(String effectiveHuman) {
            this.effectiveHuman = effectiveHuman;
        }

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        /**
         * One salary item or one policy of the period. type is a number: a value above 0 marks an
         * item that opens a detail page.
         */
        public static class DataListBean {

            /**
             * As an int this is 0 when never set, unlike the String fields, which stay null; a
             * test such as type > 0 therefore treats a missing value as 0.
             */
            private int type;
            private String name;
            /**
             * money, fyp and commission are Strings kept as given; no rounding or currency
             * formatting happens here.
             */
            private String money;
            private String productName;
            private String userName;
            /**
             * Spelled policyNum here but policy_num in CPolicyBean, so the two beans cannot be
             * swapped for one another without renaming.
             */
            private String policyNum;
            /**
             * Held as a String with no parsing or format check.
             */
            private String date;
            private String fyp;
            private String commission;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPolicyNum() {
                return policyNum;
            }

            public void setPolicyNum(String policyNum) {
                this.policyNum = policyNum;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getFyp() {
                return fyp;
            }

            public void setFyp(String fyp) {
                this.fyp = fyp;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }
        }
    }
}
