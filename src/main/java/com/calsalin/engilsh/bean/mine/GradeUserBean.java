/*
 * Read-only class member entry: Name, HeadUrl, and the Identity number that its inline comment
 * maps to roles.
 */
package com.calsalin.engilsh.bean.mine;

public class GradeUserBean {

    private String Name;
    private String HeadUrl;
    private int Identity;//0学生 1中教 2助教 3外教

    public String getName() {
        return Name;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public int getIdentity() {
        return Identity;
    }
}
