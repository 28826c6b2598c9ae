/*
 * Carries referral statistics: a top-level description code beside a data list. Each DataBean
 * holds four totals plus an app_list of entries. One AppListBean class serves both entry shapes,
 * so only the fields of an entry's own shape are expected to be filled and the rest read as null.
 * All values, counts and money included, are text.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Referral statistics. description tells which statistics screen applies ("1" or "2"). getData
 * returns null when no list was set.
 */
public class TjBean extends BaseBean {

    /**
     * Read independently of data, and it may be set while data is null.
     */
    private String description;
    private List<DataBean> data;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Totals and the referred entries.
     */
    public static class DataBean {

        /**
         * The four totals are strings; for example, totalMoney "1250.00" stays text. Nothing here
         * checks the totals against the amounts in app_list.
         */
        private String totalMoney;
        private String totalInfo;
        private String totalProduct;
        private String totalStandMoney;
        /**
         * Null until set. Because the totals are separate fields, an empty or null list can sit
         * beside non-zero totals.
         */
        private List<AppListBean> app_list;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTotalInfo() {
            return totalInfo;
        }

        public void setTotalInfo(String totalInfo) {
            this.totalInfo = totalInfo;
        }

        public String getTotalProduct() {
            return totalProduct;
        }

        public void setTotalProduct(String totalProduct) {
            this.totalProduct = totalProduct;
        }

        public String getTotalStandMoney() {
            return totalStandMoney;
        }

        public void setTotalStandMoney(String totalStandMoney) {
            this.totalStandMoney = totalStandMoney;
        }

        public List<AppListBean> getApp_list() {
            return app_list;
        }

        public void setApp_list(List<AppListBean> app_list) {
            this.app_list = app_list;
        }

        /**
         * One entry: a referred person (uid, name, mobile, productNum) or one of their policies
         * (policyCompanyName, policyNum, amount, underwriteDate).
         */
        public static class AppListBean {

            /**
             * Fields of both entry shapes share this class, and the class does not check which
             * group was filled. Code reading an entry should call the getters of the shape it
             * expects.
             */
            private String uid;
            private String name;
            private String mobile;
            /**
             * productNum is a count in text form, such as "2", and must be parsed before any
             * arithmetic.
             */
            private String productNum;
            private String policyCompanyName;
            private String policyNum;
            private String amount;
            /**
             * underwriteDate is kept as received. Any date comparison needs it parsed in a known
             * format first.
             */
            private String underwriteDate;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getProductNum() {
                return productNum;
            }

            public void setProductNum(String productNum) {
                this.productNum = productNum;
            }

            public String getPolicyCompanyName() {
                return policyCompanyName;
            }

            public void setPolicyCompanyName(String policyCompanyName) {
                this.policyCompanyName = policyCompanyName;
            }

            public String getPolicyNum() {
                return policyNum;
            }

            public void setPolicyNum(String policyNum) {
                this.policyNum = policyNum;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getUnderwriteDate() {
                return underwriteDate;
            }

            public void setUnderwriteDate(String underwriteDate) {
                this.underwriteDate = underwriteDate;
            }
        }
    }
}
