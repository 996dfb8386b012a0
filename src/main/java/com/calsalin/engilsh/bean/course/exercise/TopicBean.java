package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;

/**
 * One topic of a module list: its name, the type that picks the screen, and a colour like "#16347a".
 */
public class TopicBean implements Serializable {

    private String name;
    private String type;
    private String color;

    public TopicBean() {
    }

    public TopicBean(String name, String type, String color) {
        this.name = name;
        this.type = type;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }
}
