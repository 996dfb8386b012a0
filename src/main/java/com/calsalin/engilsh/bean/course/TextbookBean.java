package com.calsalin.engilsh.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * One book: its name, cover picture path and units.
 */
public class TextbookBean implements Serializable {

    private String name;
    private String cover;
    private List<UnitsBean> units;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public List<UnitsBean> getUnits() {
        return units;
    }
}
