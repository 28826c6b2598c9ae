package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * News, notice and link entries. The same shape serves the notice list, the news detail and the
 * home page links. getData returns null when no list was set.
 */
public class NewsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry. view and is_col are numbers and read 0 when unset; the strings may be null.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String title;
        private String date;
        private String url;
        private String content;
        private int view;
        /**
         * is_col is 1 when the user has collected the entry.
         */
        private int is_col;
        private CreateTimedBean create_timed;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public int getIs_col() {
            return is_col;
        }

        public void setIs_col(int is_col) {
            this.is_col = is_col;
        }

        public CreateTimedBean getCreate_timed() {
            return create_timed;
        }

        public void setCreate_timed(CreateTimedBean create_timed) {
            this.create_timed = create_timed;
        }

        /**
         * Creation time as sent by the server, with sec holding the seconds value.
         */
        public static class CreateTimedBean {

            private String sec;

            public String getSec() {
                return sec;
            }

            public void setSec(String sec) {
                this.sec = sec;
            }
        }
    }
}
