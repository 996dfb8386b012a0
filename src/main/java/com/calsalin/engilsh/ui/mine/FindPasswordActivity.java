/*
 * Runs a three-step password reset on one input field and one next button: phone number, then
 * verification code, then new password. The counter set tracks the step. onClick advances it, and
 * setSet either redraws the field and button for that step or sends a request. The phone, code and
 * password are collected into one LoginBody, and loadData posts it once the password passes its
 * length check.
 */
package com.calsalin.engilsh.ui.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.LoginBody;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    private TextView setOneText,setTwoText,setThreeText;
    private EditText findPasswordEdit;
    private ImageView findPasswordImg;
    /**
     * Step counter: 0 while asking for the phone, 1 once the code field is shown, 2 once a code is
     * accepted, and 3 or more at the password step.
     */
    private int set = 0;
    /**
     * Filled step by step: the phone after the code is sent, the verify code at step 2, and the
     * password at the last step. loadData sends all three together.
     */
    private LoginBody body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        init();
    }

    @Override
    protected void initViews() {
        getBack();
        setOneText = findViewById(R.id.set_one_text);
        setTwoText = findViewById(R.id.set_two_text);
        setThreeText = findViewById(R.id.set_three_text);
        findPasswordEdit = findViewById(R.id.find_password_edit);
        findPasswordImg = findViewById(R.id.find_password_img);
    }

    @Override
    protected void initObj() {
        body = new LoginBody();
        findPasswordImg.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        ObserverOnNextListener<BaseBean<TableListBean>> listener = new ObserverOnNextListener<BaseBean<TableListBean>>() {
            @Override
            public void onNext(BaseBean<TableListBean> data) {
                // Only reply code 1032 gets the success toast and closes the screen. Any other
                // code shows the server's info text.
                if (data.getCode().equals("1032")) {
                    CustomToast.showToast(mContext,"新密码设置成功");
                    finish();
                }else {
                    CustomToast.showToast(mContext,data.getInfo());
                }
            }
        };
        ApiMethods.setUserPassword(new MyObserver<BaseBean<TableListBean>>(mContext,listener), body);
    }

    /**
     * Requests a code for the number currently in the field. The counter advances only in the
     * reply, so a failed reply leaves the user on the phone step to try again.
     */
    private void getVerificationCode(){
        ObserverOnNextListener<BaseBean<TableListBean>> listener = new ObserverOnNextListener<BaseBean<TableListBean>>() {
            @Override
            public void onNext(BaseBean<TableListBean> data) {
                // Only code 1038 moves on. The phone number is stored from the field as it reads
                // when the reply arrives.
                if (data.getCode().equals("1038")){
                    // The reply to a second tap on next, after the first reply moved the step on,
                    // changes nothing.
                    if (set != 0) return;
                    body.setPhone(findPasswordEdit.getText().toString().trim());
                    set++;
                    setSet();
                    CustomToast.showToast(mContext,"验证码发生成功，请查收");
                }else {
                    CustomToast.showToast(mContext,data.getInfo());
                }
            }
        };
        ApiMethods.getVerificationCode(new MyObserver<BaseBean<TableListBean>>(mContext,listener),findPasswordEdit.getText().toString().trim());
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_password_img:   //下一步
                Logs.w("find_password_img");
                // At step 0 the counter is not raised here, so the tap just resends the code
                // request. From step 1 on, each tap moves one step forward before setSet runs.
                if (set >= 1){
                    set++;
                }
                setSet();
                break;
        }
    }

    /**
     * Acts on the step already set. Steps 1 and 2 clear the field, so it holds only the current
     * step's entry.
     */
    private void setSet(){
        switch (set){
            case 0:
                getVerificationCode();
                break;
            case 1:
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_set_two_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable drawableTwo = getResources().getDrawable(R.mipmap.ic_verification);
                drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
                setTwoText.setCompoundDrawables(null, drawable, null, null);
                findPasswordEdit.setCompoundDrawables(drawableTwo,null,null,null);
                findPasswordEdit.setText("");
                findPasswordEdit.setHint("请输入验证码");
                findPasswordImg.setBackgroundResource(R.mipmap.ic_sure);
                break;
            case 2:
                // A code shorter than 4 characters undoes the step increase. For example, a
                // 3-character code puts set back to 1, so the next tap tries step 2 again.
                if (findPasswordEdit.getText().toString().trim().length()<4){
                    CustomToast.showToast(mContext,"请输入至少4位的验证码");
                    set--;
                    return;
                }
                body.setVerifyCode(findPasswordEdit.getText().toString().trim());
                // From here the field masks its input, since it next holds the new password.
                findPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                drawable = getResources().getDrawable(R.mipmap.ic_set_three_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                drawableTwo = getResources().getDrawable(R.mipmap.bg_password);
                drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
                setThreeText.setCompoundDrawables(null, drawable, null, null);
                findPasswordEdit.setCompoundDrawables(drawableTwo,null,null,null);
                findPasswordEdit.setText("");
                findPasswordEdit.setHint("请输入6到20个字符");
                findPasswordImg.setBackgroundResource(R.mipmap.ic_submit);
                break;
            default:
                // A password outside 6 to 20 characters returns without lowering set, so each
                // retry raises it to 4, 5 and so on. Every value above 2 lands in this default
                // branch, so each retry repeats the same check.
                if (findPasswordEdit.getText().toString().trim().length()<6||
                        findPasswordEdit.getText().toString().trim().length()>20){
                    CustomToast.showToast(mContext,"密码为6到20位");
                    return;
                }
                body.setPassWord(findPasswordEdit.getText().toString().trim());
                loadData();
                break;
        }
    }
}
