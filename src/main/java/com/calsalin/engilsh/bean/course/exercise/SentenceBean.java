package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;

/**
 * One sentence; an "&" in content stands for the picture at havePicUrl when havePic is set.
 */
public class SentenceBean implements Serializable {

    private String content;
    private String voice;
    private boolean havePic;
    private String havePicUrl;

    public String getContent() {
        return content;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isHavePic() {
        return havePic;
    }

    public String getHavePicUrl() {
        return havePicUrl;
    }
}
