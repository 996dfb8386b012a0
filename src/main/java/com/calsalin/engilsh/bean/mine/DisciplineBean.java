/*
 * One subject the user holds: id, name, introduction, a total and a consumed count, and a sign
 * time, all read-only. The field names start with capitals, so a JSON mapper that matches field
 * names expects keys such as Name and Total.
 */
package com.calsalin.engilsh.bean.mine;

import java.io.Serializable;

public class DisciplineBean implements Serializable {

    private String DisciplineId;
    private String Name;
    private String Introduce;
    private int Total;
    private int Consume;
    private String SignTime;

    public String getDisciplineId() {
        return DisciplineId;
    }

    public String getName() {
        return Name;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public int getTotal() {
        return Total;
    }

    public int getConsume() {
        return Consume;
    }

    public String getSignTime() {
        return SignTime;
    }
}
