/*
 * Runs the profile tab, showing the signed-in user's name, avatar and score labels and linking to
 * courses, schools, messages, settings and student binding. On each resume setUser reloads the
 * access token from shared preferences and paints the held userBean. When a token exists, loadData
 * then fetches the user, caches it under USER_BEAN and repaints. The course and school rows
 * require a token and fetch lists from the server, opening a list screen on success or the binding
 * screen on code -1061. Every server response code is also passed to the inherited tokenDue.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.ACache;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.bean.mine.DisciplineBean;
import com.calsalin.engilsh.bean.mine.SchoolBean;
import com.calsalin.engilsh.bean.mine.UserBean;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.ui.mine.CourseListActivity;
import com.calsalin.engilsh.ui.mine.LoginActivity;
import com.calsalin.engilsh.ui.mine.MessageActivity;
import com.calsalin.engilsh.ui.mine.SchoolActivity;
import com.calsalin.engilsh.ui.mine.SettingActivity;
import com.calsalin.engilsh.ui.mine.StudentBindingActivity;
import com.calsalin.engilsh.ui.mine.UserDetailActivity;
import com.calsalin.engilsh.utils.ImageUtil;

import java.io.Serializable;

public class MineFragment extends BaseMoreFragment {

    private ImageView headImg;
    private TextView myNameText;
    private TextView myPowerText;
    private TextView mySynthesizeText;
    private TextView myHearText;
    private TextView myReadText;
    private TextView myWriteText;
    private TextView myRankingText;
    private TextView myCourseText;
    private TextView mySchoolText;
    private TextView myMessageText;
    private TextView mySettingText;
    private RelativeLayout headRl;
    private LinearLayout bindingLl;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_main_mine, null);
        init();
        return mContentView;
    }

    @Override
    protected void initViews() {
        getTittle();
        headRl = mContentView.findViewById(R.id.head_rl);
        headImg = mContentView.findViewById(R.id.head_img);
        myNameText = mContentView.findViewById(R.id.my_name_text);
        myPowerText = mContentView.findViewById(R.id.my_power_text);
        mySynthesizeText = mContentView.findViewById(R.id.my_synthesize_text);
        myHearText = mContentView.findViewById(R.id.my_hear_text);
        myReadText = mContentView.findViewById(R.id.my_read_text);
        myWriteText = mContentView.findViewById(R.id.my_write_text);
        myRankingText = mContentView.findViewById(R.id.my_ranking_text);
        myCourseText = mContentView.findViewById(R.id.my_course_text);
        mySchoolText = mContentView.findViewById(R.id.my_school_text);
        myMessageText = mContentView.findViewById(R.id.my_message_text);
        mySettingText = mContentView.findViewById(R.id.my_setting_text);
        bindingLl = mContentView.findViewById(R.id.binding_ll);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("个人中心");

        //获取字体
        String fontPath = "fonts/taijijian.ttf";
        tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);

        // Only the power label gets the custom font; re-setting its own text leaves the content
        // unchanged.
        myPowerText.setTypeface(tf);
        myPowerText.setText(myPowerText.getText());
        // Each score label keeps its layout text and has the fixed value 88.6 appended; none of
        // these values are read from userBean.
        mySynthesizeText.setText(mySynthesizeText.getText() + "88.6");
        myHearText.setText(myHearText.getText() + "88.6");
        myReadText.setText(myReadText.getText() + "88.6");
        myWriteText.setText(myWriteText.getText() + "88.6");

        // All clickable rows route to the single onClick below, which switches on the view ID.
        myRankingText.setOnClickListener(this);
        myCourseText.setOnClickListener(this);
        mySchoolText.setOnClickListener(this);
        myMessageText.setOnClickListener(this);
        mySettingText.setOnClickListener(this);
        myNameText.setOnClickListener(this);
        bindingLl.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

        ObserverOnNextListener<BaseBean<TableListBean<UserBean>>> listener = new ObserverOnNextListener<BaseBean<TableListBean<UserBean>>>() {
            @Override
            public void onNext(BaseBean<TableListBean<UserBean>> baseBean) {
                if (baseBean.getCode().equals("0")) {
                    // Only the first table row is used as the current user, and it is cached under
                    // USER_BEAN before the repaint.
                    userBean = baseBean.getData().getTable().get(0);
                    ACache.get(mContext).put("USER_BEAN", userBean);
                    setUser();
                } else {
                    CustomToast.showToast(mContext, baseBean.getInfo());
                }
                // tokenDue receives the code after both branches, so it sees success and failure
                // codes alike.
                tokenDue(baseBean.getCode());
            }
        };

        ApiMethods.getUserInfo(new MyObserver<BaseBean<TableListBean<UserBean>>>(mContext, listener), accessToken);

    }

    @Override
    public void onResume() {
        super.onResume();
        // setUser must run first: it refreshes accessToken from preferences, and the check below
        // reads that refreshed value.
        setUser();
        if (!accessToken.equals("")) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.my_name_text:
                Logs.w("my_name_text");

                // Without a token the name row opens login; with one it opens the user detail
                // screen.
                if (accessToken.equals("")) Go(LoginActivity.class, false);
                else Go(UserDetailActivity.class, false);
                break;

            case R.id.binding_ll:
                Logs.w("binding_ll");
                Go(StudentBindingActivity.class, false);
                break;

            case R.id.my_ranking_text:
                // The ranking row only logs and starts no screen.
                Logs.w("my_ranking_text");
                break;

            case R.id.my_course_text:
                Logs.w("my_course_text");
                // Course and school rows need a token; with one they fetch from the server instead
                // of opening a screen directly.
                if (accessToken.equals("")) Go(LoginActivity.class, false);
                else getERPDiscipline();
                break;

            case R.id.my_school_text:
                Logs.w("my_school_text");
                if (accessToken.equals("")) Go(LoginActivity.class, false);
                else getERPSchool();
                break;

            case R.id.my_message_text:
                Logs.w("my_message_text");
                Go(MessageActivity.class, false);
                break;

            case R.id.my_setting_text:
                Logs.w("my_setting_text");
                Go(SettingActivity.class, false);
                break;
        }
    }

    private void setUser() {

        // Reads the token afresh on every call and stores it in the inherited field, which
        // loadData and onClick then use.
        accessToken = SharedPreferencesUtils.getString(mContext, "ACCESS_TOKEN", "");
        // With no token only the name label changes, to a padded login prompt; the avatar and
        // binding row keep whatever they already showed.
        if (accessToken.equals("")) {
            myNameText.setText("   登录   ");
        } else if (userBean != null) {
            // The avatar URL joins the head-picture base, the user's image path and the PIC_FALSE
            // suffix in that order; an empty path skips the load.
            if (!TextUtils.isEmpty(userBean.getHeadImg()))
                ImageUtil.displayHead(headImg, Constants.BASE_URL_HEAD_PIC
                        + userBean.getHeadImg() + Constants.PIC_FALSE, true);

            // An empty name shows as a blank label rather than the login prompt.
            myNameText.setText(TextUtils.isEmpty(userBean.getName()) ? "" : userBean.getName());
            // The binding row shows only for a user with no student ID, so it goes once bound.
            bindingLl.setVisibility(TextUtils.isEmpty(userBean.getStudentID()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fetches the discipline list: code 0 opens CourseListActivity with the whole table under
     * BEAN_LIST, code -1061 opens student binding and shows the server info, and any other code
     * only shows the info.
     */
    private void getERPDiscipline() {

        ObserverOnNextListener<BaseBean<TableListBean<DisciplineBean>>> listener = new ObserverOnNextListener<BaseBean<TableListBean<DisciplineBean>>>() {
            @Override
            public void onNext(BaseBean<TableListBean<DisciplineBean>> baseBean) {
                Logs.w("onNext: " + baseBean.getCode());
                Logs.w("onNext: " + baseBean.getInfo());
                if (baseBean.getCode().equals("0")) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BEAN_LIST", (Serializable) baseBean.getData().getTable());
                    Go(CourseListActivity.class, bundle, false);
                } else if (baseBean.getCode().equals("-1061")) {
                    Go(StudentBindingActivity.class, false);
                    CustomToast.showToast(mContext, baseBean.getInfo());
                } else {
                    CustomToast.showToast(mContext, baseBean.getInfo());
                }

                tokenDue(baseBean.getCode());
            }
        };

        ApiMethods.getERPDiscipline(new MyObserver<BaseBean<TableListBean<DisciplineBean>>>(mContext, listener), accessToken);
    }

    /**
     * Mirrors getERPDiscipline for the school list, opening SchoolActivity on code 0 and handling
     * -1061 and other codes the same way.
     */
    private void getERPSchool() {

        ObserverOnNextListener<BaseBean<TableListBean<SchoolBean>>> listener = new ObserverOnNextListener<BaseBean<TableListBean<SchoolBean>>>() {
            @Override
            public void onNext(BaseBean<TableListBean<SchoolBean>> baseBean) {
                Logs.w("onNext: " + baseBean.getCode());
                Logs.w("onNext: " + baseBean.getInfo());
                if (baseBean.getCode().equals("0")) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BEAN_LIST", (Serializable) baseBean.getData().getTable());
                    Go(SchoolActivity.class, bundle, false);
                } else if (baseBean.getCode().equals("-1061")) {
                    Go(StudentBindingActivity.class, false);
                    CustomToast.showToast(mContext, baseBean.getInfo());

                } else {
                    CustomToast.showToast(mContext, baseBean.getInfo());
                }
                tokenDue(baseBean.getCode());
            }
        };

        ApiMethods.getERPSchool(new MyObserver<BaseBean<TableListBean<SchoolBean>>>(mContext, listener), accessToken);
    }
}
