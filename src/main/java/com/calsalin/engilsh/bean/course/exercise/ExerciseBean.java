/*
 * Response bean that adds to the common result fields a list of exercise TextbookBean entries,
 * each holding one ModularContentBean with the exercise content.
 */
package com.calsalin.engilsh.bean.course.exercise;

import com.calsalin.engilsh.bean.CommonBean;

import java.io.Serializable;
import java.util.List;

public class ExerciseBean extends CommonBean implements Serializable{

    private List<TextbookBean> textbook;
    public List<TextbookBean> getTextbook() {
        return textbook;
    }

    public void setTextbook(List<TextbookBean> textbook) {
        this.textbook = textbook;
    }

}
