package com.calsalin.engilsh.bean.course.interaction;

import java.io.Serializable;

/**
 * One topic of the interaction module: its name and the type that picks the screen.
 */
public class TopicBean implements Serializable {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
