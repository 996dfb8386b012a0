/*
 * Shows the splash layout, refreshes the remote app config in the background and, after a fixed
 * delay, routes to the guide, login or main screen. loadData first caches a default config under
 * CONFIGBEAN, then asks the server and overwrites that cache entry on success. next reads the
 * cache back, so the route depends on whichever config is stored when the delay ends. The
 * first-start flag comes from shared preferences, and the access token is an inherited field.
 */
package com.calsalin.engilsh.ui.main;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.ACache;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.ConfigBean;
import com.calsalin.engilsh.bean.TableConfigBean;
import com.calsalin.engilsh.bean.TableListBean;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.ui.mine.LoginActivity;

public class SplashActivity extends BaseActivity {


    private ConfigBean configBean;

    /**
     * Holds the flag last read by next(); it stays false until the delayed route has run.
     */
    private Boolean isFirstStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initObj() {

        loadData();

        // Routing does not wait for getConfig. It runs after a fixed 1000 ms and uses whichever
        // config is cached at that moment, unless the screen was left before: onDestroy drops it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
                Logs.w(isFirstStart);
            }
        }, 1000);

    }

    @Override
    protected void loadData() {

        // A default config that requires login and keeps registration closed is cached before the
        // request, so next() finds a config even if the server answers late or not at all.
        configBean = new ConfigBean();
        configBean.setMustLogin(true);
        configBean.setOpenRegister(false);
        ACache.get(mContext).put("CONFIGBEAN", configBean);

        ObserverOnNextListener<BaseBean<TableListBean<TableConfigBean>>> listener = new ObserverOnNextListener<BaseBean<TableListBean<TableConfigBean>>>() {
            @Override
            public void onNext(BaseBean<TableListBean<TableConfigBean>> baseBean) {
                if (baseBean.getCode().equals("0")) {
                    // On code "0" the config of the first table row replaces the default both in
                    // memory and in the cache.
                    configBean = baseBean.getData().getTable().get(0).getConfig();
                    ACache.get(mContext).put("CONFIGBEAN", configBean);
                } else {
                    Logs.w("config = " + baseBean.getInfo());
                    // On any other code the default stays cached, the server info is logged and
                    // the user sees a network-check toast.
                    CustomToast.showToast(mContext, "请检查您的网络连接是否正常");
                }
            }
        };
        ApiMethods.getConfig(new MyObserver<BaseBean<TableListBean<TableConfigBean>>>(mContext, listener), "1");
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    private void next() {

        // Example routes: flag false goes to the guide screen; flag true with mustLogin true and
        // an empty token goes to login; flag true with a token, or with no cached config, goes to
        // main.
        isFirstStart = SharedPreferencesUtils.getBoolean(mContext, "isFirstStart", false);

        if (isFirstStart){
            ConfigBean configBean = (ConfigBean) ACache.get(mContext).getAsObject("CONFIGBEAN");
            if (configBean != null && configBean.getMustLogin() && "".equals(accessToken)) {
                Go(LoginActivity.class, true);
            } else {
                Go(MainActivity.class, true);
            }
        } else {
            Go(LeadingPageActivity.class, true);
        }
    }



}
