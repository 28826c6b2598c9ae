/*
 * Holds the inputs of a premium calculator for one product. Each rate table lists input columns
 * with their allowed values, and the benefits come either as a flat list or as named groups. The
 * flat list and the group lists use two different classes that are both called InteretsBean. The
 * flat one also has an id and an int type; the group one has neither.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Premium calculator set-up for one product: the rate table inputs, the benefit lines and the
 * benefit groups. getData returns null when no list was set.
 */
public class PremiunBean extends BaseBean {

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
     * The product, its rate tables and its benefits. A product has either interets or groups.
     */
    public static class DataBean {

        private String name;
        /**
         * A product can have several rate tables, each with its own columns.
         */
        private List<RateBean> rate;
        /**
         * Since a product fills only one of interets and groups, the other is null or empty, so
         * code must check both before reading either.
         */
        private List<InteretsBean> interets;
        private List<GroupsBean> groups;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RateBean> getRate() {
            return rate;
        }

        public void setRate(List<RateBean> rate) {
            this.rate = rate;
        }

        public List<InteretsBean> getInterets() {
            return interets;
        }

        public void setInterets(List<InteretsBean> interets) {
            this.interets = interets;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        /**
         * One rate table, described by its input columns.
         */
        public static class RateBean {

            private List<ColumnsBean> columns;

            public List<ColumnsBean> getColumns() {
                return columns;
            }

            public void setColumns(List<ColumnsBean> columns) {
                this.columns = columns;
            }

            /**
             * One input column. en is the parameter name sent to the rate service ("gender",
             * "input_num", "ret_num", ...); vals are the allowed values.
             */
            public static class ColumnsBean {

                private String name;
                private String en;
                /**
                 * Kept in received order, so an index chosen from vals maps back to the same
                 * string.
                 */
                private List<String> vals;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEn() {
                    return en;
                }

                public void setEn(String en) {
                    this.en = en;
                }

                public List<String> getVals() {
                    return vals;
                }

                public void setVals(List<String> vals) {
                    this.vals = vals;
                }
            }
        }

        /**
         * One benefit line. type is set on the client and reads 0 when unset.
         */
        public static class InteretsBean {

            /**
             * Only the flat benefit class has an id; group lines carry none.
             */
            private String id;
            private String name;
            private String show;
            private String content;
            /**
             * A plain int with no rules here; whatever its values mean is decided where it is set.
             */
            private int type;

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

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * A named group of benefit lines.
         */
        public static class GroupsBean {

            private String name;
            /**
             * Holds GroupsBean.InteretsBean, not DataBean.InteretsBean. The simple names are the
             * same, so an import or qualified name decides which class a piece of code gets.
             */
            private List<InteretsBean> interets;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<InteretsBean> getInterets() {
                return interets;
            }

            public void setInterets(List<InteretsBean> interets) {
                this.interets = interets;
            }

            /**
             * One benefit line of the group.
             */
            public static class InteretsBean {

                /**
                 * Mirrors the flat line without id and type, so code that reads both kinds can
                 * rely only on name, show and content.
                 */
                private String name;
                private String show;
                private String content;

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

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
