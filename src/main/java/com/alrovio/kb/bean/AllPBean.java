/*
 * Holds a server reply whose data part carries three count strings and three policy lists, or
 * ranking rows in data_list, filled by Gson from JSON keys matching the field names. DataBean and
 * each of its row types implement Parcelable by hand: writeToParcel writes the fields in a fixed
 * order, the Parcel constructor reads them back in that same order, and each CREATOR calls that
 * constructor. The order is the only link between writing and reading, so adding, removing or
 * reordering a field must be done in both methods together.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Advance premium figures: the counts and lists of all, not yet underwritten and underwritten
 * policies, or the per-agent ranking rows (data_list only).
 */
public class AllPBean extends BaseBean {

    /**
     * Stays null when the reply JSON has no data key; getData then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Counts and the three lists. It is handed to the three tab fragments as a Parcelable
     * argument, so it and its list rows write every field to the Parcel.
     */
    public static class DataBean implements Parcelable {

        /**
         * Counts arrive as strings, exactly as in the JSON; nothing here parses them, so a
         * non-numeric value is kept as is.
         */
        private String allCount;
        private String notCount;
        private String hadCount;
        /**
         * The underscore names are part of the mapping: Gson matches them to the JSON keys, so
         * renaming a field stops it being filled.
         */
        private List<DataListBean> data_list;
        private List<NotListBean> not_list;
        private List<HadListBean> had_list;

        /**
         * No-argument constructor used when the object is built from JSON rather than from a
         * Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads in write order: three strings, then the three lists. createTypedArrayList rebuilds
         * each row through the row type's CREATOR and returns null for a list written as null, so
         * a null list survives the round trip as null, not as empty.
         */
        protected DataBean(Parcel in) {
            this.allCount = in.readString();
            this.notCount = in.readString();
            this.hadCount = in.readString();
            this.data_list = in.createTypedArrayList(DataListBean.CREATOR);
            this.not_list = in.createTypedArrayList(NotListBean.CREATOR);
            this.had_list = in.createTypedArrayList(HadListBean.CREATOR);
        }

        /**
         * Total count as the JSON text; nothing in this class parses it.
         */
        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getNotCount() {
            return notCount;
        }

        public void setNotCount(String notCount) {
            this.notCount = notCount;
        }

        public String getHadCount() {
            return hadCount;
        }

        public void setHadCount(String hadCount) {
            this.hadCount = hadCount;
        }

        /**
         * Returns the held list itself, so changes made through it change this bean.
         */
        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        public List<NotListBean> getNot_list() {
            return not_list;
        }

        public void setNot_list(List<NotListBean> not_list) {
            this.not_list = not_list;
        }

        public List<HadListBean> getHad_list() {
            return had_list;
        }

        public void setHad_list(List<HadListBean> had_list) {
            this.had_list = had_list;
        }

        /**
         * Zero: no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings go first, then lists, matching the constructor. writeTypedList writes a count
         * and then each row through its own writeToParcel, or -1 alone for a null list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(allCount);
            dest.writeString(notCount);
            dest.writeString(hadCount);
            // Read back with DataListBean.CREATOR; the writer records no type, so the reader alone
            // decides how rows are rebuilt.
            dest.writeTypedList(data_list);
            dest.writeTypedList(not_list);
            dest.writeTypedList(had_list);
        }

        /**
         * The platform finds this through the exact public static field name when the Bundle
         * argument is unparcelled; renaming it breaks reading.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Starts reading at this bean's first string, so the Parcel must be positioned
                // where writeToParcel began.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Used for arrays of this type; slots start null.
                return new DataBean[size];
            }
        };

        /**
         * A policy of the "all" list, or a ranking row (name, rankName, premium and the counts).
         * _id is the policy id; status and type are numbers.
         */
        public static class DataListBean implements Parcelable {

            /**
             * The first ten fields, _id through type, match NotListBean and HadListBean in name,
             * type and order; ZxAdapter reads name, rankName, advancePremium, premium,
             * advanceCount and achieveCount.
             */
            private String _id;
            private String productName;
            private String policyNum;
            private String advancePremium;
            private String advanceDate;
            private String salesman;
            private String payPeriod;
            private String remark;
            /**
             * status and type stay 0 when the JSON omits them, which cannot be told apart from a 0
             * that was sent.
             */
            private int status;
            private int type;
            private String name;
            private String rankName;
            private String premium;
            private String advanceCount;
            private String achieveCount;

            public DataListBean() {
            }

