/*
 * Describes a plan book: a list of plans, each with its author's details, the insured people's
 * names, one page per person and the products whose clauses can be opened. Data nests from plan to
 * page to product to benefit line. The page and clause types are Serializable down to their
 * leaves, because serialising an object also writes every object it references. The plan-level
 * DataBean does not declare Serializable.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A plan book with one page of products per insured person. getData returns null when no list was
 * set.
 */
public class PlanDetailBean extends BaseBean {

    /**
     * Same list reference in and out; nothing is copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The plan, its author and its pages. book_data holds one page per name in rela_names, in the
     * same order. sendee_sex 1 is male. is_collect is 1 when collected.
     */
    public static class DataBean {

        private String plan_id;
        private String log_id;
        private String title;
        private String uid;
        private String name;
        private String avatar;
        private String mobile;
        private String sendee_name;
        /**
         * Held as an int, while RelaBean.sex is a string, so this one is compared with the number
         * 1 and that one with the string "1".
         */
        private int sendee_sex;
        /**
         * An int that reads 0 when the reply did not set it.
         */
        private int is_collect;
        /**
         * Paired by index with book_data. A loop over one list that indexes the other goes out of
         * range if the two sizes ever differ.
         */
        private List<String> rela_names;
        private List<BookDataBean> book_data;
        /**
         * Kept beside book_data rather than inside a page, so the clause groups belong to the
         * whole plan and not to one insured person.
         */
        private List<ClauseProsBean> clause_pros;

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSendee_name() {
            return sendee_name;
        }

        public void setSendee_name(String sendee_name) {
            this.sendee_name = sendee_name;
        }

        public int getSendee_sex() {
            return sendee_sex;
        }

        public void setSendee_sex(int sendee_sex) {
            this.sendee_sex = sendee_sex;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public List<String> getRela_names() {
            return rela_names;
        }

        public void setRela_names(List<String> rela_names) {
            this.rela_names = rela_names;
        }

        /**
         * Returns the list itself; edits made through it change this bean.
         */
        public List<BookDataBean> getBook_data() {
            return book_data;
        }

        public void setBook_data(List<BookDataBean> book_data) {
            this.book_data = book_data;
        }

        public List<ClauseProsBean> getClause_pros() {
            return clause_pros;
        }

        public void setClause_pros(List<ClauseProsBean> clause_pros) {
            this.clause_pros = clause_pros;
        }

        /**
         * One insured person's page: the person and the products. Serializable because each page is
         * handed to its fragment in a Bundle.
         */
        public static class BookDataBean implements Serializable {

            /**
             * Holds null until set, and a page without it has no sex or age to read.
             */
            private RelaBean rela;
            private List<ProsBean> pros;

            public RelaBean getRela() {
                return rela;
            }

            public void setRela(RelaBean rela) {
                this.rela = rela;
            }

            public List<ProsBean> getPros() {
                return pros;
            }

            public void setPros(List<ProsBean> pros) {
                this.pros = pros;
            }

            /**
             * The insured person. sex "1" is male.
             */
            public static class RelaBean implements Serializable {

                /**
                 * sex and age are strings as received; nothing here parses or checks them.
                 */
                private String sex;
                private String age;

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }
            }

            /**
             * One product on the page with its premium (rate), sum insured and periods, and its
             * benefit lines.
             */
            public static class ProsBean implements Serializable {

                private String name;
                /**
                 * rate, insured and the two periods are text. Totals across products have to parse
                 * each value and allow for null.
                 */
                private String rate;
                private String insured;
                private String pay_period;
                private String period;
                /**
                 * Each line is itself Serializable, so a page placed in a Bundle carries all of
                 * its products' benefit lines with it.
                 */
                private List<InterestsBean> interests;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public String getInsured() {
                    return insured;
                }

                public void setInsured(String insured) {
                    this.insured = insured;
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
                    /**
                     * show is stored independently of name; nothing here derives one from the
                     * other.
                     */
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
        }

        /**
         * A group of products whose clauses can be opened. Serializable because the list travels to
         * the clause screen.
         */
        public static class ClauseProsBean implements Serializable {

            private String name;
            /**
             * Order is kept as received. The group's own name is separate from the name of each
             * entry.
             */
            private List<ProArrBean> pro_arr;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ProArrBean> getPro_arr() {
                return pro_arr;
            }

            public void setPro_arr(List<ProArrBean> pro_arr) {
                this.pro_arr = pro_arr;
            }

            /**
             * One product of the group. is_main "3" marks a product group whose pid lists further
             * clauses.
             */
            public static class ProArrBean implements Serializable {

                private String pid;
                private String name;
                /**
                 * A string, so the check against "3" must be an equals comparison; == on strings
                 * compares references, not text.
                 */
                private String is_main;

                public String getPid() {
                    return pid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIs_main() {
                    return is_main;
                }

                public void setIs_main(String is_main) {
                    this.is_main = is_main;
                }
            }
        }
    }
}
