package com.alrovio.kb.bean;

import org.litepal.crud.DataSupport;

/**
 * Address book contact kept in the local LitePal table. flag is "1" once the contact has been
 * saved as a client and "0" while not (or after the client was deleted again).
 */
public class LiteBean extends DataSupport {

    private String name;
    private String mobile;
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
