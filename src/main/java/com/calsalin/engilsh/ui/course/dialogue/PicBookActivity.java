/*
 * Plays a dialogue as a page-turning picture book with one DialogBean per page, and sounds each
 * page's voice as it is shown. initObj takes the bean from the Intent, appends a repeat of the
 * first dialog as an extra final page, and plays page 0. Each later turn updates
 * currentPositionInt and plays that page. Turning onto the extra final page instead opens
 * RolePlayActivity with FLAG true, and that screen then drops the last dialog. The buttons act on
 * currentPositionInt, so they always refer to the page last turned to.
 */
package com.calsalin.engilsh.ui.course.dialogue;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.course.dialogue.PageWidgetAdapter;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.bean.course.dialogue.DialogBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.widget.PageWidget;

import java.util.List;

/**
 * 对话播放界面
 */
public class PicBookActivity extends BasePlayMP3Activity {

    /**
     * 图书
     */
    private PageWidget pageWidget;
    /**
     * 播放器
     */
    private ImageView playImg;
    /**
     * 下一页
     */
    private ImageView nextImg;
    /**
     * 翻译
     */
    private ImageView translateImg;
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
    private PageWidgetAdapter adapter;
    /**
     * 是否显示翻译
     */
    private boolean translateBl = false;
    /**
     * 当前播放文件
     */
    private int currentPositionInt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_book);

        init();
    }

    @Override
    protected void initViews() {
        pageWidget = findViewById(R.id.page_widget);
        playImg = findViewById(R.id.play_img);
        nextImg = findViewById(R.id.next_img);
        translateImg = findViewById(R.id.translate_img);

        getBack();
    }

    @Override
    protected void initObj() {
        getLocationPlay();
        bean = (ContentBean) intent.getSerializableExtra("DIALLOG_CONTENT");
        Logs.w("bean = " + bean.getVideo());

        list = bean.getDialogs();
        // This adds one page past the real dialogs: with three dialogs the list has four entries,
        // and reaching index 3 triggers the hand-off below instead of audio.
        list.add(bean.getDialogs().get(0));
        adapter = new PageWidgetAdapter(mContext, list);
        pageWidget.setAdapter(adapter, 0);
        playVoice(list.get(currentPositionInt).getVoice());
        pageWidget.setOnPageTurnListener(new PageWidget.OnPageTurnListener() {
            @Override
            public void onTurn(int count, int currentPage) {
                // The page is stored before the check, so the play and translate buttons use the
                // page just reached.
                currentPositionInt = currentPage;
                Logs.w("count = " + count + " currentPage = " + currentPage);
                // currentPage is zero-based, so this holds only on the appended last page.
                if (currentPage+1 == list.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DIALLOG_CONTENT", bean);
                    bundle.putString("DIR", PicBookActivity.this.dir);
                    // FLAG true tells RolePlayActivity to remove the last dialog, undoing the
                    // append made in initObj.
                    bundle.putBoolean("FLAG", true);
                    Go(RolePlayActivity.class, bundle, true);
                } else {
                    playVoice(list.get(currentPositionInt).getVoice());
                }
            }
        });
        playImg.setOnClickListener(this);
        translateImg.setOnClickListener(this);
        nextImg.setOnClickListener(this);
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
                playVoice(list.get(currentPositionInt).getVoice());
                break;
            case R.id.translate_img:
                // Translation is a flag on each dialog, so only the current page flips.
                list.get(currentPositionInt).setTranslate(!list.get(currentPositionInt).getTranslate());
                adapter.setItems(list);
                // Resetting the adapter at currentPositionInt redraws the page with the new flag
                // and stays on the same page.
                pageWidget.setAdapter(adapter, currentPositionInt);
                break;
            case R.id.next_img:
                Logs.w("next_img");
                break;
        }
    }
}
