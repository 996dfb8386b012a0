package com.calsalin.engilsh.bean.mine;

import java.io.Serializable;

/**
 * Holds the access token returned on login.
 */
public class UserLoginBean implements Serializable {
    /**
     * AccessToken : <access-token>
     */

    private String AccessToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }
}
