/*
 * School record read through getters: school name, course, introduction and a class id. It is
 * Serializable, so it can travel in Intent extras or be cached as an object.
 */
package com.calsalin.engilsh.bean.mine;

import java.io.Serializable;

public class SchoolBean implements Serializable {

    private String SchoolName;
    private String Course;
    private String SchoolIntroduce;
    private String ClassId;

    public String getSchoolName() {
        return SchoolName;
    }

    public String getCourse() {
        return Course;
    }

    public String getSchoolIntroduce() {
        return SchoolIntroduce;
    }

    public String getClassId() {
        return ClassId;
    }
}
