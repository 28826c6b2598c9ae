/*
 * Holds one part of a team policy reply as plain data: a single DataBean carries both the policy
 * fields and the person fields, and a screen reads only the part it shows, leaving the rest null.
 * All values except the two int fields are text, including dates, amounts and codes, so no parsing
 * or validation takes place here. Setters store exactly what they are given and getters return it,
 * with no required call order.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

/**
 * One part of a team policy (policy, applicant or insured). getData returns null when the reply had
 * no data object.
 */
public class TPolicyBean extends BaseBean {

    /**
     * Single result object; callers check it for null before reading any field, since a reply
     * without a data object leaves it unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Policy fields and person fields; each screen reads its own part. status is 1 to 7 (pre-
     * received to terminated) and isShort is 1 for short-term cover; both read 0 when unset. sex,
     * longValid and weddingNot are "1" for male, long-term valid and married.
     */
    public static class DataBean {

        /**
         * Policy number as text, so leading zeros or letters are kept exactly as given.
         */
        private String policyNum;
        /**
         * Company and plan names are stored as given; no lookup or shortening is done in this
         * bean.
         */
        private String insuranceCompany;
        private String insurancePlan;
        private String period;
        /**
         * Effect, receipt, settlement and the other date fields below are plain strings in
         * whatever format the reply holds, so sorting or comparing dates needs parsing first, and
         * a null date must be handled before that.
         */
        private String effectDate;
        private String policyNature;
        private String receiptDate;
        private String settlementDate;
        private String insureNum;
        /**
         * Pay type and pay period are held as text; any mapping to display wording is left to the
         * caller.
         */
        private String payType;
        private String payPeriod;
        private String underwriteDate;
        private String insureDate;
        /**
         * Total premium as text; adding it to other amounts needs a parse that copes with null and
         * empty input.
         */
        private String premiumTotal;
        private String terminalDate;
        private String visitDate;
        private String withdrawDate;
        /**
         * The setter checks no range, so a value such as 2 is stored unchanged, and a test for ==
         * 1 then treats it the same as 0.
         */
        private int isShort;
        /**
         * Also stored without a range check, so values such as 8 or -1 are kept; with a
         * seven-entry label array read at index status - 1, status 1 gives index 0, status 7 gives
         * 6, and the unset 0 gives -1, which lies outside the array.
         */
        private int status;
        /**
         * Person name for whichever person part this reply carries; the bean itself holds no field
         * saying whether that is the applicant or the insured.
         */
        private String name;
        /**
         * sex, longValid and weddingNot are text, not ints, so checks compare with the string "1";
         * "1".equals(sex) returns false for null, so a missing value fails the check just as "0"
         * does.
         */
        private String sex;
        private String idType;
        private String idNumber;
        private String idIndate;
        private String longValid;
        /**
         * Birth date as text; an age computed from it needs parsing, and nothing here keeps it
         * consistent with idNumber.
         */
        private String birthDate;
        private String nationality;
        private String education;
        /**
         * Height and weight as text, so units and decimals are whatever the reply gives.
         */
        private String height;
        private String weight;
        private String weddingNot;
        /**
         * The contact fields below (phone, postcode, email, address) are stored unchecked, so an
         * empty or malformed value is kept as given.
         */
        private String phone;
        private String workUnit;
        private String professionalWork;
        private String postcode;
        private String email;
        private String detailedAddress;

        public String getPolicyNum() {
            return policyNum;
        }

        public void setPolicyNum(String policyNum) {
            this.policyNum = policyNum;
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public String getInsurancePlan() {
            return insurancePlan;
        }

        public void setInsurancePlan(String insurancePlan) {
            this.insurancePlan = insurancePlan;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getEffectDate() {
            return effectDate;
        }

        public void setEffectDate(String effectDate) {
            this.effectDate = effectDate;
        }

        public String getPolicyNature() {
            return policyNature;
        }

        public void setPolicyNature(String policyNature) {
            this.policyNature = policyNature;
        }

        public String getReceiptDate() {
            return receiptDate;
        }

        public void setReceiptDate(String receiptDate) {
            this.receiptDate = receiptDate;
        }

        public String getSettlementDate() {
            return settlementDate;
        }

        public void setSettlementDate(String settlementDate) {
            this.settlementDate = settlementDate;
        }

        public String getInsureNum() {
            return insureNum;
        }

        public void setInsureNum(String insureNum) {
            this.insureNum = insureNum;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayPeriod() {
            return payPeriod;
        }

        public void setPayPeriod(String payPeriod) {
            this.payPeriod = payPeriod;
        }

        public String getUnderwriteDate() {
            return underwriteDate;
        }

        public void setUnderwriteDate(String underwriteDate) {
            this.underwriteDate = underwriteDate;
        }

        public String getInsureDate() {
            return insureDate;
        }

        public void setInsureDate(String insureDate) {
            this.insureDate = insureDate;
        }

        public String getPremiumTotal() {
            return premiumTotal;
        }

        public void setPremiumTotal(String premiumTotal) {
            this.premiumTotal = premiumTotal;
        }

        public String getTerminalDate() {
            return terminalDate;
        }

        public void setTerminalDate(String terminalDate) {
            this.terminalDate = terminalDate;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public String getWithdrawDate() {
            return withdrawDate;
        }

        public void setWithdrawDate(String withdrawDate) {
            this.withdrawDate = withdrawDate;
        }

        public int getIsShort() {
            return isShort;
        }

        public void setIsShort(int isShort) {
            this.isShort = isShort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getIdIndate() {
            return idIndate;
        }

        public void setIdIndate(String idIndate) {
            this.idIndate = idIndate;
        }

        public String getLongValid() {
            return longValid;
        }

        public void setLongValid(String longValid) {
            this.longValid = longValid;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeddingNot() {
            return weddingNot;
        }

        public void setWeddingNot(String weddingNot) {
            this.weddingNot = weddingNot;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }

        public String getProfessionalWork() {
            return professionalWork;
        }

        public void setProfessionalWork(String professionalWork) {
            this.professionalWork = professionalWork;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }
    }
}
