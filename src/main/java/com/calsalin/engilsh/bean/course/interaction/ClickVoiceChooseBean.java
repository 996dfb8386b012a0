package com.calsalin.engilsh.bean.course.interaction;

/**
 * A web page (url) and the speakers to choose from; alert("j") is right when speaker j was picked.
 * The same fields as ClickVoiceBean.
 */
public class ClickVoiceChooseBean extends ClickVoiceBean {
}
