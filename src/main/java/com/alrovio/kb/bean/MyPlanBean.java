package com.alrovio.kb.bean;

import java.util.List;

/**
 * Plan list from the plan host. This backend reports success as code 200 and puts the error text in
 * err, so err is a String here and the class does not extend BaseBean, whose err is an int code.
 * getData returns null when the reply had no data object.
 */
public class MyPlanBean {

    private int code;
    private String err;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Wraps the page of plans. getDataList returns null when the reply had no list.
     */
    public static class DataBeanX {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One saved plan. All values are kept as the text the server sent and may be null.
         */
        public static class DataListBean {

            private String id;
            private String url;
            private String productName;
            private String toUserName;
            private String gender;
            private String age;
            private String installment;
            private String coveragePeriod;
            private String sumInsured;
            private String premium;
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getInstallment() {
                return installment;
            }

            public void setInstallment(String installment) {
                this.installment = installment;
            }

            public String getCoveragePeriod() {
                return coveragePeriod;
            }

            public void setCoveragePeriod(String coveragePeriod) {
                this.coveragePeriod = coveragePeriod;
            }

            public String getSumInsured() {
                return sumInsured;
            }

            public void setSumInsured(String sumInsured) {
                this.sumInsured = sumInsured;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
