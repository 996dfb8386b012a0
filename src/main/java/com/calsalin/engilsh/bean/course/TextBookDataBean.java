/*
 * CommonBean subclass that carries a list of TextbookBean entries in its textbook field; the list
 * stays null until it is set.
 */
package com.calsalin.engilsh.bean.course;

import com.calsalin.engilsh.bean.CommonBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:教材bean
 **/
public class TextBookDataBean extends CommonBean implements Serializable {
    private List<TextbookBean> textbook;

    public List<TextbookBean> getTextbook() {
        return textbook;
    }

    public void setTextbook(List<TextbookBean> textbook) {
        this.textbook = textbook;
    }
}
