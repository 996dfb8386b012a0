/*
 * Groups a description text with the list of listen-look items for one listen-look-and-say
 * exercise.
 */
package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;
import java.util.List;

public class ListenLookAndSayBean implements Serializable {

    private String description;
    private List<ListenLookBean> listenLookList;
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * The accessors use the property name listenLookBeanList, while the backing field is named
     * listenLookList.
     */
    public List<ListenLookBean> getListenLookBeanList() {
        return listenLookList;
    }
    public void setListenLookBeanList(List<ListenLookBean> listenLookBeanList) {
        this.listenLookList = listenLookBeanList;
    }
}
