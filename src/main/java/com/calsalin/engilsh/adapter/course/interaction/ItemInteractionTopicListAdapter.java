package com.calsalin.engilsh.adapter.course.interaction;

import android.app.Activity;

import com.calsalin.engilsh.adapter.course.exercise.ItemExerciseTopicListAdapter;

import java.util.List;

/**
 * List adapter for interaction topic rows: the same rows as the exercise topics.
 */
public class ItemInteractionTopicListAdapter<T> extends ItemExerciseTopicListAdapter<T> {

    public ItemInteractionTopicListAdapter(Activity context, List<T> list) {
        super(context, list);
    }
}
