/*
 * Shows an interactive picture page in a WebView and speaks the English for whatever part of the
 * picture the child taps. The page reports a tap by calling JavaScript alert with an index.
 * onJsAlert catches that alert, looks the index up in the voice list of the ClickVoiceBean
 * received under the CONTENT extra, and hands that entry's voice path to playVoice from the base
 * class. initObj uses showText and clickWebview, so initViews must have run before it.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.interaction.ClickVoiceBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;

/**
 * 点击图片听取对应的英文
 */
public class ClickAndVoiceActivity extends BasePlayMP3Activity{
    private WebView clickWebview;
    private TextView showText;

    private ClickVoiceBean clickVoiceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_and_voice);

        init();
    }
    @Override
    protected void initViews() {
        getBack();
        showText = findViewById(R.id.show_text);
        clickWebview = findViewById(R.id.click_webview);
    }

    @Override
    protected void initObj() {
        getLocationPlay();

        intent.getStringExtra("NAME");
        showText.setText("点击图片内容并跟读");
        clickVoiceBean = (ClickVoiceBean) intent.getSerializableExtra("CONTENT");
        clickWebview.loadUrl(clickVoiceBean.getUrl());//加载图片容器
        WebSettings webSettings = clickWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置单列显示
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕

        clickWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logs.w("onJsAlert message = " + message);

                // The alert text must be a decimal index into the voice list: "2" plays the third
                // entry's voice, and text that is not a number makes parseInt throw.
                playEnglish(clickVoiceBean.getVoiceList().get(Integer.parseInt(message)).getVoice());
                // Returning true tells the WebView the alert is handled, so no dialog appears, and
                // confirm() lets the page's alert call return.
                result.confirm();
                return true;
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
