/*
 * Holds a list of records, each with customer and policy totals and a list of policy detail
 * entries, and all three types implement Parcelable so Android can pass them between components.
 * In DataBean and PolicyDetailBean, writeToParcel is paired with a protected Parcel constructor
 * that CREATOR calls, and the constructor reads values in exactly the order they were written.
 * PolicyDetailBean writes and reads twelve strings, and DataBean writes and reads two ints.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

public class XuqiBean extends BaseBean implements Parcelable{

    private List<DataBean> data;

    protected XuqiBean(Parcel in) {
    }

    /**
     * Returns the stored list, or null when it is unset.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * A summary record that carries its two totals through a Parcel with its own writeToParcel and
     * constructor pair.
     */
    public static class DataBean implements Parcelable{

        private int total_customer;
        private int total_policy;
        private List<PolicyDetailBean> policy_detail;

        /**
         * Reads the two ints in the same order writeToParcel writes them, total_customer then
         * total_policy; swapping either side would put each value into the other field.
         */
        protected DataBean(Parcel in) {
            total_customer = in.readInt();
            total_policy = in.readInt();
        }

        /**
         * Counts are ints, so absent values read as 0.
         */
        public int getTotal_customer() {
            return total_customer;
        }

        public void setTotal_customer(int total_customer) {
            this.total_customer = total_customer;
        }

        public int getTotal_policy() {
            return total_policy;
        }

        public void setTotal_policy(int total_policy) {
            this.total_policy = total_policy;
        }

        public List<PolicyDetailBean> getPolicy_detail() {
            return policy_detail;
        }

        public void setPolicy_detail(List<PolicyDetailBean> policy_detail) {
            this.policy_detail = policy_detail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here defines the layout the Parcel constructor above reads back, so a new
            // field must be added in both places at the same position.
            parcel.writeInt(total_customer);
            parcel.writeInt(total_policy);
        }

        /**
         * Android looks up this static field to rebuild DataBean instances: createFromParcel
         * delegates to the protected constructor, and newArray allocates a typed array of the
         * requested size.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class PolicyDetailBean implements Parcelable{

            private String applicant_name;
            private String cname;
            private String effect_date;
            private String pay_date;
            private String pay_period;
            private String pay_type;
            private String period;
            private String policy_num;
            private String premium;
            private String status_name;
            private String name;

            /**
             * short_name is declared further down, but it is parceled last, after name, in both
             * directions.
             */
            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Declared after its accessors; its position in the source does not matter, only its
             * place in the parcel order.
             */
            private String short_name;

            /**
             * Reads twelve strings in the fixed order writeToParcel uses, applicant_name first
             * through short_name last. Example: if name were read before status_name here, the
             * status text would land in name and the reverse.
             */
            protected PolicyDetailBean(Parcel in) {
                applicant_name = in.readString();
                cname = in.readString();
                effect_date = in.readString();
                pay_date = in.readString();
                pay_period = in.readString();
                pay_type = in.readString();
                period = in.readString();
                policy_num = in.readString();
                premium = in.readString();
                status_name = in.readString();
                name = in.readString();
                short_name = in.readString();
            }



            /**
             * Getters in PolicyDetailBean return fields unchanged, including null, with no
             * empty-string default.
             */
            public String getApplicant_name() {
                return applicant_name;
            }

            public void setApplicant_name(String applicant_name) {
                this.applicant_name = applicant_name;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getEffect_date() {
                return effect_date;
            }

            public void setEffect_date(String effect_date) {
                this.effect_date = effect_date;
            }

            public String getPay_date() {
                return pay_date;
            }

            public void setPay_date(String pay_date) {
                this.pay_date = pay_date;
            }

            public String getPay_period() {
                return pay_period;
            }

            public void setPay_period(String pay_period) {
                this.pay_period = pay_period;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPolicy_num() {
                return policy_num;
            }

            public void setPolicy_num(String policy_num) {
                this.policy_num = policy_num;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Each writeString here must match one readString at the same position in the
                // constructor; Parcel.writeString accepts null, and the value reads back as null.
                parcel.writeString(applicant_name);
                parcel.writeString(cname);
                parcel.writeString(effect_date);
                parcel.writeString(pay_date);
                parcel.writeString(pay_period);
                parcel.writeString(pay_type);
                parcel.writeString(period);
                parcel.writeString(policy_num);
                parcel.writeString(premium);
                parcel.writeString(status_name);
                parcel.writeString(name);
                parcel.writeString(short_name);

            }

            /**
             * Lets the framework create instances from a Parcel through the protected constructor
             * and allocate arrays of this type.
             */
            public static final Parcelable.Creator<PolicyDetailBean> CREATOR = new Parcelable.Creator<PolicyDetailBean>() {
                @Override
                public PolicyDetailBean createFromParcel(Parcel in) {
                    return new PolicyDetailBean(in);
                }

                @Override
                public PolicyDetailBean[] newArray(int size) {
                    return new PolicyDetailBean[size];
                }
            };

        }
    }

    /**
     * Follows the same CREATOR pattern, delegating to XuqiBean's Parcel constructor.
     */
    public static final Parcelable.Creator<XuqiBean> CREATOR = new Parcelable.Creator<XuqiBean>() {
        @Override
        public XuqiBean createFromParcel(Parcel in) {
            return new XuqiBean(in);
        }

        @Override
        public XuqiBean[] newArray(int size) {
            return new XuqiBean[size];
        }
    };
}
