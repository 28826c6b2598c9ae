/*
 * Describes a policy analysis as a list of per-person pages. Each page holds the person, coverage
 * bars, the products held with their benefit lines, analysis texts and recommendations. Every type
 * under DataBean implements Serializable, so serialising one page takes all its nested lists
 * along. The outer bean does not declare Serializable itself.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Policy analysis with one page per insured person. getData returns null when no list was set.
 */
public class PolicyDetailBean extends BaseBean {

    /**
     * Each entry is one person's page; the list is returned as the same reference, not copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One insured person's page. Serializable because each page is handed to its fragment in a
     * Bundle; the nested lists are Serializable for the same reason.
     */
    public static class DataBean implements Serializable {

        private String name;
        /**
         * gender and age are strings as received; nothing here checks or parses them.
         */
        private String gender;
        private String age;
        private String rela_id;
        private String policy_id;
        /**
         * tops, pros, analysis and recs are independent lists. Their sizes need not match, and any
         * of them may be null.
         */
        private List<TopsBean> tops;
        private List<ProsBean> pros;
        private List<AnalysisBean> analysis;
        private List<RecsBean> recs;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getRela_id() {
            return rela_id;
        }

        public void setRela_id(String rela_id) {
            this.rela_id = rela_id;
        }

        public String getPolicy_id() {
            return policy_id;
        }

        public void setPolicy_id(String policy_id) {
            this.policy_id = policy_id;
        }

        public List<TopsBean> getTops() {
            return tops;
        }

        public void setTops(List<TopsBean> tops) {
            this.tops = tops;
        }

        public List<ProsBean> getPros() {
            return pros;
        }

        public void setPros(List<ProsBean> pros) {
            this.pros = pros;
        }

        public List<AnalysisBean> getAnalysis() {
            return analysis;
        }

        public void setAnalysis(List<AnalysisBean> analysis) {
            this.analysis = analysis;
        }

        public List<RecsBean> getRecs() {
            return recs;
        }

        public void setRecs(List<RecsBean> recs) {
            this.recs = recs;
        }

        /**
         * One coverage bar: its name, level text and colour ("red", "yellow", "green" or "blue").
         */
        public static class TopsBean implements Serializable {

            private String name;
            private String level;
            /**
             * A plain string. Nothing here limits it to the four listed names, so code mapping it
             * to a colour has to cope with any other value or null.
             */
            private String color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * One product held, with its periods, sum insured, premium (rate) and benefit lines.
         */
        public static class ProsBean implements Serializable {

            private String name;
            private String pay_period;
            private String period;
            private String insured;
            private String rate;
            /**
             * This InterestsBean is a separate class from the one in PlanDetailBean even though
             * both hold name and show, so lists of one cannot be used as lists of the other.
             */
            private List<InterestsBean> interests;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getInsured() {
                return insured;
            }

            public void setInsured(String insured) {
                this.insured = insured;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public List<InterestsBean> getInterests() {
                return interests;
            }

            public void setInterests(List<InterestsBean> interests) {
                this.interests = interests;
            }

            /**
             * One benefit line: its name and the text shown for it.
             */
            public static class InterestsBean implements Serializable {

                private String name;
                private String show;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getShow() {
                    return show;
                }

                public void setShow(String show) {
                    this.show = show;
                }
            }
        }

        /**
         * One analysis heading and its text.
         */
        public static class AnalysisBean implements Serializable {

            private String name;
            /**
             * Both values are stored as given; either may be null if the reply left it out.
             */
            private String dis;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDis() {
                return dis;
            }

            public void setDis(String dis) {
                this.dis = dis;
            }
        }

        /**
         * One recommended kind of cover. type_code selects the products to suggest.
         */
        public static class RecsBean implements Serializable {

            /**
             * A string code stored as given and not checked against any list here.
             */
            private String type_code;
            private String name;

            public String getType_code() {
                return type_code;
            }

            public void setType_code(String type_code) {
                this.type_code = type_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
