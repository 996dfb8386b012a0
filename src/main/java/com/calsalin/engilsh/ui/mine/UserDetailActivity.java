/*
 * Shows the user's account details read-only, lets the title-bar icon switch them into an editable
 * form, and sends the edited values to the server. loadData copies userBean into the views and
 * into userBody; saveUserInfo later refills userBody from the views and uploads it. isEdit records
 * which mode the title icon is in. A tap on the head area lets the user pick and crop an image;
 * the image is encoded to Base64 into fileBoby and uploaded at once, whatever the edit mode.
 */
package com.calsalin.engilsh.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.service.ProgressObserver;
import com.syroro.base.utils.Base64Util;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.FileBean;
import com.calsalin.engilsh.bean.mine.FileBoby;
import com.calsalin.engilsh.bean.mine.UserBody;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.utils.DateUtil;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.widget.date.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserDetailActivity extends BaseActivity {

    private TextView userPhoneText;
    private RelativeLayout headRl;
    private ImageView headImg;
    private TextView userNameText;
    private TextView userDatebrityText;
    private EditText userAddressEdit;
    private EditText userNameEdit;
    private CheckBox userSexCb;
    /**
     * Holds the last cropped image; getPic's crop callback builds a new one just before uploadHead
     * reads it.
     */
    private FileBoby fileBoby;
    private UserBody userBody;
    /**
     * False means read-only with the edit icon, true means editable with the save icon. It goes
     * back to false only when a save succeeds.
     */
    private Boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        getRigth();
        userPhoneText = findViewById(R.id.user_phone_text);
        headRl = findViewById(R.id.head_rl);
        headImg = findViewById(R.id.head_img);
        userNameText = findViewById(R.id.user_name_text);
        userDatebrityText = findViewById(R.id.user_datebrity_text);
        userAddressEdit = findViewById(R.id.user_address_edit);
        userNameEdit = findViewById(R.id.user_name_edit);
        userSexCb = findViewById(R.id.user_sex_cb);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("帐号信息");
        headRl.setOnClickListener(this);
        userPhoneText.setOnClickListener(this);
        textRight.setBackgroundResource(R.mipmap.ic_edit);
        rightLL.setOnClickListener(this);

        // Called here, after the listeners are set, so the views hold the user's values before any
        // edit can start.
        loadData();
    }

    @Override
    protected void loadData() {
        // userBean must be set before this screen opens, since its getters are called here with no
        // null check.
        if (!TextUtils.isEmpty(userBean.getHeadImg())) {
            ImageUtil.displayHead(headImg, Constants.BASE_URL_HEAD_PIC +
                    userBean.getHeadImg() + Constants.PIC_FALSE, true);
        }
        userBody = new UserBody();
        String name = (!TextUtils.isEmpty(userBean.getName())) ? userBean.getName() : "";
        userNameText.setText(name);
        userNameEdit.setText(name);
        userPhoneText.setText((!TextUtils.isEmpty(userBean.getPhone())) ?
                userBean.getPhone() : "");
        String address = (!TextUtils.isEmpty(userBean.getAddress())) ? userBean.getAddress() : "";
        userAddressEdit.setText(address);
        // The label shows the birthday reformatted by getYMDDate using the yyyy/MM/dd HH:mm
        // pattern, while userBody keeps the raw string as received.
        String birthday = (!TextUtils.isEmpty(userBean.getBirthday())) ? userBean.getBirthday() : "";
        if (TextUtils.isEmpty(userBean.getBirthday())) {
            userDatebrityText.setText("");
            userBody.setBirthday("");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
            userDatebrityText.setText(DateUtil.getYMDDate(userBean.getBirthday(), sdf));
            userBody.setBirthday(birthday);
        }
        userBody.setName(name);
        userBody.setAddress(address);
        // An empty sex or "0" gives a checked box and sex 0; any other value, such as "1" or "2",
        // gives an unchecked box and sex 1. saveUserInfo maps the box back the same way.
        if (!TextUtils.isEmpty(userBean.getSex()) && !userBean.getSex().equals("0")) {
            userSexCb.setChecked(false);
            userBody.setSex(1);
        } else {
            userSexCb.setChecked(true);
            userBody.setSex(0);
        }

        // The screen always starts read-only, which matches the initial isEdit value of false.
        forbidEdit();
    }

    /**
     * Focus is turned off for both key and touch, so the EditTexts take no input; clearing the
     * date label's listener stops the picker from opening.
     */
    private void forbidEdit() {
        userNameEdit.setFocusable(false);
        userNameEdit.setFocusableInTouchMode(false);
        userDatebrityText.setOnClickListener(null);
        userAddressEdit.setFocusable(false);
        userAddressEdit.setFocusableInTouchMode(false);
        userSexCb.setClickable(false);
    }

    /**
     * Exactly reverses forbidEdit; if the two drift apart, a field stays editable in read-only
     * mode or stays locked in edit mode.
     */
    private void edit() {
        userNameEdit.setFocusable(true);
        userNameEdit.setFocusableInTouchMode(true);
        userDatebrityText.setOnClickListener(this);
        userAddressEdit.setFocusable(true);
        userAddressEdit.setFocusableInTouchMode(true);
        userSexCb.setClickable(true);
    }

    private void uploadHead() {
        ObserverOnNextListener<BaseBean<FileBean>> listener = new ObserverOnNextListener<BaseBean<FileBean>>() {
            @Override
            public void onNext(BaseBean<FileBean> data) {
                // Code "1082" means success; the new image is then shown from the path the server
                // returns, with the same prefix and suffix as in loadData. tokenDue receives every
                // code.
                if (data.getCode().equals("1082")) {
                    CustomToast.showToast(mContext, "头像上传成功");
                    ImageUtil.displayHead(headImg, Constants.BASE_URL_HEAD_PIC +
                            data.getData().getFile().getFilePath() + Constants.PIC_FALSE, true);
                } else {
                    CustomToast.showToast(mContext, data.getInfo());
                }
                tokenDue(data.getCode());
            }
        };
        // fileBoby must already be filled in; the crop callback in getPic, the only caller, sets
        // it just before this runs.
        ApiMethods.setUserHeadImg(new ProgressObserver<BaseBean<FileBean>>(mContext, listener),
                accessToken, "UserHeadImg", "1", fileBoby);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_rl:
                Logs.w("user_head_text");
                getPic();
                break;
            case R.id.user_datebrity_text:
                Logs.w("user_datebrity_text");
                initDatePicker();
                break;
            case R.id.title_right_ll:
                // The first tap enters edit mode and swaps in the save icon; later taps save. If a
                // save fails, isEdit stays true and the form stays editable for a retry.
                if (isEdit) {
                    saveUserInfo();
                } else {
                    isEdit = true;
                    textRight.setBackgroundResource(R.mipmap.ic_save);
                    edit();
                }
                break;
        }
    }

    private void getPic() {
        RxGalleryFinalApi instance = RxGalleryFinalApi.getInstance(this);
        instance.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                Logs.i("只要选择图片就会触发");
            }
        }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                Logs.w("裁剪完成" + t.toString());
                String path = t.toString();
                fileBoby = new FileBoby();
                // The extension is the text after the last dot, so /a/b.jpg gives jpg. With no
                // dot, lastIndexOf returns -1 and the whole path is used.
                String ext = path.substring(path.lastIndexOf(".") + 1);
                Logs.w("ext = " + ext);
                fileBoby.setExtension(ext);
                // If encoding throws, no upload is sent and the user is told.
                try {
                    fileBoby.setBase64(Base64Util.encodeBase64File(path));
                    fileBoby.setId(1);
                    uploadHead();
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.showToast(mContext, "头像上传失败");
                }
            }

            @Override
            public boolean isActivityFinish() {
                Logs.i("返回false不关闭，返回true则为关闭");
                return true;
            }
        });
    }


    /**
     * A new picker is created each time initDatePicker runs.
     */
    private CustomDatePicker customDatePicker;

    private void initDatePicker() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Opening the picker writes today's date to an empty label first, so that value stays if
        // no date is picked. A birthday already shown stays.
        String now = sdf.format(new Date());
        if (TextUtils.isEmpty(userDatebrityText.getText())) userDatebrityText.setText(DateUtil.getYMDDate(now, sdf));
        // The range runs from 1900-01-01 00:00 to the current minute, and the picker opens at now;
        // time-of-day selection is hidden and the wheels do not wrap around.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                Logs.w("time = " + time);
                // The picked time goes through the same sdf pattern that formatted the range
                // bounds before it reaches the label.
                userDatebrityText.setText(DateUtil.getYMDDate(time, sdf));
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(now);
    }


    private void saveUserInfo() {
        userBody.setName(userNameEdit.getText().toString());
        userBody.setAddress(userAddressEdit.getText().toString());
        // The birthday sent is the label text, which getYMDDate has already reformatted, not the
        // raw string that loadData stored.
        userBody.setBirthday(userDatebrityText.getText().toString());
        if (userSexCb.isChecked()) {
            userBody.setSex(0);
        } else {
            userBody.setSex(1);
        }
        ObserverOnNextListener<BaseBean<TableListBean>> listener = new ObserverOnNextListener<BaseBean<TableListBean>>() {
            @Override
            public void onNext(BaseBean<TableListBean> data) {

                // Here success is code "0", unlike the other call in this file, and only then does
                // the screen go back to read-only. Only the name label needs a refresh, since the
                // other fields are edited in place.
                if (data.getCode().equals("0")) {
                    userNameText.setText(userNameEdit.getText().toString());
                    isEdit = false;
                    textRight.setBackgroundResource(R.mipmap.ic_edit);
                    forbidEdit();
                    CustomToast.showToast(mContext, "帐号信息保存成功");
                } else {
                    CustomToast.showToast(mContext, data.getInfo());
                }
            }
        };
        // userBody is the object created in loadData and refilled from the views just above.
        ApiMethods.setUserInfo(new ProgressObserver<BaseBean<TableListBean>>(mContext, listener), accessToken, userBody);
    }
}
