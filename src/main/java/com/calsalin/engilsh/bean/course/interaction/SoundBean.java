/*
 * One word of a sound exercise as parsed: its picture url, first-sound voice, its parts and their
 * voices as arrays, the whole-word voice, and a plural flag with a separate voices and contents
 * text. The class has only getters.
 */
package com.calsalin.engilsh.bean.course.interaction;

import java.io.Serializable;

/**
 * One word: picture, first sound, its parts with their voices, the whole word, and its plural.
 */
public class SoundBean implements Serializable {

    private String url;
    private String firstVoice;
    private String[] content;
    private String[] contentVoice;
    private String voice;
    private boolean plural;
    private String voices;
    private String contents;

    public String getUrl() {
        return url;
    }

    public String getFirstVoice() {
        return firstVoice;
    }

    public String[] getContent() {
        return content;
    }

    public String[] getContentVoice() {
        return contentVoice;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isPlural() {
        return plural;
    }

    public String getVoices() {
        return voices;
    }

    public String getContents() {
        return contents;
    }
}
