package com.alrovio.kb.bean;

/**
 * One entry read from the phone's address book: the contact id, display name, one phone number and
 * one e-mail. flag is "0" while the entry has not been added as a client.
 */
public class AddressBean {

    private String contractID;
    private String name;
    private String phone;
    private String email;
    private String flag;

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
