package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Products that can go into a plan. getData returns null when no list was set.
 */
public class ProsPlanBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product. Serializable because the chosen products are returned to the plan screen as an
     * extra. is_hot, is_new and is_main are flags sent as text.
     */
    public static class DataBean implements Serializable {

        private String pid;
        private String name;
        private String limit_age_name;
        private String period;
        private String is_hot;
        private String is_new;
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

        public String getLimit_age_name() {
            return limit_age_name;
        }

        public void setLimit_age_name(String limit_age_name) {
            this.limit_age_name = limit_age_name;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }
    }
}
