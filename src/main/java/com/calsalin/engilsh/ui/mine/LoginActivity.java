/*
 * Signs a user in with phone and password in two chained requests: loadData sends the trimmed
 * credentials, and on reply code "1010" keeps the returned access token and calls getUserInfo,
 * which fetches the user with that token. On code "0" the first returned user row is cached under
 * "USER_BEAN" and MainActivity is opened. Any other code in either step shows the server's info
 * text and leaves the user on this screen. initObj decides from the cached config whether
 * registration is offered and asks for runtime permissions under request code 1.
 */
package com.calsalin.engilsh.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.service.ProgressObserver;
import com.syroro.base.utils.ACache;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.ConfigBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.LoginBean;
import com.calsalin.engilsh.bean.mine.LoginBody;
import com.calsalin.engilsh.bean.mine.UserBean;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.ui.main.MainActivity;

/**
 * Login screen; the three clickable views share this activity as their click listener and are told
 * apart by id in onClick.
 */
public class LoginActivity extends BaseActivity {
    private EditText loginPhoneEdit;
    private EditText loginPasswordEdit;
    private TextView loginForgetPasswordText;
    private ImageView loginImg;
    private ImageView loginRegisterImg;
    /**
     * Config object read from the cache in initObj; only its register flag is used.
     */
    private ConfigBean configBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    @Override
    protected void initViews() {
        getBack();
        loginPhoneEdit = findViewById(R.id.login_phone_edit);
        loginPasswordEdit = findViewById(R.id.login_password_edit);
        loginForgetPasswordText = findViewById(R.id.login_forget_password_text);
        loginImg = findViewById(R.id.login_img);
        loginRegisterImg = findViewById(R.id.login_register_img);

    }

    /**
     * Uses the views found in initViews, so those fields must already be set when this runs.
     */
    @Override
    protected void initObj() {
        loginImg.setOnClickListener(this);
        loginRegisterImg.setOnClickListener(this);
        loginForgetPasswordText.setOnClickListener(this);
        // The cached object under "CONFIGBEAN" is cast to ConfigBean; when its getOpenRegister
        // flag is false the register button is removed from the layout with GONE, so it neither
        // shows nor takes space.
        configBean = (ConfigBean) ACache.get(mContext).getAsObject("CONFIGBEAN");
        if (!configBean.getOpenRegister()) {
            loginRegisterImg.setVisibility(View.GONE);
        }
        // Request code 1 is the value matched in permissionSuccess below.
        requestPermission(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

    }

    /**
     * Runs only from the login button; it sends whatever the fields hold, with no local check for
     * empty phone or password.
     */
    @Override
    protected void loadData() {
        LoginBody body = new LoginBody();
        // Both values are trimmed, so "  138 " is sent as "138".
        body.setPhone(loginPhoneEdit.getText().toString().trim());
        body.setPassWord(loginPasswordEdit.getText().toString().trim());
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseBean<LoginBean>>() {
            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                // Only the string "1010" counts as a successful login here.
                if (bean.getCode().equals("1010")) {
                    accessToken = bean.getData().getUserLogin().getAccessToken();
                    // The token is kept in the inherited field and also saved under
                    // "ACCESS_TOKEN". getUserInfo sends the field value, so it must be set first.
                    SharedPreferencesUtils.putString(mContext, "ACCESS_TOKEN", accessToken);
                    getUserInfo();
                } else {
                    CustomToast.showToast(mContext, bean.getInfo());
                }
            }
        };
        // The reply is delivered to listener.onNext.
        ApiMethods.getAccessToken(new MyObserver<BaseBean<LoginBean>>(mContext, listener), body);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false because this screen handles no messages.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Views not listed here fall through without any action.
        switch(v.getId()){
            case R.id.login_forget_password_text:
                // Forgot-password and register are opened with false, while a finished login opens
                // MainActivity with true.
                Go(FindPasswordActivity.class, false);
                break;
            case R.id.login_img:
                loadData();
                break;
            case R.id.login_register_img:
                Go(RegisterActivity.class, false);
                break;
        }
    }


    @Override
    public void permissionSuccess(int requestCode) {
        // The base implementation runs first; code 1 here only writes a log line.
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 1:
                Logs.w("获取权限返回");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Second login step: needs accessToken already set by the login callback, because it sends
     * that field as the request parameter.
     */
    private void getUserInfo() {
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseBean<TableListBean<UserBean>>>() {
            @Override
            public void onNext(BaseBean<TableListBean<UserBean>> bean) {
                if (bean.getCode().equals("0")) {
                    // Only row 0 of the returned table is taken as the logged-in user; it goes
                    // into the inherited userBean field and into the cache under "USER_BEAN".
                    userBean = bean.getData().getTable().get(0);
                    ACache.get(mContext).put("USER_BEAN", userBean);
                    CustomToast.showToast(mContext, "登录成功");
                    Go(MainActivity.class, true);
                } else {
                    CustomToast.showToast(mContext, bean.getInfo());
                }
            }
        };
        // The token passed is the inherited field just assigned in loadData's callback.
        ApiMethods.getUserInfo(new ProgressObserver<BaseBean<TableListBean<UserBean>>>(mContext, listener), accessToken);
    }
}
