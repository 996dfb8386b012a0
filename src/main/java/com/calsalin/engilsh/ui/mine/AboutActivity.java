/*
 * Shows one of two server HTML pages in a WebView, picked from the title text passed in the
 * launching intent under "name". initViews finds the title, back button and WebView. initObj uses
 * those views, so it must run after initViews; it sets the title and loads the page.
 */
package com.calsalin.engilsh.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.common.BaseActivity;

/**
 *关于我们
 */
public class AboutActivity extends BaseActivity {



    private WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initObj() {
        Intent intent = getIntent();
        titleTxt.setText(intent.getStringExtra("name"));
        // Only the exact title "关于我们" loads about.html. Any other value loads service.html,
        // including a missing extra, which leaves the title empty.
        if (titleTxt.getText().equals("关于我们")){
            webview.loadUrl(Constants.BASE_MP3 + "App/about.html");
        }else {
            webview.loadUrl(Constants.BASE_MP3 + "App/service.html");
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }
}
