/*
 * Wraps the ModularContentBean for one exercise textbook entry, so that a list of these carries
 * per-entry content.
 */
package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;

public class TextbookBean implements Serializable{

    private ModularContentBean modularContent;

    public ModularContentBean getModularContent() {
        return modularContent;
    }

    public void setModularContent(ModularContentBean modularContent) {
        this.modularContent = modularContent;
    }

}
