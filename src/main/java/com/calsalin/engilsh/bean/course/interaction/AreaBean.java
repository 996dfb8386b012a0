package com.calsalin.engilsh.bean.course.interaction;

import java.io.Serializable;

/**
 * A drag piece (url, type, show), a drop target (type, voice, box corners in the 586x581 design
 * picture, x/y of the last tap) or a voice of a click page (voice).
 */
public class AreaBean implements Serializable {

    private String url;
    private String type;
    private boolean show;
    private String voice;
    private int x;
    private int y;
    private int leftTopx;
    private int leftTopy;
    private int leftBottomx;
    private int leftBottomy;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    public String getVoice() {
        return voice;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getLeftTopx() {
        return leftTopx;
    }

    public int getLeftTopy() {
        return leftTopy;
    }

    public int getLeftBottomx() {
        return leftBottomx;
    }

    public int getLeftBottomy() {
        return leftBottomy;
    }
}
