package com.calsalin.engilsh.bean.course.dialogue;

import java.io.Serializable;

/**
 * A role of the dialogue. The server sends its name and head too; the app reads neither.
 */
public class RoleBean implements Serializable {
}
