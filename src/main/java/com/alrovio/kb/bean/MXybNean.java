/*
 * Holds cloud salary account replies in which one DataBean type serves several row kinds. Any
 * field a reply does not fill stays null, or 0 for positive. Picked members travel between screens
 * as Parcelable objects: writeToParcel writes all twenty-two fields in a fixed order and the
 * Parcel constructor reads them back in that order. Values set locally, such as select and money,
 * therefore arrive intact.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Cloud salary account data: members, account summary and account flow come in this shape.
 */
public class MXybNean extends BaseBean {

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
     * A member with bank card, a summary (balance, in, out, cash) or a flow row (amount, type,
     * time, remain; positive is 1 for money in, 0 for money out; its bill: status, bankName,
     * charge, payTime). Picked members travel as a
     * Parcelable list; all fields are written, so the select mark and entered money survive.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String idNumber;
        private String mobile;
        private String bankName;
        private String bankAccount;
        /**
         * The field, getter and setter all use the spelling cloudSalaryAccoutId, so keep that
         * spelling wherever it is used.
         */
        private String cloudSalaryAccoutId;
        private String img;
        private String select;
        /**
         * money is kept as text. Parse it, for example with new BigDecimal, before summing; a null
         * value makes that constructor throw NullPointerException and a malformed one
         * NumberFormatException.
         */
        private String money;
        private String balance;
        private String in;
        private String out;
        private String cash;
        private String amount;
        private String type;
        private String time;
        private String remain;
        /**
         * positive is the only primitive field, so it reads 0, the money-out value, when never
         * set. A flow row without it would therefore show as money out.
         */
        private int positive;
        private String status;
        private String charge;
        private String payTime;

        /**
         * Fills only the member fields: id, name, bank account, bank name, account id and mobile;
         * everything else stays null and positive stays 0. The parameter list puts bankAccount
         * before bankName, and both are Strings, so swapped arguments still compile.
         */
        public DataBean(String id, String name, String bankAccount, String bankName,
                        String cloudSalaryAccoutId, String mobile) {
            this.id = id;
            this.name = name;
            this.bankAccount = bankAccount;
            this.bankName = bankName;
            this.cloudSalaryAccoutId = cloudSalaryAccoutId;
            this.mobile = mobile;
        }

        /**
         * Leaves every field at its default so that setters can fill the object.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: twenty-one strings, with the int
         * positive between remain and status. Changing the order, or reading a string where an int
         * was written, misaligns every later field. A new field needs a matching read here and
         * write there at the same position.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.idNumber = in.readString();
            this.mobile = in.readString();
            this.bankName = in.readString();
            this.bankAccount = in.readString();
            this.cloudSalaryAccoutId = in.readString();
            this.img = in.readString();
            this.select = in.readString();
            this.money = in.readString();
            this.balance = in.readString();
            // Here this.in is the field and the bare in is the Parcel parameter. Without the this
            // prefix the line would assign a String to the Parcel and would not compile.
            this.in = in.readString();
            this.out = in.readString();
            this.cash = in.readString();
            this.amount = in.readString();
            this.type = in.readString();
            this.time = in.readString();
            this.remain = in.readString();
            this.positive = in.readInt();
            this.status = in.readString();
            this.charge = in.readString();
            this.payTime = in.readString();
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

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getCloudSalaryAccoutId() {
            return cloudSalaryAccoutId;
        }

        public void setCloudSalaryAccoutId(String cloudSalaryAccoutId) {
            this.cloudSalaryAccoutId = cloudSalaryAccoutId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        /**
         * status, charge and payTime have getters but no setters; within this class only the
         * Parcel constructor assigns them.
         */
        public String getStatus() {
            return status;
        }

        public String getCharge() {
            return charge;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPositive() {
            return positive;
        }

        public void setPositive(int positive) {
            this.positive = positive;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(idNumber);
            dest.writeString(mobile);
            dest.writeString(bankName);
            dest.writeString(bankAccount);
            dest.writeString(cloudSalaryAccoutId);
            dest.writeString(img);
            dest.writeString(select);
            dest.writeString(money);
            dest.writeString(balance);
            dest.writeString(in);
            dest.writeString(out);
            dest.writeString(cash);
            dest.writeString(amount);
            dest.writeString(type);
            dest.writeString(time);
            dest.writeString(remain);
            // This writeInt must stay paired with the readInt at the same position in the Parcel
            // constructor.
            dest.writeInt(positive);
            dest.writeString(status);
            dest.writeString(charge);
            dest.writeString(payTime);
        }

        /**
         * Android finds CREATOR by name when unparcelling this type, including lists of members,
         * so its name and static modifier must stay.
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
