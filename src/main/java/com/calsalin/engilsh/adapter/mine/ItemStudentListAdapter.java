package com.calsalin.engilsh.adapter.mine;

import android.content.Context;

/**
 * The students of a class: the same rows as the teacher list, whose role label reads 学生 for them.
 */
public class ItemStudentListAdapter extends ItemTeacherListAdapter {

    public ItemStudentListAdapter(Context context) {
        super(context);
    }
}
