/*
 * Shows one picture-and-description exercise, records the learner's answer and plays it back.
 * initObj takes the first item of the passed list as bean, fills the picture and description
 * through loadData, and stores each finished recording's path in bean. The play button reads that
 * path back. The shared RecoderPlayer is paused, reset and released along with the activity
 * lifecycle.
 */
package com.calsalin.engilsh.ui.course.exercise;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.course.exercise.LookAndSayBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.RecoderPlayer;
import com.calsalin.engilsh.widget.RecoderButton;

import java.util.List;

public class LookAndSayActivity extends BasePlayMP3Activity {


    private RecoderButton recoderButton;
    private ImageView playRepeatImg;
    private ImageView picImg;
    private LinearLayout dscLl;
    private TextView dscText;

    private List<LookAndSayBean> list;
    /**
     * The only item used; it is taken from the list's first element, which must exist.
     */
    private LookAndSayBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_and_say);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        getRigth();
        recoderButton = findViewById(R.id.record_img);
        playRepeatImg = findViewById(R.id.play_repeat_img);
        picImg = findViewById(R.id.pic_img);
        dscLl = findViewById(R.id.dsc_ll);
        dscText = findViewById(R.id.dsc_text);
    }

    @Override
    protected void initObj() {
        getLocationPlay();
        titleTxt.setText(intent.getStringExtra("NAME"));
        list = (List<LookAndSayBean>) intent.getSerializableExtra("CONTENT");
        bean = list.get(0);
        textRight.setBackgroundResource(R.mipmap.ic_description);
        rightLL.setOnClickListener(this);
        playRepeatImg.setOnClickListener(this);
        // Runs after bean is set, because loadData reads it.
        loadData();
        recoderButton.setOnRecoderButtonListener(new RecoderButton.RecoderButtonListener() {
            @Override
            public void onFinish(int mTime, String filePath) {
                Logs.w("filePath = " + filePath);
                // Each finished recording replaces the path of the one before.
                bean.setMyVoice(filePath);
            }
        });
    }

    @Override
    protected void loadData() {
        ImageUtil.display(picImg, Constants.BASE_URL_PIC + bean.getUrl() + Constants.PIC_FALSE, ImageView.ScaleType.FIT_CENTER);
        dscText.setText(bean.getDescription());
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
                break;
            case R.id.play_repeat_img:
                Logs.w("play_repeat_img");
                // Playback needs a stored recording; until the first one finishes, a toast is
                // shown instead.
                if (!TextUtils.isEmpty(bean.getMyVoice())) {
                    playEnglish(bean.getMyVoice());
                } else {
                    CustomToast.showToast(mContext, "请先录音在播放");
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

    private void playEnglish(String dir) {
        // A new player is made for each playback and kept in the inherited mPlayer field.
        mPlayer = new RecoderPlayer();
        // Characters outside the allowed set are percent-encoded, so "a b.mp3" becomes
        // "a%20b.mp3". Slashes, colons, '%' and the other listed characters stay as they are.
        dir = Uri.encode(dir, "-![.:/,%?&=]");
        mPlayer.playSound(dir);
    }

    @Override
    public void onPause() {
        // Playback pauses when the screen leaves the foreground; onRestart resets the player and
        // onDestroy releases it.
        RecoderPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        RecoderPlayer.reset();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        RecoderPlayer.release();
        super.onDestroy();
    }
}
