/*
 * CommonBean subclass that carries a list of ModularBean chapters in its textbook field; the list
 * stays null until it is set.
 */
package com.calsalin.engilsh.bean.course;

import com.calsalin.engilsh.bean.CommonBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:章节bean
 **/
public class ModularsBean extends CommonBean implements Serializable {
    private List<ModularBean> textbook;

    public List<ModularBean> getTextbook() {
        return textbook;
    }

    public void setTextbook(List<ModularBean> textbook) {
        this.textbook = textbook;
    }
}
