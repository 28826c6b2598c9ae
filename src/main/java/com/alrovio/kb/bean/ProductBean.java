/*
 * Carries a list of products, each with summary texts, flags and several detail lists: condition,
 * label, special, duty, clasuse and additional. The types only hold values. Nothing here fills or
 * checks a field, so text fields can also be null when a reply did not carry them, just as the
 * list fields can.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Product list and product detail. List screens read the summary fields, the detail screen the
 * rest. getData returns null when no list was set.
 */
public class ProductBean extends BaseBean {

    /**
     * Same list reference in and out; nothing is copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product. is_col and showd are numbers and read 0 when unset; is_new and is_rec are "1"
     * when set. List getters return null when the reply had no list.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String plan_name;
        private String short_name;
        /**
         * url, logo and pro_view are strings stored as given; nothing here checks their form.
         */
        private String url;
        private String logo;
        private String pro_view;
        private String describe;
        /**
         * is_new and is_rec are strings, so they are compared with "1" using equals; null means
         * not set.
         */
        private String is_new;
        private String is_rec;
        private String limit_age_name;
        private String insurance_period;
        private String pay_period;
        /**
         * is_col and showd are ints, so they are compared as numbers, unlike is_new and is_rec.
         */
        private int is_col;
        private int showd;
        /**
         * condition and label are lists of plain strings with no nested beans.
         */
        private List<String> condition;
        private List<String> label;
        /**
         * SpecialBean and DutyBean have the same two fields but are separate classes. A List of
         * one cannot be passed where a List of the other is expected.
         */
        private List<SpecialBean> special;
        private List<DutyBean> duty;
        /**
         * clasuse holds ClasuseBean items and additional holds AdditionalBean items. Both have an
         * id and a name but stay separate types.
         */
        private List<ClasuseBean> clasuse;
        private List<AdditionalBean> additional;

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

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPro_view() {
            return pro_view;
        }

        public void setPro_view(String pro_view) {
            this.pro_view = pro_view;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getIs_rec() {
            return is_rec;
        }

        public void setIs_rec(String is_rec) {
            this.is_rec = is_rec;
        }

        public String getLimit_age_name() {
            return limit_age_name;
        }

        public void setLimit_age_name(String limit_age_name) {
            this.limit_age_name = limit_age_name;
        }

        public String getInsurance_period() {
            return insurance_period;
        }

        public void setInsurance_period(String insurance_period) {
            this.insurance_period = insurance_period;
        }

        public String getPay_period() {
            return pay_period;
        }

        public void setPay_period(String pay_period) {
            this.pay_period = pay_period;
        }

        public int getIs_col() {
            return is_col;
        }

        public void setIs_col(int is_col) {
            this.is_col = is_col;
        }

        public int getShowd() {
            return showd;
        }

        public void setShowd(int showd) {
            this.showd = showd;
        }

        public List<String> getCondition() {
            return condition;
        }

        public void setCondition(List<String> condition) {
            this.condition = condition;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public List<SpecialBean> getSpecial() {
            return special;
        }

        public void setSpecial(List<SpecialBean> special) {
            this.special = special;
        }

        public List<DutyBean> getDuty() {
            return duty;
        }

        public void setDuty(List<DutyBean> duty) {
            this.duty = duty;
        }

        public List<ClasuseBean> getClasuse() {
            return clasuse;
        }

        public void setClasuse(List<ClasuseBean> clasuse) {
            this.clasuse = clasuse;
        }

        public List<AdditionalBean> getAdditional() {
            return additional;
        }

        public void setAdditional(List<AdditionalBean> additional) {
            this.additional = additional;
        }

        /**
         * One product feature: a heading and its text.
         */
        public static class SpecialBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One liability: a heading and its text.
         */
        public static class DutyBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One clause of the main product.
         */
        public static class ClasuseBean {

            /**
             * Both values are strings stored as given; the id is not parsed or checked.
             */
            private String id;
            private String name;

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
        }

        /**
         * One clause of an additional product.
         */
        public static class AdditionalBean {

            /**
             * Same shape as ClasuseBean, but a separate type, so the two lists cannot be merged
             * into one typed list without conversion.
             */
            private String id;
            private String name;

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
        }
    }
}
