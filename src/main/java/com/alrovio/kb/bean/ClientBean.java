/*
 * Holds a list of clients whose DataBean implements Parcelable, so single entries or lists of them
 * can be put in an Intent or Bundle and rebuilt on the other side. writeToParcel writes the eight
 * String fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Only the entries are Parcelable; the outer ClientBean is not.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * The agent's client list used for picking clients.
 */
public class ClientBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One client. Picked clients travel between screens as a Parcelable list; every field is
     * written to the Parcel so the select mark survives as well.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String eid;
        private String name;
        private String true_name;
        private String nick_name;
        private String age;
        private String sex;
        /**
         * select is a String, not a boolean; whatever text is set is carried through the Parcel
         * unchanged.
         */
        private String select;

        /**
         * Sets only eid and name; the other six fields, select included, stay null.
         */
        public DataBean(String eid, String name) {
            this.eid = eid;
            this.name = name;
        }

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on
         * one side only shifts later values into the wrong fields, for example a name landing in
         * eid.
         */
        protected DataBean(Parcel in) {
            // readString returns null where writeString wrote null, so unset fields arrive as null
            // after the round trip.
            this.id = in.readString();
            this.eid = in.readString();
            this.name = in.readString();
            this.true_name = in.readString();
            this.nick_name = in.readString();
            this.age = in.readString();
            this.sex = in.readString();
            this.select = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened data holds no file descriptors, which fits because only
            // Strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(eid);
            dest.writeString(name);
            dest.writeString(true_name);
            dest.writeString(nick_name);
            dest.writeString(age);
            dest.writeString(sex);
            dest.writeString(select);
        }

        /**
         * Android reads this static CREATOR field to rebuild DataBean objects from a Parcel;
         * createFromParcel hands off to the Parcel constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Allocates an array of nulls for the framework to fill.
                return new DataBean[size];
            }
        };
    }
}
