/*
 * One listen-and-find-mistake item: a url, a voice path, the expected result, and the learner's
 * answer. myResult is the only field with a setter and stays null until setMyResult is called.
 */
package com.calsalin.engilsh.bean.course.exercise;

import java.io.Serializable;

public class ListenAndFindMistakeBean implements Serializable {

    private String url;
    private String voice;
    private String result;//"1" 正确 "0" 错误
    private String myResult;

    public String getUrl() {
        return url;
    }

    public String getVoice() {
        return voice;
    }

    public String getResult() {
        return result;
    }

    public String getMyResult() {
        return myResult;
    }

    public void setMyResult(String myResult) {
        this.myResult = myResult;
    }
}