            /**
             * Read order: eight strings, two ints, five strings, the same as writeToParcel.
             * Reading an int where a string was written would shift every later field.
             */
            protected DataListBean(Parcel in) {
                this._id = in.readString();
                this.productName = in.readString();
                this.policyNum = in.readString();
                this.advancePremium = in.readString();
                this.advanceDate = in.readString();
                this.salesman = in.readString();
                this.payPeriod = in.readString();
                this.remark = in.readString();
                // Ints are read with readInt and strings with readString; each call must meet the
                // same kind of value the writer put at that place.
                this.status = in.readInt();
                this.type = in.readInt();
                this.name = in.readString();
                this.rankName = in.readString();
                this.premium = in.readString();
                this.advanceCount = in.readString();
                this.achieveCount = in.readString();
            }

            /**
             * Named with the underscore so Gson maps the JSON _id key; the accessor keeps that
             * spelling.
             */
            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPolicyNum() {
                return policyNum;
            }

            public void setPolicyNum(String policyNum) {
                this.policyNum = policyNum;
            }

            /**
             * Text from the JSON; ZxAdapter shows it as the advance money, with "0" for null or
             * empty.
             */
            public String getAdvancePremium() {
                return advancePremium;
            }

            public void setAdvancePremium(String advancePremium) {
                this.advancePremium = advancePremium;
            }

            public String getAdvanceDate() {
                return advanceDate;
            }

            public void setAdvanceDate(String advanceDate) {
                this.advanceDate = advanceDate;
            }

            public String getSalesman() {
                return salesman;
            }

            public void setSalesman(String salesman) {
                this.salesman = salesman;
            }

            public String getPayPeriod() {
                return payPeriod;
            }

            public void setPayPeriod(String payPeriod) {
                this.payPeriod = payPeriod;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Name of a ranking row; ZxAdapter shows blank for null or empty.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            /**
             * Achieved premium of a ranking row, text as received.
             */
            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            /**
             * Advance count as text; ZxAdapter pairs it with the advance premium.
             */
            public String getAdvanceCount() {
                return advanceCount;
            }

            public void setAdvanceCount(String advanceCount) {
                this.advanceCount = advanceCount;
            }

            /**
             * Count text for achieved policies; ZxAdapter shows "0" for null or empty.
             */
            public String getAchieveCount() {
                return achieveCount;
            }

            public void setAchieveCount(String achieveCount) {
                this.achieveCount = achieveCount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes fifteen values in declaration order; status and type are the only ints,
             * written between remark and name.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeString(productName);
                dest.writeString(policyNum);
                dest.writeString(advancePremium);
                dest.writeString(advanceDate);
                dest.writeString(salesman);
                dest.writeString(payPeriod);
                dest.writeString(remark);
                // Swapping these two would go unnoticed by the reader, since both are ints; the
                // values would just trade places.
                dest.writeInt(status);
                dest.writeInt(type);
                dest.writeString(name);
                dest.writeString(rankName);
                dest.writeString(premium);
                dest.writeString(advanceCount);
                dest.writeString(achieveCount);
            }

            /**
             * The CREATOR DataBean passes to createTypedArrayList for data_list.
             */
            public static final Parcelable.Creator<DataListBean> CREATOR = new Parcelable.Creator<DataListBean>() {
                @Override
                public DataListBean createFromParcel(Parcel in) {
                    // Reads one row; a row written as null is restored as null without calling
                    // this.
                    return new DataListBean(in);
                }

                @Override
                public DataListBean[] newArray(int size) {
                    // Parcel asks for sized arrays through this; the slots start null.
                    return new DataListBean[size];
                }
            };
        }

        /**
         * A policy not yet underwritten.
         */
        public static class NotListBean implements Parcelable {

            /**
             * Same ten fields in the same order as the first ten of DataListBean, but a separate
             * type with its own CREATOR.
             */
            private String _id;
            private String productName;
            private String policyNum;
            private String advancePremium;
            private String advanceDate;
            private String salesman;
            private String payPeriod;
            private String remark;
            /**
             * Both ints default to 0 when the JSON leaves them out.
             */
            private int status;
            private int type;

            /**
             * Used by Gson when filling not_list from JSON.
             */
            public NotListBean() {
            }

            /**
             * Reads eight strings then two ints, mirroring writeToParcel below.
             */
            protected NotListBean(Parcel in) {
                this._id = in.readString();
                this.productName = in.readString();
                this.policyNum = in.readString();
                this.advancePremium = in.readString();
                this.advanceDate = in.readString();
                this.salesman = in.readString();
                this.payPeriod = in.readString();
                this.remark = in.readString();
                // status before type, as in writeToParcel.
                this.status = in.readInt();
                this.type = in.readInt();
            }

