/*
 * Holds a claim guide reply nested three deep. Each DataBeanX entry carries a company's contact
 * details and a list of groups; each group has a name and a list of topics; each topic pairs a
 * title with HTML content. Every level is a plain holder whose lists are stored and returned by
 * reference and stay null until set.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Claim guide of one insurance company.
 */
public class LpsmBean extends BaseBean {

    /**
     * The name data appears at two levels with different element types: here it holds DataBeanX,
     * and inside DataBeanX it holds DataBeanX.DataBean.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * The company (name, hotline, web site, logo) and its claim topics.
     */
    public static class DataBeanX {

        private String groupName;
        private String tel;
        /**
         * tel and web are plain strings; dialling or opening them needs a Uri built from the text.
         */
        private String web;
        private String logo;
        private List<DataBean> data;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWeb() {
            return web;
        }

        public void setWeb(String web) {
            this.web = web;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A named group of claim topics.
         */
        public static class DataBean {

            private String name;
            private List<ItemsBean> items;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One topic: its title and, in html_code, its page content.
             */
            public static class ItemsBean {

                private String name;
                /**
                 * html_code is raw markup, so showing it as plain text would show its tags. Render
                 * it as HTML, for example in a WebView or through Html.fromHtml.
                 */
                private String html_code;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getHtml_code() {
                    return html_code;
                }

                public void setHtml_code(String html_code) {
                    this.html_code = html_code;
                }
            }
        }
    }
}
