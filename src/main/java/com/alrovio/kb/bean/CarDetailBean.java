/*
 * Carries a count plus a list of detailed car policy records, each with vehicle, owner, holder,
 * insured and customer fields, premium totals and a nested list of coverage line items. Nearly
 * every DataBean field is exposed only through a getter that turns null into an empty string, and
 * setters exist just for id, day and the line-item list. DetailBean likewise offers only null-safe
 * getters for an amount, name and premium. The outer data list has no such default and returns
 * null when unset.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CarDetailBean extends BaseBean {

    /**
     * An int with its own accessor pair, separate from the string field mycount_need inside each
     * record; nothing here keeps the two in step.
     */
    private int myCount;
    private List<DataBean> data;

    public int getMyCount() {
        return myCount;
    }

    public void setMyCount(int myCount) {
        this.myCount = myCount;
    }

    /**
     * Returns the stored list or null, so callers iterating it should check for null first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Most of these fields have no setter, so within this class they can only be read, and
         * each getter below yields "" while its field is null.
         */
        private String id;
        /**
         * Capitalised unlike its neighbours; getWay_of_use reads this exact field, so a rename
         * must update both.
         */
        private String Way_of_use;
        private String brand_model;
        private String car_code;
        private String car_Type;
        private String cust_name;
        private String cust_certificate_type;
        private String commercialPolicy_endtime;
        private String cust_certificate_number;
        private String traffic_num;
        private String ensured_name;
        private String engine;
        private String owner_mobile;
        private String ensured_number;
        private String traffic_insurance;
        private String total;
        private String ownerName;
        private String owner_certificate_type;
        private String car_ship_tax;
        private String total_commercial;
        private String vin;
        private String holder_name;
        private String ensured_mobile;
        private String ensured_type;
        private String trafficPolicy_endtime;
        private String commercial_num;
        private String owner_certificate_number;
        private String register_date;
        private String insurance_comp;
        private String holder_certificate_type;
        private String last_Insurance_comp;
        private String mycount_need;
        private String holder_mobile;
        private String holder_certificate_number;
        private String status;
        /**
         * Like status and cust_name this has its own getter, and day is one of the three DataBean
         * fields that also has a setter.
         */
        private String day;

        /**
         * Accessed through getDetail and setDetail rather than through accessor names that match
         * the field.
         */
        private List<DetailBean> detail_list;

        /**
         * The null-to-empty pattern used by every String getter in this class: a null field reads
         * as "", and a set value is returned as is.
         */
        public String getInsurance_comp() {
            return insurance_comp==null?"":insurance_comp;
        }

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCust_name() {
            return cust_name==null?"":cust_name;
        }

        public String getStatus() {
            return status==null?"":status;
        }

        public String getDay() {
            return day==null?"":day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        /**
         * These six fields are declared between methods but behave like the others: getters only,
         * each defaulting to "".
         */
        private String cust_mobile;

        private String cust_relation_owner;
        private String ensured_relation_owner;
        private String holder_relation_owner;

        private String ensured_relation;
        private String holder_relation;

        public String getEnsured_relation_owner() {
            return ensured_relation_owner==null?"":ensured_relation_owner;
        }

        public String getHolder_relation_owner() {
            return holder_relation_owner==null?"":holder_relation_owner;
        }

        public String getHolder_relation() {
            return holder_relation==null?"":holder_relation;
        }

        public String getEnsured_relation() {
            return ensured_relation==null?"":ensured_relation;
        }

        public String getWay_of_use() {
            return Way_of_use==null?"":Way_of_use;
        }

        public String getCust_mobile() {
            return cust_mobile==null?"":cust_mobile;
        }

        public String getCust_relation_owner() {
            return cust_relation_owner==null?"":cust_relation_owner;
        }

        public String getCar_Type() {
            return car_Type==null?"":car_Type;
        }

        public String getCust_certificate_type() {
            return cust_certificate_type==null?"":cust_certificate_type;
        }

        public String getCust_certificate_number() {
            return cust_certificate_number==null?"":cust_certificate_number;
        }

        public String getCommercialPolicy_endtime() {
            return commercialPolicy_endtime==null?"":commercialPolicy_endtime;
        }

        public String getTraffic_num() {
            return traffic_num==null?"":traffic_num;
        }

        public String getEnsured_name() {
            return ensured_name==null?"":ensured_name;
        }

        public String getOwner_mobile() {
            return owner_mobile==null?"":owner_mobile;
        }

        public String getEnsured_number() {
            return ensured_number==null?"":ensured_number;
        }

        /**
         * Totals and tax come back as strings, so any arithmetic on them needs parsing by the
         * caller, and "" from a null field must be handled before that.
         */
        public String getTotal() {
            return total==null?"":total;
        }

        public String getOwnerName() {
            return ownerName==null?"":ownerName;
        }

        public String getCar_ship_tax() {
            return car_ship_tax==null?"":car_ship_tax;
        }

        public String getEngine() {
            return engine==null?"":engine;
        }

        public String getTraffic_insurance() {
            return traffic_insurance==null?"":traffic_insurance;
        }

        public String getOwner_certificate_type() {
            return owner_certificate_type==null?"":owner_certificate_type;
        }

        public String getVin() {
            return vin==null?"":vin;
        }

        public String getTotal_commercial() {
            return total_commercial==null?"":total_commercial;
        }

        public String getBrand_model() {
            return brand_model==null?"":brand_model;
        }

        public String getHolder_name() {
            return holder_name==null?"":holder_name;
        }

        public String getEnsured_mobile() {
            return ensured_mobile==null?"":ensured_mobile;
        }

        public String getEnsured_type() {
            return ensured_type==null?"":ensured_type;
        }

        public String getTrafficPolicy_endtime() {
            return trafficPolicy_endtime==null?"":trafficPolicy_endtime;
        }

        public String getCommercial_num() {
            return commercial_num==null?"":commercial_num;
        }

        public String getOwner_certificate_number() {
            return owner_certificate_number==null?"":owner_certificate_number;
        }

        public String getRegister_date() {
            return register_date==null?"":register_date;
        }

        public String getHolder_certificate_type() {
            return holder_certificate_type==null?"":holder_certificate_type;
        }

        public String getLast_Insurance_comp() {
            return last_Insurance_comp==null?"":last_Insurance_comp;
        }

        public String getMycount_need() {
            return mycount_need==null?"":mycount_need;
        }

        public String getHolder_mobile() {
            return holder_mobile==null?"":holder_mobile;
        }

        public String getCar_code() {
            return car_code==null?"":car_code;
        }

        public String getHolder_certificate_number() {
            return holder_certificate_number==null?"":holder_certificate_number;
        }

        /**
         * When the list is null, a fresh empty ArrayList is returned on each call and is not
         * stored, so adding to the result changes nothing in this object; to attach items, build a
         * list and pass it to setDetail.
         */
        public List<DetailBean> getDetail() {
            return detail_list==null?new ArrayList<DetailBean>():detail_list;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show through
         * getDetail.
         */
        public void setDetail(List<DetailBean> detail_list) {
            this.detail_list = detail_list;
        }

        /**
         * One coverage line item, with amount, name and premium kept as strings and no numeric
         * parsing done here.
         */
        public static class DetailBean {

            /**
             * No setters exist for these fields, so this class itself never assigns them.
             */
            private String amount;
            private String name;
            private String premium;

            public String getAmount() {
                return amount==null?"":amount;
            }

            public String getPremium() {
                return premium==null?"":premium;
            }


            public String getName() {
                return name==null?"":name;
            }

        }
    }
}
