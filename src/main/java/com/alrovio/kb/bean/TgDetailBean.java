/*
 * Holds the detail of a deposited policy as nested plain data: the reply list holds DataBean
 * entries, each splitting the policy into four lists, and the beneficiary list nests one more list
 * of fields per beneficiary. Every field entry is a name and val pair of text, so a screen can
 * show the lists as label and value rows without knowing the field names ahead of time. Any list
 * at any level may be null when it is missing.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Detail of a deposited policy. getData returns null when no list was set.
 */
public class TgDetailBean extends BaseBean {

    /**
     * A list even for one policy, so a caller that reads only the first entry has to handle an
     * empty list before calling get(0).
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The policy in four parts: policy fields (first_params), applicant fields (second_params),
     * insured products (third_params) and beneficiaries (forth_params).
     */
    public static class DataBean {

        /**
         * Kept as text beside the four lists; nothing in this class ties it to forth_params, so
         * any such link is up to the caller.
         */
        private String beneficiary_type;
        /**
         * The three field lists below hold distinct classes with the same name and val shape, so
         * code that renders one cannot take another without mapping each element.
         */
        private List<FirstParamsBean> first_params;
        private List<SecondParamsBean> second_params;
        private List<ThirdParamsBean> third_params;
        /**
         * Beneficiaries in the order given; walking them takes two levels of null checks, once for
         * this list and once for each beneficiary's as list.
         */
        private List<ForthParamsBean> forth_params;

        public String getBeneficiary_type() {
            return beneficiary_type;
        }

        public void setBeneficiary_type(String beneficiary_type) {
            this.beneficiary_type = beneficiary_type;
        }

        public List<FirstParamsBean> getFirst_params() {
            return first_params;
        }

        public void setFirst_params(List<FirstParamsBean> first_params) {
            this.first_params = first_params;
        }

        public List<SecondParamsBean> getSecond_params() {
            return second_params;
        }

        public void setSecond_params(List<SecondParamsBean> second_params) {
            this.second_params = second_params;
        }

        public List<ThirdParamsBean> getThird_params() {
            return third_params;
        }

        public void setThird_params(List<ThirdParamsBean> third_params) {
            this.third_params = third_params;
        }

        public List<ForthParamsBean> getForth_params() {
            return forth_params;
        }

        public void setForth_params(List<ForthParamsBean> forth_params) {
            this.forth_params = forth_params;
        }

        /**
         * One policy field: its label and value.
         */
        public static class FirstParamsBean {

            /**
             * Label and value stay as text; a val that was never set reads null, so a caller shows
             * it only after a null check.
             */
            private String name;
            private String val;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        /**
         * One applicant field: its label and value.
         */
        public static class SecondParamsBean {

            private String name;
            private String val;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        /**
         * One insured product field: its label and value.
         */
        public static class ThirdParamsBean {

            private String name;
            private String val;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        /**
         * One beneficiary: the relation to the insured and the fields as label and value pairs.
         */
        public static class ForthParamsBean {

            /**
             * Relation to the insured as text, one per beneficiary, while that beneficiary's
             * fields sit in the as list.
             */
            private String relation;
            private List<AsBean> as;

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public List<AsBean> getAs() {
                return as;
            }

            public void setAs(List<AsBean> as) {
                this.as = as;
            }

            /**
             * One beneficiary field: its label and value.
             */
            public static class AsBean {

                /**
                 * Same name and val shape as the three field classes above, nested one level
                 * deeper.
                 */
                private String name;
                private String val;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }
            }
        }
    }
}
