/*
 * Sends the user's feedback text to the server together with details about the device. The submit
 * button goes through onClick to loadData. loadData checks the text, fills the single FeedBackBody
 * created in initObj, and posts it through a ProgressObserver. A success reply closes the screen;
 * any other reply shows the server's message.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.service.ProgressObserver;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.DeviceUtil;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.FeedBackBody;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private TextView submitText;
    private EditText feedbackEdit;
    /**
     * Created once and reused. Each submit overwrites every field it sets, so a retry after a
     * failed reply sends the latest text.
     */
    private FeedBackBody body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        feedbackEdit = findViewById(R.id.feedback_edit);
        submitText = findViewById(R.id.submit_text);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("意见反馈");
        body = new FeedBackBody();
    }

    @Override
    protected void loadData() {
        // Text that is empty, or only whitespace, is rejected with a toast and no request is made.
        if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())){
            CustomToast.showToast(mContext,"反馈内容不能为空");
        }else {
            // The trimmed text is stored, so leading and trailing spaces are never sent.
            body.setDescription(feedbackEdit.getText().toString().trim());
            body.setBrandName(DeviceUtil.getPhoneBrand());
            body.setEquipmentOS("1");
            body.setEquipmentType(DeviceUtil.getPhoneModel());
            body.setIMEI(DeviceUtil.getDeviceId(mContext));
            // Joins the app version name and the Android build version into one string of the form
            // app:<name>  android:<build>.
            body.setProductVerNo("app:" + DeviceUtil.getVersionName(mContext) + "  android:"
                    + DeviceUtil.getBuildVersion());
            body.setFeedBack("问题");
            body.toString();
            ObserverOnNextListener<BaseBean<TableListBean>> listener = new ObserverOnNextListener<BaseBean<TableListBean>>() {
                @Override
                public void onNext(BaseBean<TableListBean> data) {
                    // Only code "0" counts as success and closes the screen. Otherwise the screen
                    // stays open with the text in place, so the user can submit again.
                    if (data.getCode().equals("0")){
                        CustomToast.showToast(mContext,"意见反馈成功");
                        finish();
                    }else {
                        CustomToast.showToast(mContext,data.getInfo());
                    }
                }
            };
            ApiMethods.setUserFeedBack(new ProgressObserver<BaseBean<TableListBean>>(mContext, listener), accessToken, body);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_text:
                Logs.w("submit_text");
                loadData();
                break;
        }
    }
}
