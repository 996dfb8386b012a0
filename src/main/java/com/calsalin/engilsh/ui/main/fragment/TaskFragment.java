/*
 * Shows the homework tab: it sets the title and styles the shared more row, and it loads no data
 * and handles no clicks.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalin.engilsh.R;

public class TaskFragment extends BaseMoreFragment {

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_main_task, null);
        init();
        return mContentView;
    }

    @Override
    protected void initViews() {
        getTittle();
        // getMore runs here because it looks up the more image and text in the already inflated
        // mContentView; this tab passes its own background and text color.
        getMore(R.mipmap.bg_task_more, R.color.task_more);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("作业");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

}
