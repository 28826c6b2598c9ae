/*
 * Holds a three-level place tree as nested lists: Area keeps the top-level DataBean list, each
 * DataBean keeps a ChildBean list, and each ChildBean keeps a ChildBeanX list. ChildBeanX has no
 * list of its own, so the tree is at most three levels deep. Every accessor reads or writes its
 * field directly, with no copy, check or conversion, and every field stays null until its setter
 * runs.
 */
package com.alrovio.kb.bean;

import java.util.List;

/**
 * Province / city / district tree read from the bundled area file. Each level carries an id and a
 * name; child is null on the last level.
 */
public class Area {

    /**
     * Top of the tree; it stays null until setData runs, so any walk down from here must handle
     * null before reaching a lower level.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list object itself, so a caller that adds or removes entries changes this
     * Area as well.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A province and its cities.
     */
    public static class DataBean {

        private String area_id;
        private String area_name;
        /**
         * Second level; each ChildBean in it holds its own third-level list.
         */
        private List<ChildBean> child;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * A city and its districts.
         */
        public static class ChildBean {

            private String area_id;
            private String area_name;
            /**
             * Third level; ChildBeanX declares no further list, so a walk down the tree ends here.
             */
            private List<ChildBeanX> child;

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public List<ChildBeanX> getChild() {
                return child;
            }

            public void setChild(List<ChildBeanX> child) {
                this.child = child;
            }

            /**
             * A district.
             */
            public static class ChildBeanX {

                private String area_id;
                private String area_name;

                public String getArea_id() {
                    return area_id;
                }

                public void setArea_id(String area_id) {
                    this.area_id = area_id;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }
            }
        }
    }
}
