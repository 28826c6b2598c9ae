/*
 * Holds one reply that lists work logs. It carries the inherited BaseBean fields plus a list of
 * DataBean rows. Each row is a plain holder of string values with getters and setters, and it has
 * no logic or validation.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Work logs, mine or those sent to me. getData returns null when no list was set.
 */
public class WorkPlanBean extends BaseBean {

    /**
     * Stays null until setData runs. The list reference is stored and returned as is, so changes a
     * caller makes to it show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One log. is_read tells whether I have read it; the counts cover all readers.
     */
    public static class DataBean {

        /**
         * Every value is text, the read flag and both counts included, so callers must parse them
         * before doing arithmetic. Any field left unset reads null.
         */
        private String log_id;
        private String log_name;
        private String content;
        private String create_time;
        private String is_read;
        private String is_read_count;
        private String no_read_count;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getLog_name() {
            return log_name;
        }

        public void setLog_name(String log_name) {
            this.log_name = log_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the flag exactly as stored; nothing here turns it into a boolean.
         */
        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        /**
         * Both counts stay strings, so adding them together needs parsing first.
         */
        public String getIs_read_count() {
            return is_read_count;
        }

        public void setIs_read_count(String is_read_count) {
            this.is_read_count = is_read_count;
        }

        public String getNo_read_count() {
            return no_read_count;
        }

        public void setNo_read_count(String no_read_count) {
            this.no_read_count = no_read_count;
        }
    }
}
