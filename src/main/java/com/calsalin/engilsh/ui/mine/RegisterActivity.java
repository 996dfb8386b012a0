/*
 * Creates an account in two user-triggered steps: getVerificationCode sends the trimmed phone
 * number to request a code and reports success on reply code "1038", and loadData sends phone,
 * password and code once the password length passes a local check, closing the screen on code
 * "1031". Any other code shows the server's info text. The agreement link opens AboutActivity with
 * a title in the bundle, and the "already" button simply finishes this screen.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.service.ProgressObserver;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.LoginBody;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;

public class RegisterActivity extends BaseActivity {
    private EditText registerPhoneEdit;
    private EditText registerVerificationEdit;
    private ImageView registerSendCodeImg;
    private EditText registerPasswordEdit;
    private TextView registerUseAgreementText;
    private ImageView registerImg;
    private ImageView registerAlreadyImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    @Override
    protected void initViews() {
        getBack();
        registerPhoneEdit = findViewById(R.id.register_phone_edit);
        registerVerificationEdit = findViewById(R.id.register_verification_edit);
        registerSendCodeImg = findViewById(R.id.register_send_code_img);
        registerPasswordEdit = findViewById(R.id.register_password_edit);
        registerUseAgreementText = findViewById(R.id.register_user_agreement_text);
        registerImg = findViewById(R.id.register_img);
        registerAlreadyImg = findViewById(R.id.register_already_img);
    }

    /**
     * Wires all four clickable views to this activity; onClick tells them apart by id.
     */
    @Override
    protected void initObj() {
        registerSendCodeImg.setOnClickListener(this);
        registerUseAgreementText.setOnClickListener(this);
        registerImg.setOnClickListener(this);
        registerAlreadyImg.setOnClickListener(this);
    }

    /**
     * Runs from the register button; only the password is checked locally, while phone and code
     * are sent as typed after trimming.
     */
    @Override
    protected void loadData() {
        LoginBody body = new LoginBody();
        // Length is measured after trimming: "  abc12 " becomes "abc12" with 5 characters and is
        // rejected with a toast, while "abcdef" with 6 passes; 20 is the upper bound, inclusive.
        if (registerPasswordEdit.getText().toString().trim().length() >= 6 && registerPasswordEdit.getText().toString().trim().length() <= 20) {
            body.setPhone(registerPhoneEdit.getText().toString().trim());
            body.setPassWord(registerPasswordEdit.getText().toString().trim());
            body.setVerifyCode(registerVerificationEdit.getText().toString().trim());
            ObserverOnNextListener listener = new ObserverOnNextListener<BaseBean<TableListBean>>() {
                @Override
                public void onNext(BaseBean<TableListBean> bean) {
                    if (bean.getCode().equals("1031")) {
                        CustomToast.showToast(mContext, "注册成功");
                        // Closes this screen after a successful registration, returning to the
                        // activity that started it.
                        finish();
                    } else {
                        CustomToast.showToast(mContext, bean.getInfo());
                    }
                }
            };
            ApiMethods.setRegister(new ProgressObserver<BaseBean<TableListBean>>(mContext, listener), body);
        } else {
            CustomToast.showToast(mContext, "密码为6到20位");
        }
    }

    /**
     * Sends the current trimmed phone field, even when it is empty; the reply decides the toast
     * shown.
     */
    private void getVerificationCode() {
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseBean<TableListBean>>() {
            @Override
            public void onNext(BaseBean<TableListBean> bean) {
                // Logs the raw code and info before the result is judged.
                Logs.w("onNext: " + bean.getCode());
                Logs.w("onNext: " + bean.getInfo());
                // Only "1038" is treated as a sent code; any other reply shows the server's text.
                if (bean.getCode().equals("1038")) {
                    CustomToast.showToast(mContext, "验证码发生成功，请及时查收");
                } else {
                    CustomToast.showToast(mContext, bean.getInfo());
                }
            }
        };
        ApiMethods.getVerificationCode(new MyObserver<BaseBean<TableListBean>>(mContext, listener), registerPhoneEdit.getText().toString().trim());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This screen handles no messages and returns false.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_send_code_img:
                getVerificationCode();
                break;
            case R.id.register_user_agreement_text:
                // The agreement title goes under key "name" in the bundle passed to AboutActivity.
                Bundle bundle = new Bundle();
                bundle.putString("name", "用户使用协议");
                Go(AboutActivity.class, bundle, false);
                break;
            case R.id.register_img:
                loadData();
                break;
            case R.id.register_already_img:
                // Finishes without registering, returning to the previous screen.
                finish();
                break;
        }
    }
}
