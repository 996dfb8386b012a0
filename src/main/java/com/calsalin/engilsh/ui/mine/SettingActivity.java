/*
 * Builds the settings screen: it shows the cache size, wires each row to this activity's onClick,
 * and routes taps to feedback, a customer-service call dialog, cache clearing, an update check,
 * the about page and logout. The update check is asynchronous: initUpdate configures the update
 * SDK and starts it, and updateListener receives the result. When no update is needed,
 * updateListener posts message 1 to handler, and handleMessage turns that message into the
 * up-to-date toast. Logout empties accessToken both in memory and in shared preferences before the
 * login screen opens.
 */
package com.calsalin.engilsh.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.DataCleanManager;
import com.syroro.base.utils.Logs;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.widget.ServiceDialog;

public class SettingActivity extends BaseActivity {
    private TextView settingFeedbackText;
    private TextView settingServiceText;
    private LinearLayout settingCleanCacheLl;
    private TextView settingCacheText;
    private LinearLayout settingUpdateLl;
    private TextView settingVersionsText;
    private TextView settingAboutText;
    private TextView exitLoginText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before init() so that any view lookup made during init() has views to
        // find.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    @Override
    protected void initViews() {
        getTittle();
        getBack();
        settingFeedbackText = findViewById(R.id.setting_feedback_text);
        settingServiceText = findViewById(R.id.setting_service_text);
        settingCleanCacheLl = findViewById(R.id.setting_clean_cache_ll);
        settingCacheText = findViewById(R.id.setting_cache_text);
        settingUpdateLl = findViewById(R.id.setting_update_ll);
        settingVersionsText = findViewById(R.id.setting_versions_text);
        settingAboutText = findViewById(R.id.setting_about_text);
        exitLoginText = findViewById(R.id.exit_login_text);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("设置");
        //获取缓存文件大小
        try {
            // getTotalCacheSize can throw; the catch keeps the label at its layout text and lets
            // setup go on, so the click listeners below are still attached.
            settingCacheText.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        settingFeedbackText.setOnClickListener(this);
        settingServiceText.setOnClickListener(this);
        settingCleanCacheLl.setOnClickListener(this);
        settingUpdateLl.setOnClickListener(this);
        settingVersionsText.setOnClickListener(this);
        settingAboutText.setOnClickListener(this);
        exitLoginText.setOnClickListener(this);

        // accessToken is emptied on logout in onClick, so an empty value is treated as logged out
        // and the logout entry is hidden. This screen never makes it visible again.
        if (accessToken.equals("")) {
            exitLoginText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message message) {
        Logs.w(message.what);
        // Message 1 is the one updateListener posts when the check finds no newer version; any
        // other what value is only logged.
        if (message.what == 1) {
            CustomToast.showToast(mContext, "已经是最新版本！");
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_feedback_text:
                Logs.w("setting_feedback_text");
                Go(FeedbackActivity.class, false);
                break;
            case R.id.setting_service_text:
                Logs.w("setting_service_text");
                // setCancelable(false) means back and outside taps do not close this dialog; only
                // its two buttons dismiss it.
                new ServiceDialog.Builder(mContext)
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ACTION_CALL places the call straight away without a dialer
                                // screen, and Android requires the CALL_PHONE permission for it.
                                // Without it the permission is asked for; the next tap calls.
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 2);
                                    return;
                                }
                                Intent phoneIntent = new Intent("android.intent.action.CALL",
                                        Uri.parse("tel:" + "4000000000"));
                                //启动
                                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(phoneIntent);
                            }
                        })
                        .setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).show();
                break;
            case R.id.setting_clean_cache_ll:
                // After clearing, the label is set to 0B directly rather than re-read with
                // getTotalCacheSize.
                DataCleanManager.clearAllCache(mContext);
                settingCacheText.setText("0B");
                CustomToast.showToast(mContext, "清除成功");
                break;
            case R.id.setting_update_ll:
                Logs.w("setting_update_ll");
                // Each tap runs the full SDK setup again before it starts a new check.
                initUpdate();
                break;
            case R.id.setting_versions_text:
                Logs.w("setting_versions_text");
                break;
            case R.id.setting_about_text:
                Logs.w("setting_about_text");
                Bundle bundle = new Bundle();
                bundle.putString("name", "关于我们");
                Go(AboutActivity.class, bundle, false);
                break;
            case R.id.exit_login_text:
                Logs.w("setting_about_text");
                // The in-memory field and the stored ACCESS_TOKEN preference are both emptied, so
                // neither copy keeps the old token.
                accessToken = "";
                SharedPreferencesUtils.putString(mContext, "ACCESS_TOKEN", accessToken);
                Go(LoginActivity.class, true);
                break;
        }
    }

    /**
     * Assigned in initUpdate and read by updateListener. The listener can only fire after
     * autoUpdate, which is called after this assignment, so it is set whenever the listener uses
     * it.
     */
    private IFlytekUpdate updManager;

    /**
     * A result counts only when errorcode is 0 and result is non-null; anything else is just
     * logged with the code, and the user sees nothing. For NoNeed the notice goes through handler
     * to handleMessage; every other update type is passed back to the SDK to present.
     */
    private IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {

        @Override
        public void onResult(int errorcode, UpdateInfo result) {
            if (errorcode == 0 && result != null) {
                if (result.getUpdateType() == UpdateType.NoNeed) {
                    Logs.w("已经是最新版本！");
                    handler.sendEmptyMessage(1);
                } else {
                    updManager.showUpdateInfo(SettingActivity.this, result);
                }
            } else {
                Logs.w("请求更新失败！\n更新错误码：" + errorcode);
            }
        }
    };

    /**
     * All parameters are set before autoUpdate, which starts the check and reports back through
     * updateListener. Because the style is dialog, an available update is shown to the user by
     * showUpdateInfo.
     */
    private void initUpdate() {
        // 初始化成员变量
        updManager = IFlytekUpdate.getInstance(mContext);
        // 开启调试模式
        updManager.setDebugMode(true);

        // 设置WIFI环境下检测更新
        updManager.setParameter("update_wifi", "true");
        // 设置通知栏图标
        updManager.setParameter("update_icon", "true");
        // 设置更新提示方式为对话框
        updManager.setParameter("update_style", "dialog");
        // 开始更新
        updManager.autoUpdate(SettingActivity.this, updateListener);
    }

}
