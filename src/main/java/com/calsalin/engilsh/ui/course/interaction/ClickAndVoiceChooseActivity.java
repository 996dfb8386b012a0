/*
 * Runs a listen-and-pick exercise: a horizontal row of trumpet items plays English words, and the
 * child then taps the matching object in a picture page shown in a WebView. Tapping a trumpet
 * stores its position in currentPositionInt and plays that entry's voice. The page reports a
 * tapped object through a JavaScript alert carrying its index, and onJsAlert compares that index
 * with the stored position to play the right or wrong sound through PlayNativeVoiceUtil. The voice
 * list of the ClickVoiceChooseBean passed as CONTENT feeds both the adapter and the playback, so
 * trumpet positions and page indices must follow the same list order.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syroro.base.utils.Logs;
import com.syroro.base.widget.HorizontalListView;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.course.interaction.ItemInteractionChooseListAdapter;
import com.calsalin.engilsh.bean.course.interaction.ClickVoiceChooseBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.PlayNativeVoiceUtil;

public class ClickAndVoiceChooseActivity extends BasePlayMP3Activity {
    private WebView clickWebview;
    private TextView showText;
    private HorizontalListView trumpetHr;

    private ItemInteractionChooseListAdapter adapter;

    private ClickVoiceChooseBean clickVoiceChooseBean;
    /**
     * -1 means no trumpet has been tapped yet, and the answer check treats it as a wrong answer.
     */
    private int currentPositionInt = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_and_voice_choose);

        init();
    }

    @Override
    protected void initViews() {
        getBack();
        showText = findViewById(R.id.show_text);
        clickWebview = findViewById(R.id.click_webview);
        trumpetHr = findViewById(R.id.trumpet_hr);
    }

    @Override
    protected void initObj() {
        getLocationPlay();

        intent.getStringExtra("NAME");
        showText.setText("点击图片上的喇叭选择相应物品");
        clickVoiceChooseBean = (ClickVoiceChooseBean) intent.getSerializableExtra("CONTENT");

        adapter=new ItemInteractionChooseListAdapter(mContext,clickVoiceChooseBean.getVoiceList());
        trumpetHr.setAdapter(adapter);

        clickWebview.loadUrl(clickVoiceChooseBean.getUrl());//加载图片容器
        WebSettings webSettings = clickWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置单列显示
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕

        clickWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logs.w("onJsAlert message = " + message);
                // After the third trumpet is tapped, currentPositionInt is 2, so an alert of "2"
                // counts as correct and "1" as wrong. The -1 test stops a page message of "-1"
                // from matching before any trumpet was tapped.
                if(currentPositionInt!=-1&&currentPositionInt==Integer.parseInt(message)){
                    PlayNativeVoiceUtil.playSound(true, mContext);
                }else {
                    PlayNativeVoiceUtil.playSound(false, mContext);
                }
                result.confirm();
                return true;
            }
        });

        trumpetHr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is kept until another trumpet is tapped, so several taps on the
                // page are checked against the one word heard.
                currentPositionInt=position;
                playEnglish(clickVoiceChooseBean.getVoiceList().get(position).getVoice());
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
    }

    /**
     * 播放英文
     */
    private void playEnglish(String dir) {
        playVoice(dir);
    }
}
