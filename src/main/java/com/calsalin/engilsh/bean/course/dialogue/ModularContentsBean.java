/*
 * CommonBean subclass that lists ModularContentBean entries in its textbook field; each entry
 * wraps one ContentBean, and the list stays null until it is set.
 */
package com.calsalin.engilsh.bean.course.dialogue;

import com.calsalin.engilsh.bean.CommonBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:课文bean
 **/
public class ModularContentsBean extends CommonBean implements Serializable {
    private List<ModularContentBean> textbook;


    public List<ModularContentBean> getTextbook() {
        return textbook;
    }

    public void setTextbook(List<ModularContentBean> textbook) {
        this.textbook = textbook;
    }
}
