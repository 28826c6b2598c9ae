package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

/**
 * Plan link of a product. getData returns null when the reply had no data object.
 */
public class ProductBean1 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * url is empty when the product has no plan.
     */
    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
