/*
 * Runs a listen-and-repeat exercise on the items passed in the "CONTENT" extra, shown in a
 * four-column grid. Tapping an item makes it the only selected one and plays its voice. The tap
 * also shows the item's picture and points the record button at the chosen item.
 * currentPositionInt is the state shared by the tap handler, the recorder callback and the
 * buttons. The buttons replay the original sound, replay the learner's recording, toggle the
 * explanation, or reset everything through try-again.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.adapter.course.exercise.ExerciseHeadListAdapter;
import com.calsalin.engilsh.bean.course.exercise.ListenAndRepeatBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.widget.RecoderButton;

import java.util.List;

/**
 * listen and repeat
 */

public class ListenAndRepeatActivity extends BasePlayMP3Activity {

    private ImageView tryAgainImg;
    private ImageView headImg;
    private ImageView originalSoundImg;
    private RecoderButton recoderButton;
    private ImageView playRepeatImg;
    private LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private List<ListenAndRepeatBean> list;
    private ExerciseHeadListAdapter adapter;

    private LinearLayout dscLl;
    private TextView dscText;

    /**
     * -1 means nothing is selected; every button checks it before indexing list, and try-again
     * sets it back to -1.
     */
    private int currentPositionInt = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_and_repeat);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        getRigth();

        tryAgainImg = findViewById(R.id.try_again_img);
        headImg = findViewById(R.id.head_img);
        originalSoundImg = findViewById(R.id.original_sound_img);
        recoderButton = findViewById(R.id.record_img);
        playRepeatImg = findViewById(R.id.play_repeat_img);
        mRecyclerView = findViewById(R.id.recycler_view);
        dscLl = findViewById(R.id.dsc_ll);
        dscText = findViewById(R.id.dsc_text);
    }

    @Override
    protected void initObj() {
        getLocationPlay();

        intent.getStringExtra("NAME");
        list = (List<ListenAndRepeatBean>) intent.getSerializableExtra("CONTENT");
        Logs.w("list = " + list.get(0).getUrl());
        titleTxt.setText(intent.getStringExtra("NAME"));

        tryAgainImg.setOnClickListener(this);
        originalSoundImg.setOnClickListener(this);
        playRepeatImg.setOnClickListener(this);

        adapter = new ExerciseHeadListAdapter(this);
        adapter.setDataList(list);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Four items per row; pull-to-refresh is turned off because the data comes from the
        // intent, not from a load.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(false);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                Logs.w("position = " + position);

                currentPositionInt = position;
                // The explanation is hidden on each new selection, so it appears only when the
                // title's right button is tapped.
                dscLl.setVisibility(View.GONE);
                // Selection is exclusive: if item 2 is tapped while item 0 is selected, item 2
                // becomes true and every other item, 0 included, becomes false. Tapping an already
                // selected item changes nothing.
                if (!list.get(position).isSelect()) {
                    list.get(position).setSelect(true);

                    for (int i = 0; i < list.size(); i++) {
                        if (i != position) {
                            list.get(i).setSelect(false);
                        }
                    }
                }

                adapter.notifyDataSetChanged();

                playEnglish(list.get(currentPositionInt).getVoice());

                ImageUtil.displayHead(headImg, Constants.BASE_URL_PIC + list.get(position).getUrl() + Constants.PIC_FALSE, true);
                // The listener is replaced on each tap, but it reads currentPositionInt when
                // recording ends. A recording therefore goes to whichever item is selected at that
                // moment. After try-again has reset the selection, the same listener shows a toast
                // instead.
                recoderButton.setOnRecoderButtonListener(new RecoderButton.RecoderButtonListener() {
                    @Override
                    public void onFinish(int mTime, String filePath) {

                        Logs.w("filePath = " + filePath);

                        if (currentPositionInt != -1) {
                            list.get(currentPositionInt).setMyVoice(filePath);
                        } else {
                            CustomToast.showToast(mContext, "请先选择一个题目");
                        }
                    }
                });

                if (currentPositionInt != -1) {
                    // The explanation text is filled in now but stays hidden until the title's
                    // right button toggles dscLl.
                    dscText.setText("解析：" + list.get(currentPositionInt).getDescription());
                }
            }
        });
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
        switch (v.getId()) {
            case R.id.try_again_img:
                Logs.w("try_again_img");
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                    list.get(i).setMyVoice("");
                }
                // Blanks the picture, drops the selection, clears every recording, so the replay
                // button asks for a new recording, and closes the explanation.
                headImg.setImageResource(R.color.white);
                dscLl.setVisibility(View.GONE);
                currentPositionInt = -1;
                adapter.notifyDataSetChanged();
                break;
            case R.id.title_right_ll:
                Logs.w("title_right_ll");

                // The explanation toggles only when an item is selected; otherwise the tap does
                // nothing.
                if (currentPositionInt != -1) {
                    if (dscLl.getVisibility() == View.VISIBLE) {
                        dscLl.setVisibility(View.GONE);
                    } else {
                        dscLl.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.original_sound_img:
                Logs.w("original_sound_img");

                if (currentPositionInt != -1) {
                    playEnglish(list.get(currentPositionInt).getVoice());
                } else {
                    CustomToast.showToast(mContext, "请先选择一个题目");
                }

                break;
            case R.id.play_repeat_img:
                Logs.w("play_repeat_img");
                // TextUtils.isEmpty is true for both null and "", so items never recorded and
                // items cleared by try-again both get the toast.
                if (currentPositionInt != -1 && !TextUtils.isEmpty(list.get(currentPositionInt).getMyVoice())) {
                    playEnglish(list.get(currentPositionInt).getMyVoice());
                } else {
                    CustomToast.showToast(mContext, "请先完成一个题目");
                }
                break;
        }
    }

    /**
     * Only forwards to playVoice; the argument is either an item's voice or the learner's recorded
     * file path.
     */
    private void playEnglish(String dir) {
        playVoice(dir);
    }
}
