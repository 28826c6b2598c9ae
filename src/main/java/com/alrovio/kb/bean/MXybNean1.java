package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Names offered by a picker, e.g. the supported banks.
 */
public class MXybNean1 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The names in display order.
     */
    public static class DataBean {

        private List<String> name_list;

        public List<String> getName_list() {
            return name_list;
        }

        public void setName_list(List<String> name_list) {
            this.name_list = name_list;
        }
    }
}
