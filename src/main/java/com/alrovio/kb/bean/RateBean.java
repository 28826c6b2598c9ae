package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Result of a premium calculation. getData returns null when no list was set.
 */
public class RateBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The computed value (ret_num) and the benefit texts that go with it.
     */
    public static class DataBean {

        private String ret_num;
        private List<InterestsBean> interests;

        public String getRet_num() {
            return ret_num;
        }

        public void setRet_num(String ret_num) {
            this.ret_num = ret_num;
        }

        public List<InterestsBean> getInterests() {
            return interests;
        }

        public void setInterests(List<InterestsBean> interests) {
            this.interests = interests;
        }

        /**
         * The new text of the benefit line with the same id.
         */
        public static class InterestsBean {

            private String id;
            private String show;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
