/*
 * Holds a teaching time text and a class hour count, read through getters.
 */
package com.calsalin.engilsh.bean.mine;

public class DisciplineDetails {

    private String TeachingTime;
    private int ClassHour;

    public String getTeachingTime() {
        return TeachingTime;
    }

    public int getClassHour() {
        return ClassHour;
    }
}
