package com.calsalin.engilsh.bean.course.dialogue;

import java.io.Serializable;

public class RoleBean implements Serializable {

    private String name;
    private String head;
}
