/*
 * Models the beneficiary part of a policy being edited as a list of groups. Each group has a type
 * code and its own list of BenefitBean people. A caller walks getData, reads getBeneficiary_type
 * on each group, and then reads or adds entries through getBenefit. All values are text, and
 * nothing here enforces the type codes or the ratios.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Beneficiaries of a deposited policy for editing. getData returns null when no list was set.
 */
public class TgEditBean3 extends BaseBean {

    /**
     * Returns the same list reference that was set, so rows a caller adds to it become part of
     * this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * beneficiary_type is "2" for named beneficiaries and "1" for statutory ones.
     */
    public static class DataBean {

        private String beneficiary_type;
        /**
         * Nothing here creates this list, so it stays null until setBenefit runs. Code that adds a
         * BenefitBean must set a list first, or the add call throws a NullPointerException.
         */
        private List<BenefitBean> benefit;

        public String getBeneficiary_type() {
            return beneficiary_type;
        }

        public void setBeneficiary_type(String beneficiary_type) {
            this.beneficiary_type = beneficiary_type;
        }

        public List<BenefitBean> getBenefit() {
            return benefit;
        }

        public void setBenefit(List<BenefitBean> benefit) {
            this.benefit = benefit;
        }

        /**
         * One named beneficiary. The edit screen adds empty ones and fills them through the
         * setters.
         */
        public static class BenefitBean {

            private String name;
            private String sex;
            private String id_type;
            private String id_number;
            private String mobile;
            private String relation;
            /**
             * benefit_sort and benefit_ratio are text, and no sum of ratios is checked here. A
             * caller that needs shares such as "60" and "40" to total 100 must parse and add them
             * itself.
             */
            private String benefit_sort;
            private String benefit_ratio;

            /**
             * With no other constructor declared, this matches the implicit one. It keeps new
             * BenefitBean() compiling if a field constructor is added later.
             */
            public BenefitBean() {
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

            public String getBenefit_sort() {
                return benefit_sort;
            }

            public void setBenefit_sort(String benefit_sort) {
                this.benefit_sort = benefit_sort;
            }

            public String getBenefit_ratio() {
                return benefit_ratio;
            }

            public void setBenefit_ratio(String benefit_ratio) {
                this.benefit_ratio = benefit_ratio;
            }
        }
    }
}
