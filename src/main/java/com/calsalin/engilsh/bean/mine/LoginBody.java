/*
 * Write-only request body of phone, password and verification code. It has setters only, and its
 * field names match capitalized keys.
 */
package com.calsalin.engilsh.bean.mine;

public class LoginBody {

    private String Phone;
    private String PassWord;
    private String VerifyCode;

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public void setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
    }
}
