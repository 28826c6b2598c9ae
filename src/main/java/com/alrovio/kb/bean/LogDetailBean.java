/*
 * Holds a reply whose data list carries records of several kinds that share one shape: text,
 * timestamps, location, an attachment, a voice recording, photos, the clients concerned and
 * follow-ups. Each record nests three small types: photo keys, client names and follow-ups. A
 * follow-up reuses the record's photo type and repeats its text, voice and time fields. Nothing is
 * computed here; every field is stored and returned as given, and lists stay null until set.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Visit logs, notes and attachments of a client share this shape.
 */
public class LogDetailBean extends BaseBean {

    /**
     * The getter returns the same list reference that was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One log, note or attachment. plan_time is a numeric timestamp formatted by DateUtil; voice
     * is the recording as Base64 and voice_len its length in seconds; file is the attachment path.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * text and txt are kept apart, and nothing here copies one into the other, so a reader
         * must use the one its reply fills.
         */
        private String text;
        private String txt;
        /**
         * addtime and create_date stay as received strings, while plan_time is an int; the bean
         * does no conversion between them.
         */
        private String addtime;
        private String create_date;
        private String address;
        private String file;
        /**
         * voice holds the whole recording as one Base64 string, so a long recording makes the
         * string and the object large. Decoding, for example with android.util.Base64, is left to
         * the reader.
         */
        private String voice;
        /**
         * voice_len and plan_time are primitives, so they read 0 when never set; 0 is what an
         * absent value looks like.
         */
        private int voice_len;
        private int plan_time;
        /**
         * imgs, submitter and add are each null until set, so check for null before iterating.
         */
        private List<ImgsBean> imgs;
        private List<SubmitterBean> submitter;
        private List<AddBean> add;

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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public int getVoice_len() {
            return voice_len;
        }

        public void setVoice_len(int voice_len) {
            this.voice_len = voice_len;
        }

        public int getPlan_time() {
            return plan_time;
        }

        public void setPlan_time(int plan_time) {
            this.plan_time = plan_time;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public List<SubmitterBean> getSubmitter() {
            return submitter;
        }

        public void setSubmitter(List<SubmitterBean> submitter) {
            this.submitter = submitter;
        }

        public List<AddBean> getAdd() {
            return add;
        }

        public void setAdd(List<AddBean> add) {
            this.add = add;
        }

        /**
         * A photo; img_id is its key in the image bucket.
         */
        public static class ImgsBean {

            /**
             * Only the key is stored; turning it into an image address happens outside this bean.
             */
            private String img_id;

            public String getImg_id() {
                return img_id;
            }

            public void setImg_id(String img_id) {
                this.img_id = img_id;
            }
        }

        /**
         * A client the log was written for.
         */
        public static class SubmitterBean {

            /**
             * Holds just the client's name, with no id.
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
         * A follow-up added to a log.
         */
        public static class AddBean {

            /**
             * Mirrors the record's txt, voice, voice_len and plan_time, and shares its ImgsBean
             * type, so one routine that handles ImgsBean lists serves both. A follow-up has no
             * follow-ups of its own.
             */
            private String txt;
            private String voice;
            private int voice_len;
            private int plan_time;
            private List<ImgsBean> imgs;

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public int getVoice_len() {
                return voice_len;
            }

            public void setVoice_len(int voice_len) {
                this.voice_len = voice_len;
            }

            public int getPlan_time() {
                return plan_time;
            }

            public void setPlan_time(int plan_time) {
                this.plan_time = plan_time;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }
        }
    }
}
