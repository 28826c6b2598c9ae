/*
 * Keeps one editable row as a LitePal model. An instance can be saved to and loaded from the app's
 * local SQLite database through the DataSupport methods it inherits. The product fields and the
 * beneficiary fields share this one class, and any field a screen does not set stays null in the
 * stored row.
 */
package com.alrovio.kb.bean;

import org.litepal.crud.DataSupport;

/**
 * One row being filled in while depositing a policy: an insured product row or a beneficiary row,
 * each screen using its own fields. It extends DataSupport so a row can be kept in the local
 * database.
 */
public class TgLiteBean extends DataSupport {

    /**
     * LitePal maps each of these fields to a table column by name. Renaming a field therefore also
     * changes the column it reads and writes.
     */
    private String product_id;
    private String cname;
    private String name;
    private String sex;
    private String id_type;
    private String id_number;
    private String mobile;
    private String relation;
    /**
     * Ages, periods, premium and amount are stored as text. Their columns hold strings, so sorting
     * on one compares characters: for example, "10" sorts before "9".
     */
    private String underwrite_age;
    private String pay_period;
    private String period;
    private String premium;
    private String amount;
    /**
     * Nothing in this class stops one instance from carrying these two fields and the product
     * fields at the same time.
     */
    private String benefit_sort;
    private String benefit_ratio;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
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

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getUnderwrite_age() {
        return underwrite_age;
    }

    public void setUnderwrite_age(String underwrite_age) {
        this.underwrite_age = underwrite_age;
    }

    public String getPay_period() {
        return pay_period;
    }

    public void setPay_period(String pay_period) {
        this.pay_period = pay_period;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBenefit_sort() {
        return benefit_sort;
    }

    public void setBenefit_sort(String benefit_sort) {
        this.benefit_sort = benefit_sort;
    }

    public String getBenefit_ratio() {
        return benefit_ratio;
    }

    public void setBenefit_ratio(String benefit_ratio) {
        this.benefit_ratio = benefit_ratio;
    }
}
