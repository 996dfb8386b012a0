/*
 * User profile of name, phone, head picture, sex, birthday, address and student id, all as
 * strings. It is Serializable because BaseActivity reads it back from ACache with getAsObject
 * under USER_BEAN and casts it to this type.
 */
package com.calsalin.engilsh.bean.mine;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String Name;
    private String Phone;
    private String HeadImg;
    private String Sex;
    private String Birthday;
    private String Address;
    private String StudentID;

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getSex() {
        return Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getAddress() {
        return Address;
    }

    public String getStudentID() {
        return StudentID;
    }
}
