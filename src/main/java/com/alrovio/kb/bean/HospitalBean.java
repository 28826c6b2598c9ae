/*
 * Models one page of nearby hospital results as a list of DataBean hospitals. Each hospital holds
 * contact details, HTML text blocks, a distance, coordinates and the insurance companies (ComBean)
 * that list it. Gson fills each field from the JSON key of the same name, except infoX, which the
 * annotation maps from "info". DataBean and its ComBean list are Serializable, so a single
 * hospital can travel between screens as an extra.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the hospital search near the user.
 */
public class HospitalBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One hospital. It is handed to the detail screen as a Serializable extra, so it and ComBean
     * implement Serializable. dist is the distance in metres. info, depa and guide are HTML; the
     * JSON key "info" is read into infoX. desi is "1" when the hospital takes medical insurance
     * and "2" when not. point is "lng,lat".
     */
    public static class DataBean implements Serializable {

        /**
         * An explicit serialVersionUID stops the JVM from computing one from the class shape.
         * Adding a getter therefore does not by itself make the sender and receiver disagree.
         */
        private static final long serialVersionUID = 1L;

        private String name;
        private String addr;
        private String tel;
        private String level;
        private String autho;
        private String nature;
        /**
         * Renaming infoX does not affect parsing, because the annotation fixes the JSON key.
         * Removing the annotation would leave infoX null.
         */
        @SerializedName("info")
        private String infoX;
        private String depa;
        private String guide;
        private String img;
        /**
         * Any value other than "1" or "2", including null, matches neither case.
         */
        private String desi;
        /**
         * A double, so a JSON number such as 1523.4 reads as 1523.4 metres. A missing dist stays
         * 0.0, which cannot be told apart from zero metres.
         */
        private double dist;
        /**
         * Longitude comes first: "120.5,30.2" splits on the comma into lng 120.5 and lat 30.2.
         */
        private String point;
        /**
         * Each ComBean must also be Serializable. Otherwise writing the hospital into an extra
         * fails at runtime with NotSerializableException.
         */
        private List<ComBean> com;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAutho() {
            return autho;
        }

        public void setAutho(String autho) {
            this.autho = autho;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getInfoX() {
            return infoX;
        }

        public void setInfoX(String infoX) {
            this.infoX = infoX;
        }

        public String getDepa() {
            return depa;
        }

        public void setDepa(String depa) {
            this.depa = depa;
        }

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDesi() {
            return desi;
        }

        public void setDesi(String desi) {
            this.desi = desi;
        }

        public double getDist() {
            return dist;
        }

        public void setDist(double dist) {
            this.dist = dist;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public List<ComBean> getCom() {
            return com;
        }

        public void setCom(List<ComBean> com) {
            this.com = com;
        }

        /**
         * An insurance company that has this hospital on its list.
         */
        public static class ComBean implements Serializable {

            /**
             * Same fixed id as the outer DataBean, for the same reason.
             */
            private static final long serialVersionUID = 1L;

            private String cname;

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }
        }
    }
}
