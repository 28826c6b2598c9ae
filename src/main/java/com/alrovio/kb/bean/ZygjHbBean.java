package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Companies offered by a work tool. getData returns null when no list was set.
 */
public class ZygjHbBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One company by name.
     */
    public static class DataBean {

        private String comName;

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }
    }
}
