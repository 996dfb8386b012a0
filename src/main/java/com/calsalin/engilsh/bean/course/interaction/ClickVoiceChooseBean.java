package com.calsalin.engilsh.bean.course.interaction;

import java.io.Serializable;
import java.util.List;

/**
 * A web page (url) and the speakers to choose from; alert("j") is right when speaker j was picked.
 */
public class ClickVoiceChooseBean implements Serializable {

    private String url;
    private List<AreaBean> voiceList;

    public String getUrl() {
        return url;
    }

    public List<AreaBean> getVoiceList() {
        return voiceList;
    }
}
