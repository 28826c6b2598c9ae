/*
 * Holds a reply listing service points: BaseBean supplies the common part and this class adds the
 * data list. Each point is Parcelable: writeToParcel writes its eight strings in a fixed order and
 * the Parcel constructor reads them back in that same order, so a point can go into an Intent or
 * Bundle and be rebuilt on the other side.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * One page of the nearby claim service points.
 */
public class LjypBean extends BaseBean {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One service point. It is passed to the map screen as a Parcelable extra. lat and lng are
     * decimal strings; distance is shown through MyUtils.numToKm.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String link_name;
        private String tel;
        private String address;
        /**
         * lat and lng must be parsed, for example with Double.parseDouble, before use as
         * coordinates. A null value makes that call throw NullPointerException and a non-numeric
         * one NumberFormatException.
         */
        private String lat;
        private String lng;
        private String distance;

        /**
         * Leaves every field null so that setters can fill the point.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads
         * would quietly put, for example, tel into link_name. A new field needs a matching write
         * and read at the same position.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.link_name = in.readString();
            this.tel = in.readString();
            this.address = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.distance = in.readString();
        }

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

        public String getLink_name() {
            return link_name;
        }

        public void setLink_name(String link_name) {
            this.link_name = link_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the layout the Parcel constructor reads back. writeString
            // accepts null, so unset fields come back as null.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(link_name);
            dest.writeString(tel);
            dest.writeString(address);
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(distance);
        }

        /**
         * Android finds this public static CREATOR field by name to rebuild a DataBean from a
         * parcel and to make typed arrays, so its name and modifiers must stay.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new DataBean[size];
            }
        };
    }
}
