/*
 * Base for the app's screens. onCreate only stores the activity as mContext; a subclass must then
 * call init, which builds the Handler, loads the title font, reads the stored token and cached
 * UserBean, and runs initViews and initObj. Title helpers bind the shared title bar. It also sends
 * an expired-token code to login, requests only missing permissions and reports grants through
 * permissionSuccess, and starts screens with a fade.
 */
package com.calsalin.engilsh.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.ACache;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.mine.UserBean;
import com.calsalin.engilsh.ui.mine.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：BaseActivity
 */
public abstract class BaseActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {
    protected Handler handler;
    protected Activity mContext;
    protected Typeface tf;
    protected TextView titleTxt;
    protected TextView textRight;
    protected LinearLayout rightLL;
    protected String accessToken = "";
    protected UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected void init() {
        // The activity itself is the callback, so subclasses handle messages in handleMessage.
        handler = new Handler(this);
        String fontPath = "fonts/taijijian.ttf";
        tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);
        accessToken = SharedPreferencesUtils.getString(mContext, Constants.ACCESS_TOKEN, "");
        userBean = (UserBean) ACache.get(mContext).getAsObject(Constants.USER_BEAN);
        // initViews runs before initObj, so objects set up in initObj can use views that are
        // already found.
        initViews();
        initObj();
    }

    protected abstract void initViews();

    protected abstract void initObj();

    protected abstract void loadData();

    protected void getTittle() {
        titleTxt = findViewById(R.id.title_name);
        titleTxt.setTypeface(tf);
    }

    protected void getBack() {
        findViewById(R.id.title_back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void getRigth() {
        rightLL = findViewById(R.id.title_right_ll);
        textRight = findViewById(R.id.title_right_text);
        rightLL.setOnClickListener(this);
    }

    public void tokenDue(String code) {//token过期
        // Only a code equal to TOKEN_DUE_CODE acts. A code that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(code) == Constants.TOKEN_DUE_CODE) {
            // The token is cleared before leaving, so the next init on any screen reads an empty
            // token.
            SharedPreferencesUtils.putString(mContext, Constants.ACCESS_TOKEN, "");
            CustomToast.showToast(mContext, "登录信息过期，请重新登录");
            Go(LoginActivity.class, true);
        }
    }

    public void requestPermission(String[] permissions, int requestCode) {
        List<String> needs = new ArrayList<>();
        // Only permissions not yet granted are asked for. For example, asked for camera and audio
        // with camera already granted, only audio is requested.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needs.add(permission);
            }
        }
        if (needs.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, needs.toArray(new String[needs.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result returns here, and permissionSuccess is not called. An empty
        // grantResults array passes the loop and counts as success.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        permissionSuccess(requestCode);
    }

    public void permissionSuccess(int requestCode) {
    }

    public void Go(Class<?> cls, Bundle bundle, Boolean isFinish) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        startActivity(intent);
        if (isFinish) finish();
        // The fade must follow startActivity and finish to take effect on this transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); //淡入淡出动画
    }

    public void Go(Class<?> cls, Boolean isFinish) {
        Go(cls, null, isFinish);
    }

    public void exit() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops pending messages and callbacks so none run on a destroyed activity. handler
        // is null if init never ran.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
