/*
 * Base fragment that sets up shared state for its subclasses: a handler that routes messages back
 * to this fragment, a custom typeface, the saved access token and the cached user bean. onCreate
 * captures the host activity. The subclass then calls init, which fills in the shared state before
 * calling initViews and initObj in that order, so both can use it. Go helpers start another
 * activity with a fade transition and can finish the host. tokenDue clears the stored token and
 * redirects to login when the server reports an expired token.
 */
package com.calsalin.engilsh.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.syroro.base.utils.ACache;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.mine.UserBean;
import com.calsalin.engilsh.ui.mine.LoginActivity;

/**
 * description：BaseFragment
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback, View.OnClickListener {
    protected Handler handler;
    protected Activity mContext;
    protected View mContentView;
    protected Typeface tf;
    protected TextView titleTxt;
    protected String accessToken = "";
    protected UserBean userBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init relies on this context, so init has to run after onCreate.
        mContext = getActivity();
    }

    /**
     * The handler is created first, so views and objects set up in initViews and initObj can post
     * to it. accessToken falls back to the empty string when none is saved.
     */
    protected void init() {
        handler = new Handler(this);
        String fontPath = "fonts/taijijian.ttf";
        tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);
        accessToken = SharedPreferencesUtils.getString(mContext, Constants.ACCESS_TOKEN, "");
        userBean = (UserBean) ACache.get(mContext).getAsObject(Constants.USER_BEAN);
        initViews();
        initObj();
    }

    protected abstract void initViews();

    protected abstract void initObj();

    protected abstract void loadData();

    /**
     * Requires mContentView to be assigned and to contain a title_name view, and init to have
     * built the typeface.
     */
    protected void getTittle() {
        titleTxt = mContentView.findViewById(R.id.title_name);
        titleTxt.setTypeface(tf);
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric code. On a match it clears
     * the saved token, so init reads an empty token later, and finishes the host while opening
     * LoginActivity.
     */
    public void tokenDue(String code) {//token过期
        if (Integer.valueOf(code) == Constants.TOKEN_DUE_CODE) {
            SharedPreferencesUtils.putString(mContext, Constants.ACCESS_TOKEN, "");
            CustomToast.showToast(mContext, "登录信息过期，请重新登录");
            Go(LoginActivity.class, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The bundle is optional. isFinish is a Boolean, so passing null fails when it is unboxed. The
     * transition override runs after startActivity so it applies to this switch.
     */
    public void Go(Class<?> cls, Bundle bundle, Boolean isFinish) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(getActivity(), cls);
        startActivity(intent);
        if (isFinish) getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); //淡入淡出动画
    }

    public void Go(Class<?> cls, Boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
        if (isFinish) getActivity().finish();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); //淡入淡出动画
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and runnable for this handler, so none is
        // delivered after destruction. The null check covers the case where init never ran.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
