package com.calsalin.engilsh.ui.course.dialogue;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.syroro.base.widget.HorizontalListView;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.adapter.course.dialogue.RoleHeadListAdapter;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.bean.course.dialogue.DialogBean;
import com.calsalin.engilsh.bean.course.dialogue.RoleBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.RecoderPlayer;
import com.calsalin.engilsh.widget.RecoderButton;

import java.util.List;

/**
 * 角色播放界面
 */
public class RolePlayActivity extends BasePlayMP3Activity {

    /**
     * 播放器
     */
    private ImageView playImg;
    /**
     * 翻译
     */
    private ImageView translateImg;
    /**
     * 角色
     */
    private HorizontalListView roleHeadHr;
    /**
     * 显示文字
     */
    private TextView showText;
    /**
     * 重听
     */
    private ImageView replayImg;
    /**
     * 录音
     */
    private RecoderButton recoderButton;
    /**
     * 课本图片
     */
    private ImageView bookPicImg;
    /**
     * 对话数据
     */
    private ContentBean bean;
    /**
     * 播放列表
     */
    private List<DialogBean> list;
    /**
     * 适配器
     */
    private RoleHeadListAdapter adapter;
    /**
     * 是否显示翻译
     */
    private boolean translateBl = false;
    /**
     * 当前播放文件
     */
    private int currentPositionInt = 0;
    /**
     * 当前用户扮演角色
     */
    private int selectPositionInt = 0;
    /**
     * 角色数据
     */
    private List<RoleBean> roleList;
    /**
     * 自我播放
     */
    private boolean isPlay = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_play);

        init();
    }

    @Override
    protected void initViews() {
        playImg = findViewById(R.id.play_img);
        translateImg = findViewById(R.id.translate_img);
        roleHeadHr = findViewById(R.id.role_head_hr);
        showText = findViewById(R.id.show_text);
        replayImg = findViewById(R.id.play_my_voice_img);
        recoderButton = findViewById(R.id.record_img);
        bookPicImg = findViewById(R.id.book_pic_img);
    }

    @Override
    protected void initObj() {
        getBack();
        getLocationPlay();
        bean = (ContentBean) intent.getSerializableExtra("DIALLOG_CONTENT");
        Logs.w("bean = " + bean.getVideo());

        list = bean.getDialogs();
        Logs.w("flag = " + intent.getBooleanExtra("FLAG", false));
        // PicBookActivity sets FLAG after appending a repeat of the first dialog; removing the
        // last entry drops that repeat so each line appears once.
        if (intent.getBooleanExtra("FLAG", false)) {
            list.remove(list.size() - 1);
        }
        roleList = bean.getRole();

        ImageUtil.display(bookPicImg,
                Constants.BASE_URL_PIC +
                        bean.getPic() +
                        Constants.PIC_FALSE,
                ImageView.ScaleType.CENTER_CROP);
        // The head list is built from the dialog lines, not roleList, so a tapped index i is a
        // line index and is compared directly with currentPositionInt.
        adapter = new RoleHeadListAdapter(mContext, list);
        roleHeadHr.setAdapter(adapter);
        showText.setText("" + list.get(0).getEnglish());
        roleHeadHr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new pick cancels replay mode and hides the replay button until this run
                // reaches its end.
                replayImg.setVisibility(View.INVISIBLE);
                isPlay = false;
                selectPositionInt = i;
                currentPositionInt = 0;
                playPosition(currentPositionInt);
                Logs.w("onItemClick currentPositionInt = " + currentPositionInt);
                if (selectPositionInt == currentPositionInt) { //当前角色时录音
                    CustomToast.showToast(mContext, "请按住录音键，进行录音");
                } else { //播放原音
                    playEnglish(list.get(currentPositionInt).getVoice());
                }
            }
        });
        playImg.setOnClickListener(this);
        translateImg.setOnClickListener(this);
        replayImg.setOnClickListener(this);
        recoderButton.setOnRecoderButtonListener(new RecoderButton.RecoderButtonListener() {
            @Override
            public void onFinish(int mTime, String filePath) {
                Logs.w("filePath = " + filePath);
                // The file is stored on the current line; in the normal flow this is the user's
                // line, where the record prompt appeared.
                list.get(currentPositionInt).setMyVoice(filePath);
                // Stepping past the recorded line resumes the originals from the next line.
                currentPositionInt++;
                playPosition(currentPositionInt);
                if (currentPositionInt < list.size()) {
                    playEnglish(list.get(currentPositionInt).getVoice());
                } else {
                    replayImg.setVisibility(View.VISIBLE);
                    currentPositionInt = list.size() - 1;
                }
                Logs.w("recoder currentPositionInt = " + currentPositionInt);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_img:
                playEnglish(list.get(currentPositionInt).getVoice());
                break;
            case R.id.translate_img:
                // Only the current text changes here, but playEnglish and the completion handler
                // read translateBl, so later lines follow the same setting.
                if (translateBl) {
                    translateBl = false;
                    showText.setText("" + list.get(currentPositionInt).getEnglish());
                } else {
                    translateBl = true;
                    showText.setText(list.get(currentPositionInt).getEnglish() + "\n" +
                            list.get(currentPositionInt).getChinese());
                }
                break;
            case R.id.play_my_voice_img:
                // In replay mode the chain plays the stored recording at the user's line instead
                // of the original.
                isPlay = true;
                currentPositionInt = 0;
                if (selectPositionInt == currentPositionInt) {
                    playEnglish(list.get(currentPositionInt).getMyVoice());
                } else {
                    playEnglish(list.get(currentPositionInt).getVoice());
                }
                playPosition(currentPositionInt);
                break;
        }
    }

    /**
     * 播放音频
     */
    private void playEnglish(String dir) {
        playVoice(dir);
        if (translateBl) {
            showText.setText(list.get(currentPositionInt).getEnglish() + "\n" +
                    list.get(currentPositionInt).getChinese());
        } else {
            showText.setText("" + list.get(currentPositionInt).getEnglish());
        }
        // A MediaPlayer holds one completion listener, so each call replaces the last one. Each
        // completion advances one line and may call playEnglish again, which plays the dialogue
        // one line at a time.
        RecoderPlayer.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The index advances before any check and may now equal list.size(); that case is
                // handled below.
                currentPositionInt++;
                if (currentPositionInt < list.size()) {
                    if (translateBl) {
                        showText.setText(list.get(currentPositionInt).getEnglish() + "\n" +
                                list.get(currentPositionInt).getChinese());
                    } else {
                        showText.setText("" + list.get(currentPositionInt).getEnglish());
                    }
                }
                Logs.w("playEnglish currentPositionInt = " + currentPositionInt);
                // playPosition ignores an out-of-range index, so the last line stays highlighted
                // at the end.
                playPosition(currentPositionInt);
                if (isPlay) {
                    // During replay the user's line plays their own recording.
                    if (selectPositionInt == currentPositionInt) {
                        playEnglish(list.get(currentPositionInt).getMyVoice());
                    } else {
                        if (currentPositionInt < list.size()) {
                            playEnglish(list.get(currentPositionInt).getVoice());
                        } else {
                            // At the end of a replay the index is clamped to the last line, and
                            // the replay button is left as it was.
                            currentPositionInt = list.size() - 1;
                        }
                    }
                } else {
                    // Practice stops at the user's line: nothing plays, and the chain resumes only
                    // from the recorder's onFinish.
                    if (selectPositionInt == currentPositionInt) { //当前角色时录音
                        CustomToast.showToast(mContext, "请按住录音键，进行录音");
                    } else if (currentPositionInt < list.size()) {
                        playEnglish(list.get(currentPositionInt).getVoice());
                    } else {
                        replayImg.setVisibility(View.VISIBLE);
                        currentPositionInt = list.size() - 1;
                    }
                }
            }
        });
    }

    /**
     * 处理选框
     */
    private void playPosition(int position) {
        // Exactly one line is marked as playing and the whole list is pushed to the adapter; an
        // index at or past the end changes nothing.
        if (position < list.size()) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setPlay(true);
                } else {
                    list.get(i).setPlay(false);
                }

            }
            adapter.notifyItems(list);
        }

    }
}
