package com.alrovio.kb.bean;

/**
 * Message sent from a web page to the app through the JavaScript bridge: a method name and its
 * arguments. It is not a server reply, so it has no err or info.
 */
public class PolicyBean {

    private String method;
    private DataBean data;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Arguments of the call. Which ones are set depends on the method.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String url;
        private String urls;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }
    }
}
