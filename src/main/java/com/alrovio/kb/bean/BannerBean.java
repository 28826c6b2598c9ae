package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Home page banner list. type "资讯" marks a news banner whose id is a news id; any other type links
 * to a product by id.
 */
public class BannerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner; img is the picture url.
     */
    public static class DataBean {

        private String id;
        private String type;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
