package com.calsalin.engilsh.bean.course.interaction;

/**
 * One topic of the interaction module: the same name, type and colour as an exercise topic.
 */
public class TopicBean extends com.calsalin.engilsh.bean.course.exercise.TopicBean {
}
