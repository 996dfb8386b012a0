package com.calsalin.engilsh.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * One unit of a book. A blank UnitsBean("") fills the grid and has no cover.
 */
public class UnitsBean implements Serializable {

    private String name;
    private List<String> cover;

    public UnitsBean() {
    }

    public UnitsBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getCover() {
        return cover;
    }
}
