/*
 * Describes one work log in full. Each DataBean holds the log's sections, the people it went to,
 * the comments, and two reader lists split by read state, plus three count fields. The counts and
 * the lists are set independently, so a screen can show a number without walking a list. Nothing
 * here derives one from the other, so the two can disagree. The small nested classes each hold one
 * to three text fields.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Detail of a work log with its comments and readers. getData returns null when no list was set.
 */
public class WorkDetailBean extends BaseBean {

    /**
     * Held and returned as the same reference. A null here means the list was never set, while an
     * empty list means it was set with no rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The log entries, the people it was submitted to, the comments and who has or has not read it,
     * with the three counts.
     */
    public static class DataBean {

        /**
         * These three counts are strings, so comparing is_read_count to no_read_count as text puts
         * "10" before "9". Parse them before any arithmetic.
         */
        private String comment_count;
        private String is_read_count;
        private String no_read_count;
        /**
         * Each list starts null and is replaced whole by its setter. For example, log_comment
         * stays null until setLog_comment runs, so callers need a null check before looping, even
         * when a count is shown.
         */
        private List<LogBean> log;
        private List<SubmitterBean> submitter;
        private List<LogCommentBean> log_comment;
        /**
         * is_reader and no_reader are separate lists with separate classes, and nothing here stops
         * one name from appearing in both.
         */
        private List<IsReaderBean> is_reader;
        private List<NoReaderBean> no_reader;

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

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

        public List<LogBean> getLog() {
            return log;
        }

        public void setLog(List<LogBean> log) {
            this.log = log;
        }

        public List<SubmitterBean> getSubmitter() {
            return submitter;
        }

        public void setSubmitter(List<SubmitterBean> submitter) {
            this.submitter = submitter;
        }

        public List<LogCommentBean> getLog_comment() {
            return log_comment;
        }

        public void setLog_comment(List<LogCommentBean> log_comment) {
            this.log_comment = log_comment;
        }

        public List<IsReaderBean> getIs_reader() {
            return is_reader;
        }

        public void setIs_reader(List<IsReaderBean> is_reader) {
            this.is_reader = is_reader;
        }

        public List<NoReaderBean> getNo_reader() {
            return no_reader;
        }

        public void setNo_reader(List<NoReaderBean> no_reader) {
            this.no_reader = no_reader;
        }

        /**
         * One part of the log: its heading and its text.
         */
        public static class LogBean {

            /**
             * Both fields are plain text, with no length or format rule.
             */
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One person the log was submitted to.
         */
        public static class SubmitterBean {

            /**
             * SubmitterBean, IsReaderBean and NoReaderBean each carry only a name, but they are
             * distinct types. A list of one cannot be passed where another is expected without
             * copying the names across.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One comment: who wrote it, the text and when.
         */
        public static class LogCommentBean {

            private String name;
            private String content;
            /**
             * create_time is text as received. Ordering comments by time needs it parsed, since
             * the list keeps whatever order it was set in.
             */
            private String create_time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
        }

        /**
         * One person who has read the log.
         */
        public static class IsReaderBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One person who has not read the log yet.
         */
        public static class NoReaderBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
