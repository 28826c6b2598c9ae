/*
 * Carries an order search reply as a list of orders, each holding quote, status, applicant and
 * premium values as text. Each order can be flattened into a Parcel and rebuilt from it.
 * writeToParcel writes the eleven fields as strings in one fixed order, and CREATOR calls the
 * Parcel constructor, which reads them back in that same order. The two methods must stay in step,
 * so a new field needs a write and a read at the same position in both.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Order search result. getData returns null when no list was set.
 */
public class OrderBean extends BaseBean {

    /**
     * Only the elements of this list are Parcelable; the outer class is not, so it is the list
     * itself that can be passed on.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order. It is Parcelable because the search screen hands the result list to the order list
     * screen as an extra; every field survives the round trip.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String quoteUrl;
        private String policy_name;
        private String short_name;
        private String quotationNo;
        private String thirdQuoteNo;
        private String status;
        private String applicant_name;
        private String quote_date;
        private String pay_period;
        private String premium;

        /**
         * This no-argument constructor lets an order be created empty and filled through the
         * setters. All fields start as null.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            // Each readString takes the next value from the Parcel. Reading out of order would
            // shift values between fields, for example putting the quoteUrl text into id.
            id = in.readString();
            quoteUrl = in.readString();
            policy_name = in.readString();
            short_name = in.readString();
            quotationNo = in.readString();
            thirdQuoteNo = in.readString();
            status = in.readString();
            applicant_name = in.readString();
            quote_date = in.readString();
            pay_period = in.readString();
            premium = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuoteUrl() {
            return quoteUrl;
        }

        public void setQuoteUrl(String quoteUrl) {
            this.quoteUrl = quoteUrl;
        }

        public String getPolicy_name() {
            return policy_name;
        }

        public void setPolicy_name(String policy_name) {
            this.policy_name = policy_name;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getQuotationNo() {
            return quotationNo;
        }

        public void setQuotationNo(String quotationNo) {
            this.quotationNo = quotationNo;
        }

        public String getThirdQuoteNo() {
            return thirdQuoteNo;
        }

        public void setThirdQuoteNo(String thirdQuoteNo) {
            this.thirdQuoteNo = thirdQuoteNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public void setApplicant_name(String applicant_name) {
            this.applicant_name = applicant_name;
        }

        public String getQuote_date() {
            return quote_date;
        }

        public void setQuote_date(String quote_date) {
            this.quote_date = quote_date;
        }

        public String getPay_period() {
            return pay_period;
        }

        public void setPay_period(String pay_period) {
            this.pay_period = pay_period;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeString accepts null and readString gives null back for it, so unset fields are
            // still null after the round trip.
            parcel.writeString(id);
            parcel.writeString(quoteUrl);
            parcel.writeString(policy_name);
            parcel.writeString(short_name);
            parcel.writeString(quotationNo);
            parcel.writeString(thirdQuoteNo);
            parcel.writeString(status);
            parcel.writeString(applicant_name);
            parcel.writeString(quote_date);
            parcel.writeString(pay_period);
            parcel.writeString(premium);
        }

        /**
         * Android finds this field by name when it rebuilds an order from a Parcel, so it must
         * stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so the read order lives in one place.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls, which the Parcel code then
                // fills in.
                return new DataBean[size];
            }
        };
    }
}
