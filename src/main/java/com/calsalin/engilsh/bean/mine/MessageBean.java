/*
 * Message row whose constructor takes tittle, time, content and type in that order, all as
 * strings. The class has no setters, so the values stay as passed.
 */
package com.calsalin.engilsh.bean.mine;

public class MessageBean {

    private String tittle;
    private String time;
    private String content;
    private String type;

    public MessageBean(String tittle, String time, String content, String type) {
        this.tittle = tittle;
        this.time = time;
        this.content = content;
        this.type = type;
    }

    public String getTittle() {
        return tittle;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
