/*
 * Runs a listen, look and say exercise over a list of items, each with example sentences that have
 * audio and optional pictures, plus a slot for the learner's recording. Each button picks a mode
 * through setFlag, which resets both indices and greys every row. playCur then highlights a row
 * and starts its audio. The completion listener set in playEnglish advances the indices for the
 * active mode and calls back into playCur or playEnglish, so playback chains itself until the list
 * ends. The adapter callback delivers recordings, which are accepted only for the highlighted row
 * in try again mode.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.syroro.base.widget.ListViewForScrollView;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.adapter.course.exercise.ItemListenLookSayListAdapter;
import com.calsalin.engilsh.bean.course.exercise.ListenLookAndSayBean;
import com.calsalin.engilsh.bean.course.exercise.ListenLookBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.RecoderPlayer;
import com.calsalin.engilsh.widget.LookPopupWindow;

import java.util.List;

public class ListenLookAndSayActivity extends BasePlayMP3Activity {

    private ImageView tryAgainImg;
    private ImageView originalSoundImg;
    private ImageView playRepeatImg;
    private LinearLayout dscLl;
    private TextView dscText;
    private ListViewForScrollView listView;

    private List<ListenLookAndSayBean> list;
    private ListenLookBean bean;
    private ItemListenLookSayListAdapter adapter;
    /**
     * Index of the highlighted item. It stays -1 until a button calls setFlag, so row recordings
     * are refused before any mode starts, because no row has position -1.
     */
    private int currentPositionInt = -1;
    /**
     * Index of the sentence being played within the current item; it returns to 0 when an item
     * ends or the mode changes.
     */
    private int currentPositionSecondInt = 0;
    /**
     * setFlag leaves at most one mode flag true. startFlag plays one item's sentences and then
     * waits for a recording, originalFlag plays every sentence of every item, and myFlag plays
     * each recording in turn.
     */
    private boolean startFlag = false;
    private boolean originalFlag = false;
    private boolean myFlag = false;
    private boolean curFlag = false;
    /**
     * Holds the dir from the latest row callback; "playRepeatImg" tells the completion listener
     * not to advance any sequence.
     */
    private String dirThis = "";
    private LookPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_look_and_say);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        getRigth();
        tryAgainImg = findViewById(R.id.try_again_img);
        originalSoundImg = findViewById(R.id.original_sound_img);
        playRepeatImg = findViewById(R.id.my_sound_img);
        dscLl = findViewById(R.id.dsc_ll);
        dscText = findViewById(R.id.dsc_text);
        listView = findViewById(R.id.list_view_fscv);
    }

    @Override
    protected void initObj() {
        getLocationPlay();
        intent.getStringExtra("NAME");
        list = (List<ListenLookAndSayBean>) intent.getSerializableExtra("CONTENT");
        titleTxt.setText(intent.getStringExtra("NAME"));
        tryAgainImg.setOnClickListener(this);
        originalSoundImg.setOnClickListener(this);
        playRepeatImg.setOnClickListener(this);
        adapter = new ItemListenLookSayListAdapter(mContext, list);
        // The list must hold at least one item, because the description shown comes from the first
        // one.
        dscText.setText(list.get(0).getDescription());
        listView.setAdapter(adapter);
        adapter.setViewOnChangeListener(new ItemListenLookSayListAdapter.OnViewChangeListener() {
            @Override
            public void OnClick(int position, String dir) {
                dirThis = dir;              //赋值当前声音地址，避免播放自己录制的音频是回调到播放例句语音
                Logs.w("dirThis = " + dir);
                if (dir.equals("playRepeatImg")) {
                    // Only the first ListenLookBean of a row is ever read or written.
                    if (!TextUtils.isEmpty(list.get(position).getListenLookBeanList().get(0).getMyVoice())) {
                        playEnglish(list.get(position).getListenLookBeanList().get(0).getMyVoice());
                    } else {
                        CustomToast.showToast(mContext, "您还没有录音哦！");
                        dirThis = "";   // nothing plays, so the sentence playing now must still sequence
                    }
                } else {
                    // Recordings are taken only in order: the row must be the highlighted one and
                    // try again mode must be on. Storing the path and stepping on plays the next
                    // item at once, from its first sentence.
                    if (position == currentPositionInt && startFlag) {
                        list.get(currentPositionInt).getListenLookBeanList().get(0).setMyVoice(dir);
                        currentPositionInt++;
                        currentPositionSecondInt = 0;
                        if (currentPositionInt < list.size()) {
                            playCur(currentPositionInt);
                        } else {            //执行到此表示全部单词（短语）录音完成，更改标志位
                            // Past the last row, setFlag(3) greys every row and turns every mode
                            // off, which ends sequencing.
                            setFlag(3);

                        }

                    } else {
                        CustomToast.showToast(mContext, "请在当前对话下选择录音按键");
                    }
                }

            }
        });
        popupWindow = new LookPopupWindow(mContext);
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
                // setFlag sets currentPositionInt to 0, so every mode starts from the first row.
                setFlag(0);
                playCur(currentPositionInt);
                break;
            case R.id.original_sound_img:
                Logs.w("original_sound_img");
                setFlag(1);
                playCur(currentPositionInt);
                break;
            case R.id.my_sound_img:
                Logs.w("play_repeat_img");
                // Recordings are stored here only in row order, so a recording on the last row
                // stands for all rows.
                if (!TextUtils.isEmpty(list.get(list.size() - 1).getListenLookBeanList().get(0).getMyVoice())) {
                    setFlag(2);
                    playCur(currentPositionInt);
                } else {
                    CustomToast.showToast(mContext, "请完成所有录音");
                }

                break;
            case R.id.title_right_ll:
                Logs.w("title_right_ll");
                if (dscLl.getVisibility() == View.VISIBLE) {
                    dscLl.setVisibility(View.GONE);
                } else {
                    dscLl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 更改当前的播放状态
     *
     * @param flag
     */
    private void setFlag(int flag) {
        // Any flag other than 0, 1 or 2, such as 3, leaves all modes off after the reset.
        currentPositionInt = 0;
        currentPositionSecondInt = 0;
        startFlag = false;
        myFlag = false;
        originalFlag = false;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getListenLookBeanList().get(0).setColor(R.color.gray);
        }
        adapter.notifyItems(list);
        switch (flag) {
            case 0:
                startFlag = true;
                break;
            case 1:
                originalFlag = true;
                break;
            case 2:
                myFlag = true;
                break;
        }
    }

    /**
     * 更改当前选中状态
     *
     * @param cur
     */
    private void playCur(int cur) {
        // Row 0 has no row before it to grey; other rows grey only the previous one, because the
        // sequence moves one row at a time.
        if (cur != 0) {
            list.get(cur - 1).getListenLookBeanList().get(0).setColor(R.color.gray);
        }
        list.get(cur).getListenLookBeanList().get(0).setColor(R.color.course_text);
        adapter.notifyItems(list);
        // My mode plays the row's recording with no picture. Otherwise the sentence at
        // currentPositionSecondInt plays, and showPic reads the same two indices.
        if (myFlag) {
            playEnglish(list.get(cur).getListenLookBeanList().get(0).getMyVoice());
        } else {
            playEnglish(list.get(cur).getListenLookBeanList().get(0).getSentenceBeanList().get(currentPositionSecondInt).getVoice());
            showPic();
        }
    }

    /**
     * 播放单个单词或者短语
     */
    private void playEnglish(String dir) {
        playVoice(dir);
        // Setting a new listener on the shared static player replaces the old one, so only the
        // latest playback's completion drives the sequence.
        RecoderPlayer.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!dirThis.equals("playRepeatImg")) {
                    // The popup belongs to the sentence that just ended, so it closes before the
                    // next sentence can show its own.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Try again mode plays the item's remaining sentences. It then resets the
                    // sentence index and waits on the item until its recording arrives.
                    if (startFlag) {
                        currentPositionSecondInt++;
                        if (currentPositionSecondInt < list.get(currentPositionInt).getListenLookBeanList().get(0).getSentenceBeanList().size()) {
                            playEnglish(list.get(currentPositionInt).getListenLookBeanList().get(0).getSentenceBeanList().get(currentPositionSecondInt).getVoice());
                            showPic();
                        } else {
                            currentPositionSecondInt = 0;
                        }

                    } else if (myFlag) {
                        currentPositionInt++;
                        if (currentPositionInt < list.size()) {
                            playCur(currentPositionInt);
                        } else {
                            setFlag(3);

                        }
                    } else if (originalFlag) {
                        // Sentences come first, then rows. Example: two items, with three
                        // sentences in item 0. The sentence index goes 1, 2, then 3, which equals
                        // the size, so it resets to 0 and playCur(1) starts item 1. When item 1
                        // ends, the row index 2 equals the size and setFlag(3) stops.
                        currentPositionSecondInt++;
                        if (currentPositionSecondInt < list.get(currentPositionInt).getListenLookBeanList().get(0).getSentenceBeanList().size()) {
                            playEnglish(list.get(currentPositionInt).getListenLookBeanList().get(0).getSentenceBeanList().get(currentPositionSecondInt).getVoice());
                            showPic();
                        } else {
                            currentPositionSecondInt = 0;
                            currentPositionInt++;
                            if (currentPositionInt < list.size()) {
                                playCur(currentPositionInt);
                            } else {
                                setFlag(3);
                            }
                        }

                    }
                } else {
                    dirThis = "";
                }
            }
        });
    }

    /**
     * 当例句有图片时展示图片
     */
    private void showPic() {
        // Uses the current indices, so call it only after they point at the sentence just started.
        if (list.get(currentPositionInt).getListenLookBeanList().get(0).getSentenceBeanList().get(currentPositionSecondInt).isHavePic()) {
            ImageUtil.display(popupWindow.picImg, Constants.BASE_URL_PIC + list.get(currentPositionInt).getListenLookBeanList().get(0).getSentenceBeanList().get(currentPositionSecondInt).getHavePicUrl() + Constants.PIC_FALSE, ImageView.ScaleType.CENTER);
            popupWindow.showAtLocation(findViewById(R.id.look_ll),
                    Gravity.CENTER, 0, 0);
        }
    }
}
