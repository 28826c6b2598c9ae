/*
 * Wraps the supplier list of the product library; each DataBean carries a supplier id, a display
 * name and a logo address, all as Strings.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Supplier companies of the product library.
 */
public class CompanyBean2 extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One supplier; supplierId is passed on as "parterMid", logo is the logo url.
     */
    public static class DataBean {

        /**
         * Kept as a String, so the value passes through unchanged without any number parsing.
         */
        private String supplierId;
        private String supplierName;
        /**
         * Gson leaves this null when the JSON omits it, so image loading code has to handle a null
         * logo.
         */
        private String logo;

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
