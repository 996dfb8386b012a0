/*
 * Holds the content of one dialogue module as parsed: a version number, voice names, a video and a
 * picture reference, the roles, and the dialogue lines in order. The class has only getters, so
 * its fields are filled only when the reply is parsed.
 */
package com.calsalin.engilsh.bean.course.dialogue;

import java.io.Serializable;
import java.util.List;

/**
 * The content of one dialogue module.
 */
public class ContentBean implements Serializable {

    private int ver;
    private String[] voiceName;
    private String video;
    private String pic;
    private List<RoleBean> role;
    private List<DialogBean> dialogs;

    public int getVer() {
        return ver;
    }

    public String[] getVoiceName() {
        return voiceName;
    }

    public String getVideo() {
        return video;
    }

    public String getPic() {
        return pic;
    }

    public List<RoleBean> getRole() {
        return role;
    }

    public List<DialogBean> getDialogs() {
        return dialogs;
    }
}
