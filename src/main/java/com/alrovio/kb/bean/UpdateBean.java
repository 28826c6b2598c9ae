package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

/**
 * App version check. getData returns null when the reply had no data object.
 */
public class UpdateBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The latest version. version_code is a number in text; type "1" asks first and "0" downloads
     * at once.
     */
    public static class DataBean {

        private String version_code;
        private String type;
        private String description;
        private String url;

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