            /**
             * Policy id text as received from JSON.
             */
            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPolicyNum() {
                return policyNum;
            }

            public void setPolicyNum(String policyNum) {
                this.policyNum = policyNum;
            }

            public String getAdvancePremium() {
                return advancePremium;
            }

            public void setAdvancePremium(String advancePremium) {
                this.advancePremium = advancePremium;
            }

            public String getAdvanceDate() {
                return advanceDate;
            }

            public void setAdvanceDate(String advanceDate) {
                this.advanceDate = advanceDate;
            }

            public String getSalesman() {
                return salesman;
            }

            public void setSalesman(String salesman) {
                this.salesman = salesman;
            }

            public String getPayPeriod() {
                return payPeriod;
            }

            public void setPayPeriod(String payPeriod) {
                this.payPeriod = payPeriod;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Plain int as received; this class gives the codes no meaning.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * No file descriptors in this row, so zero.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay in step with the Parcel constructor above: same ten values, same order,
             * ints last.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeString(productName);
                dest.writeString(policyNum);
                dest.writeString(advancePremium);
                dest.writeString(advanceDate);
                dest.writeString(salesman);
                dest.writeString(payPeriod);
                dest.writeString(remark);
                // Last two values; the constructor reads them last.
                dest.writeInt(status);
                dest.writeInt(type);
            }

            /**
             * Read by DataBean's constructor for not_list; the writer does not record which
             * CREATOR to use.
             */
            public static final Parcelable.Creator<NotListBean> CREATOR = new Parcelable.Creator<NotListBean>() {
                @Override
                public NotListBean createFromParcel(Parcel in) {
                    return new NotListBean(in);
                }

                @Override
                public NotListBean[] newArray(int size) {
                    return new NotListBean[size];
                }
            };
        }

        /**
         * An underwritten policy.
         */
        public static class HadListBean implements Parcelable {

            /**
             * Field for field the same as NotListBean; only the list it sits in, had_list, sets
             * the two apart.
             */
            private String _id;
            private String productName;
            private String policyNum;
            private String advancePremium;
            private String advanceDate;
            private String salesman;
            private String payPeriod;
            private String remark;
            private int status;
            private int type;

            /**
             * Used by Gson when filling had_list.
             */
            public HadListBean() {
            }

            /**
             * Same order as writeToParcel: eight strings, then status and type.
             */
            protected HadListBean(Parcel in) {
                this._id = in.readString();
                this.productName = in.readString();
                this.policyNum = in.readString();
                this.advancePremium = in.readString();
                this.advanceDate = in.readString();
                this.salesman = in.readString();
                this.payPeriod = in.readString();
                this.remark = in.readString();
                this.status = in.readInt();
                this.type = in.readInt();
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPolicyNum() {
                return policyNum;
            }

            public void setPolicyNum(String policyNum) {
                this.policyNum = policyNum;
            }

            public String getAdvancePremium() {
                return advancePremium;
            }

            public void setAdvancePremium(String advancePremium) {
                this.advancePremium = advancePremium;
            }

            public String getAdvanceDate() {
                return advanceDate;
            }

            public void setAdvanceDate(String advanceDate) {
                this.advanceDate = advanceDate;
            }

            public String getSalesman() {
                return salesman;
            }

            public void setSalesman(String salesman) {
                this.salesman = salesman;
            }

            public String getPayPeriod() {
                return payPeriod;
            }

            public void setPayPeriod(String payPeriod) {
                this.payPeriod = payPeriod;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * status is a plain int; a missing JSON value reads as 0.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Ten values written in declaration order; keep this and the constructor matched when
             * fields change.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeString(productName);
                dest.writeString(policyNum);
                dest.writeString(advancePremium);
                dest.writeString(advanceDate);
                dest.writeString(salesman);
                dest.writeString(payPeriod);
                dest.writeString(remark);
                dest.writeInt(status);
                dest.writeInt(type);
            }

            /**
             * Passed by DataBean's constructor when it rebuilds had_list.
             */
            public static final Parcelable.Creator<HadListBean> CREATOR = new Parcelable.Creator<HadListBean>() {
                @Override
                public HadListBean createFromParcel(Parcel in) {
                    return new HadListBean(in);
                }

                @Override
                public HadListBean[] newArray(int size) {
                    // Fills nothing; callers populate the returned array.
                    return new HadListBean[size];
                }
            };
        }
    }
}
