package com.calsalin.engilsh.bean.mine;

import com.calsalin.engilsh.bean.CommonBean;

/**
 * Login response bean that adds to the common result fields a UserLoginBean holding the issued
 * access token.
 */
public class LoginBean extends CommonBean {
    /**
     * UserLogin : {"AccessToken":"<access-token>"}
     * Result : true
     * Code : 0
     * Message :
     */

    private UserLoginBean UserLogin;

    public UserLoginBean getUserLogin() {
        return UserLogin;
    }

    public void setUserLogin(UserLoginBean UserLogin) {
        this.UserLogin = UserLogin;
    }


}
