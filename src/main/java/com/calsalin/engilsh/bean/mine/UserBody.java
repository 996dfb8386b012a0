/*
 * Write-only profile body: Name, Address and Birthday as text and Sex as an int, whereas UserBean
 * reports Sex as a string.
 */
package com.calsalin.engilsh.bean.mine;

public class UserBody {

    private String Name;
    private String Address;
    private String Birthday;
    private int Sex;

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }
}
