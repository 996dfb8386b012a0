/*
 * CommonBean subclass that carries one VideoPlayAuthBean in its videoPlayAuth field; the field
 * stays null until setVideoPlayAuth is called.
 */
package com.calsalin.engilsh.bean.course.dialogue;

import com.calsalin.engilsh.bean.CommonBean;

/**
 * @Description:VideoPlayAuthDataBean
 **/
public class VideoPlayAuthDataBean extends CommonBean {

    private VideoPlayAuthBean videoPlayAuth;

    public VideoPlayAuthBean getVideoPlayAuth() {
        return videoPlayAuth;
    }

    public void setVideoPlayAuth(VideoPlayAuthBean videoPlayAuth) {
        this.videoPlayAuth = videoPlayAuth;
    }
}
