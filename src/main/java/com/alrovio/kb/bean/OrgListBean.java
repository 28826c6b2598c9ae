/*
 * Holds a list of organisation rows and lets each row be written to an Android Parcel and rebuilt
 * from one. The outer bean only stores the list. DataBean carries eleven values, ten strings and
 * one double. Its writeToParcel, its Parcel constructor and CREATOR form one round trip that must
 * stay in step, field by field and in the same order.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Nearby organisations. getData returns null when no list was set.
 */
public class OrgListBean extends BaseBean {

    /**
     * Stored as given and handed back as the same reference, so changes made through the returned
     * list show up here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One organisation. It is Parcelable because the list hands a row to the detail screen. dist is
     * the distance in metres; point is "longitude,latitude".
     */
    public static class DataBean implements Parcelable {

        private String name;
        private String shortn;
        private String addr;
        /**
         * The one non-string value. It travels through the Parcel with writeDouble and readDouble,
         * and reads 0.0 on a bean built with the empty constructor.
         */
        private double dist;
        private String tel;
        private String b_date;
        private String prin;
        private String cate;
        private String r_addr;
        private String cond;
        private String point;

        /**
         * Leaves every string null and dist at 0.0. Such a bean still parcels cleanly, because a
         * null string written with writeString comes back null from readString.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            name = in.readString();
            shortn = in.readString();
            addr = in.readString();
            // A double is read here because a double was written fourth. If the two methods drift
            // apart, this read takes bytes meant for another field and every later field comes out
            // wrong.
            dist = in.readDouble();
            tel = in.readString();
            b_date = in.readString();
            prin = in.readString();
            cate = in.readString();
            r_addr = in.readString();
            cond = in.readString();
            // point is read last, matching the last write. A new field appended at the end of both
            // methods leaves the earlier positions unchanged.
            point = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortn() {
            return shortn;
        }

        public void setShortn(String shortn) {
            this.shortn = shortn;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public double getDist() {
            return dist;
        }

        public void setDist(double dist) {
            this.dist = dist;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getB_date() {
            return b_date;
        }

        public void setB_date(String b_date) {
            this.b_date = b_date;
        }

        public String getPrin() {
            return prin;
        }

        public void setPrin(String prin) {
            this.prin = prin;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getR_addr() {
            return r_addr;
        }

        public void setR_addr(String r_addr) {
            this.r_addr = r_addr;
        }

        public String getCond() {
            return cond;
        }

        public void setCond(String cond) {
            this.cond = cond;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        @Override
        public int describeContents() {
            // No flags are returned, since none of the fields is a file descriptor or other
            // special object.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Adding a field means writing it here and reading it at the same position in the
            // Parcel constructor.
            parcel.writeString(name);
            parcel.writeString(shortn);
            parcel.writeString(addr);
            parcel.writeDouble(dist);
            parcel.writeString(tel);
            parcel.writeString(b_date);
            parcel.writeString(prin);
            parcel.writeString(cate);
            parcel.writeString(r_addr);
            parcel.writeString(cond);
            parcel.writeString(point);
        }

        /**
         * Android finds this public static final field by its name when it rebuilds a DataBean
         * from a Parcel, so it must keep that name and modifiers.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates an array of the given size; every slot starts null.
                return new DataBean[size];
            }
        };
    }
}
