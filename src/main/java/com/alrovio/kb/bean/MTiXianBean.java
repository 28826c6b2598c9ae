package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Fee preview of a cloud salary withdrawal or transfer.
 */
public class MTiXianBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * original is the requested amount, fee the tax, charge the handling charge and actual what is
     * paid out. cashId / transferAccountId identify the pending order to confirm; phone receives
     * the confirmation code.
     */
    public static class DataBean {

        private String original;
        private String fee;
        private String charge;
        private String actual;
        private String cashId;
        private String transferAccountId;
        private String phone;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getActual() {
            return actual;
        }

        public void setActual(String actual) {
            this.actual = actual;
        }

        public String getCashId() {
            return cashId;
        }

        public void setCashId(String cashId) {
            this.cashId = cashId;
        }

        public String getTransferAccountId() {
            return transferAccountId;
        }

        public void setTransferAccountId(String transferAccountId) {
            this.transferAccountId = transferAccountId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
