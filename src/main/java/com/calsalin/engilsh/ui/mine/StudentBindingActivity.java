/*
 * Lets a logged-in user bind a student record by entering a name and a number, and shows the
 * user's avatar when one is known. A tap on the bind button or on the save icon in the title bar
 * calls loadData, which reads both fields at that moment and sends them with accessToken. The
 * reply then either shows a success toast and closes the screen, or shows the server's own
 * message.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.utils.ImageUtil;

public class StudentBindingActivity extends BaseActivity {
    private ImageView headImg;
    private EditText nameEdit;
    private EditText numberEdit;
    private TextView bindingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_binding);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        getRigth();
        headImg = findViewById(R.id.head_img);
        nameEdit = findViewById(R.id.name_edit);
        numberEdit = findViewById(R.id.number_edit);
        bindingText = findViewById(R.id.binding_text);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("绑定学生信息");
        bindingText.setOnClickListener(this);
        textRight.setBackgroundResource(R.mipmap.ic_save);
        rightLL.setOnClickListener(this);
        // userBean may be null or have no head image; in either case headImg keeps its layout
        // image. The URL is BASE_URL_HEAD_PIC, then the stored image name, then PIC_FALSE.
        if (userBean != null && !TextUtils.isEmpty(userBean.getHeadImg())) {
            ImageUtil.displayHead(headImg, Constants.BASE_URL_HEAD_PIC +
                    userBean.getHeadImg() + Constants.PIC_FALSE, true);
        }
    }

    @Override
    protected void loadData() {
        // Code "1061" is the only success code; any other code shows the server's info text and
        // leaves the form open for another try. tokenDue gets the code on both paths, after the
        // toast.
        ObserverOnNextListener<BaseBean<TableListBean>> listener = new ObserverOnNextListener<BaseBean<TableListBean>>() {
            @Override
            public void onNext(BaseBean<TableListBean> data) {

                if (data.getCode().equals("1061")) {
                    CustomToast.showToast(mContext, "学员信息绑定成功");
                    finish();
                } else {
                    CustomToast.showToast(mContext, data.getInfo());
                }

                tokenDue(data.getCode());
            }
        };
        // The fields are read when this call is built, so each tap sends the current text, whether
        // empty or not.
        ApiMethods.setBindingStu(new MyObserver<BaseBean<TableListBean>>(mContext, listener),
                accessToken, nameEdit.getText().toString(), numberEdit.getText().toString());
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the bind button and the title-bar save area send the same request.
            case R.id.binding_text:
            case R.id.title_right_ll:
                loadData();
                break;
        }
    }
}
