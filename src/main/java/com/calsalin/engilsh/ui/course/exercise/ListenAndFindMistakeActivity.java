/*
 * Runs a listen-and-find-mistakes exercise over the list ExerciseActivity passes in the "CONTENT"
 * extra. When a row is clicked, the adapter reports its position, and the listener records it. It
 * then loads that item's picture into a MistakePopupWindow, shows the popup centred and plays the
 * item's voice. The popup's follow-read button replays the voice of the recorded position.
 * Try-again clears every item's answer and redraws the list.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.adapter.course.exercise.ItemExerciseMistakeListAdapter;
import com.calsalin.engilsh.bean.course.exercise.ListenAndFindMistakeBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.widget.MistakePopupWindow;

import java.util.List;

/**
 * find mistake 听力改错
 */

public class ListenAndFindMistakeActivity extends BasePlayMP3Activity {

    private ImageView tryAgainImg;
    private ListView listView;

    private List<ListenAndFindMistakeBean> list;
    private ItemExerciseMistakeListAdapter adapter;

    private ListenAndFindMistakeBean bean;
    private MistakePopupWindow popupWindow;
    /**
     * Stays -1 until a row is clicked; the popup's follow-read listener reads it at click time, so
     * it replays the item last opened.
     */
    private int currentPositionInt = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_and_find_mistake);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        tryAgainImg = findViewById(R.id.try_again_img);
        listView = findViewById(R.id.exerciese_mistake_lv);
    }

    @Override
    protected void initObj() {

        getLocationPlay();

        intent.getStringExtra("NAME");
        // This is the list ExerciseActivity stored with putSerializable under "CONTENT"; the cast
        // is unchecked.
        list = (List<ListenAndFindMistakeBean>) intent.getSerializableExtra("CONTENT");
        Logs.w("list = " + list.get(0).getUrl());
        titleTxt.setText(intent.getStringExtra("NAME"));

        tryAgainImg.setOnClickListener(this);

        adapter = new ItemExerciseMistakeListAdapter<ListenAndFindMistakeBean>(mContext, list);
        adapter.setViewOnChangeListener(new ItemExerciseMistakeListAdapter.OnViewChangeListener() {
            @Override
            public void OnClick(int position) {
                currentPositionInt = position;
                // The picture URL is BASE_URL_PIC + item url + PIC_FALSE, so for url "u1/a.png" it
                // is BASE_URL_PIC + "u1/a.png" + PIC_FALSE.
                ImageUtil.display(popupWindow.picImg, Constants.BASE_URL_PIC
                        + list.get(position).getUrl() + Constants.PIC_FALSE, ImageView.ScaleType.FIT_CENTER);
                popupWindow.showAtLocation(findViewById(R.id.mistake_ll), Gravity.CENTER, 0, 0);
                // Both popup listeners are set again on every open, replacing the previous ones.
                popupWindow.homeCloseImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.followReadImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoice(list.get(currentPositionInt).getVoice());
                    }
                });

                playVoice(list.get(position).getVoice());
            }
        });
        listView.setAdapter(adapter);

        // The popup is built after the adapter listener is registered; that listener only
        // dereferences popupWindow when a row is clicked.
        popupWindow = new MistakePopupWindow(mContext);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false means this activity consumes no handler messages.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.try_again_img:
                Logs.w("try_again_img");

                // An empty myResult is the unanswered state; notifyItems hands the cleared list
                // back so every row redraws without an answer.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setMyResult("");
                }
                adapter.notifyItems(list);
                break;
            case R.id.title_right_ll:
                Logs.w("title_right_ll");
                break;
        }
    }
}
