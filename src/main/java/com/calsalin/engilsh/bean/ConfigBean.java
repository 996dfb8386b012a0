/*
 * Serializable holder for two flags, openRegister and mustLogin. Both are boxed Booleans, so
 * either can be null, and unboxing a null one throws NullPointerException.
 */
package com.calsalin.engilsh.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    private Boolean openRegister;

    private Boolean mustLogin;

    public Boolean getOpenRegister() {
        return openRegister;
    }

    public void setOpenRegister(Boolean openRegister) {
        this.openRegister = openRegister;
    }

    public Boolean getMustLogin() {
        return mustLogin;
    }

    public void setMustLogin(Boolean mustLogin) {
        this.mustLogin = mustLogin;
    }
}
