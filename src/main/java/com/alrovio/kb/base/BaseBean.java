package com.alrovio.kb.base;

/**
 * The status part every server reply carries: err is 0 on success, any other code is a failure
 * whose text is in info (1304 means the login has expired). Reply beans extend this and add
 * their own data field; Gson fills the fields by name.
 */
public class BaseBean {

    private int err;
    private String info;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
