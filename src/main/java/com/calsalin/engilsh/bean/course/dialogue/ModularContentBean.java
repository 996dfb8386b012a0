/*
 * Serializable wrapper that holds one ContentBean in modularContent, which stays null until it is
 * set.
 */
package com.calsalin.engilsh.bean.course.dialogue;

import java.io.Serializable;

public class ModularContentBean implements Serializable {
    private ContentBean modularContent;

    public ContentBean getModularContent() {
        return modularContent;
    }

    public void setModularContent(ContentBean modularContent) {
        this.modularContent = modularContent;
    }
}
