package com.calsalin.engilsh.bean.course.interaction;

import java.io.Serializable;
import java.util.List;

/**
 * web: url is a page to load; otherwise url is the background picture path.
 */
public class DragBean implements Serializable {

    private boolean web;
    private String url;
    private List<AreaBean> targetList;
    private List<AreaBean> bodyList;

    public boolean isWeb() {
        return web;
    }

    public String getUrl() {
        return url;
    }

    public List<AreaBean> getTargetList() {
        return targetList;
    }

    public List<AreaBean> getBodyList() {
        return bodyList;
    }
}
