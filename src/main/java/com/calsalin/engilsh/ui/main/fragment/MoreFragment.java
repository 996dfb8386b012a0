/*
 * Shows a questionnaire web page in a WebView under the tab title. It has no server calls or click
 * handling of its own, and although it extends BaseMoreFragment it never calls getMore.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calsalin.engilsh.R;

public class MoreFragment extends BaseMoreFragment {

    private WebView webview;


    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_main_more, null);
        init();
        return mContentView;
    }

    @Override
    protected void initViews() {
        getTittle();
        webview = mContentView.findViewById(R.id.webview);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("问卷调查");
        webview.loadUrl("https://wj.qq.com/s/1636353/02f4/");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        // Single-column layout reflows page content to fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);      //自适应屏幕大小
        webSettings.setDomStorageEnabled(true);      //开启本地DOM存储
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
