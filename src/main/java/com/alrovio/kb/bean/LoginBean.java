/*
 * Holds the login reply: BaseBean supplies the common part and this class adds a list of user
 * records. Each record keeps fourteen string fields for the user's ids, session key, contact
 * details, type, referrer and platform ids. All of them are stored exactly as received, with no
 * parsing.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Login reply; the first entry holds the session and the user profile.
 */
public class LoginBean extends BaseBean {

    /**
     * Check for null and for an empty list before reading element 0, since get(0) on an empty list
     * throws IndexOutOfBoundsException.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The logged in user: uid and key authorise later requests; rec_* describe the referrer; cid
     * is the company id, yun_id and yun_org_mid the platform ids.
     */
    public static class DataBean {

        private String uid;
        /**
         * key authorises later requests, so keep it out of logs and printed output.
         */
        private String key;
        private String name;
        private String mobile;
        private String avatar;
        /**
         * type and service_type are plain strings, not enums, so compare them with equals and
         * expect whatever value the reply carries.
         */
        private String type;
        /**
         * Like every field here, the referrer fields stay null when not set, so check them before
         * display.
         */
        private String rec_uid;
        private String rec_name;
        private String rec_mobile;
        private String service_type;
        private String yun_org_mid;
        private String eid;
        /**
         * cid, eid, yun_id and yun_org_mid are separate ids kept as strings, and nothing here ties
         * one to another.
         */
        private String cid;
        private String yun_id;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRec_uid() {
            return rec_uid;
        }

        public void setRec_uid(String rec_uid) {
            this.rec_uid = rec_uid;
        }

        public String getRec_name() {
            return rec_name;
        }

        public void setRec_name(String rec_name) {
            this.rec_name = rec_name;
        }

        public String getRec_mobile() {
            return rec_mobile;
        }

        public void setRec_mobile(String rec_mobile) {
            this.rec_mobile = rec_mobile;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getYun_org_mid() {
            return yun_org_mid;
        }

        public void setYun_org_mid(String yun_org_mid) {
            this.yun_org_mid = yun_org_mid;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getYun_id() {
            return yun_id;
        }

        public void setYun_id(String yun_id) {
            this.yun_id = yun_id;
        }
    }
}
