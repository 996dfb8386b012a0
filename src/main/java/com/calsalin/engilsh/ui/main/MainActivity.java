/*
 * Hosts the app's four top-level fragments in a ViewPager beneath a four-button tab bar, keeping
 * the bar's highlighted icon, background and text colour in step with the visible page. Tab clicks
 * and page swipes both end in SetTabsSelectedImg, which restyles the bar and moves the pager. Once
 * the permission request for code 1 reports success, an update check runs, and its result is
 * either logged or shown to the user. Back has to be pressed twice within two seconds to exit.
 */
package com.calsalin.engilsh.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.main.FragmentPageStateAdapter;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.ui.main.fragment.CourseFragment;
import com.calsalin.engilsh.ui.main.fragment.MineFragment;
import com.calsalin.engilsh.ui.main.fragment.MoreFragment;
import com.calsalin.engilsh.ui.main.fragment.TaskFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    private ViewPager vpFragment;
    private LinearLayout buttonBar;
    private LinearLayout oneLl;
    private LinearLayout threeLl;
    private LinearLayout twoLl;
    private LinearLayout fourLl;
    private ImageButton oneImg;
    private ImageButton twoImg;
    private ImageButton threeImg;
    private ImageButton fourImg;
    private TextView oneText;
    private TextView twoText;
    private TextView threeText;
    private TextView fourText;

    private IFlytekUpdate updManager;
    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    @Override
    protected void initViews() {
        vpFragment = findViewById(R.id.vp_fragment_viewpage);
        buttonBar = findViewById(R.id.button_bar);
        oneLl = findViewById(R.id.one_ll);
        threeLl = findViewById(R.id.three_ll);
        twoLl = findViewById(R.id.two_ll);
        fourLl = findViewById(R.id.four_ll);
        oneImg = findViewById(R.id.one_img);
        twoImg = findViewById(R.id.two_img);
        threeImg = findViewById(R.id.three_img);
        fourImg = findViewById(R.id.four_img);
        oneText = findViewById(R.id.one_text);
        twoText = findViewById(R.id.two_text);
        threeText = findViewById(R.id.three_text);
        fourText = findViewById(R.id.four_text);
    }

    @Override
    protected void initObj() {
        fragments = new ArrayList<>();
        // The list order fixes page indexes 0 to 3, which SetTabsSelectedImg and the tab click
        // cases rely on.
        fragments.add(new CourseFragment());
        fragments.add(new TaskFragment());
        fragments.add(new MoreFragment());
        fragments.add(new MineFragment());
        // 将Fragment加入数据资源，并绑定适配器
        vpFragment.setAdapter(new FragmentPageStateAdapter(getSupportFragmentManager(), fragments));
        // 激活按钮监听，切换页面
        fourLl.setOnClickListener(this);
        oneLl.setOnClickListener(this);
        threeLl.setOnClickListener(this);
        twoLl.setOnClickListener(this);
        // Styles tab 0 and shows page 0 before the page listener is attached.
        SetTabsSelectedImg(0);
        vpFragment.setOnPageChangeListener(new vpOnChangeListener());
        // Request code 1 ties this call to the case in permissionSuccess that starts the update
        // check.
        requestPermission(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        loadData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }


    @Override
    public void onClick(View v) {
        ResetTabsImg();
        switch (v.getId()) {
            case R.id.one_ll:
                SetTabsSelectedImg(0);
                break;
            case R.id.two_ll:
                SetTabsSelectedImg(1);
                break;
            case R.id.three_ll:
                SetTabsSelectedImg(2);
                break;
            case R.id.four_ll:
                SetTabsSelectedImg(3);
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {

            case 1:

                Logs.w("获取权限返回");
                // The update check starts only from here, after the permission request reports
                // success.
                initUpdate();
                break;
        }
    }


    /**
     * 点击按钮设置按钮和编辑页面的样式
     *
     * @param i 表示点击的data，哪一页
     */
    private void SetTabsSelectedImg(int i) {
        // All four icons go back to their normal images first, and then only the chosen tab gets
        // its highlighted icon. All four labels share the chosen tab's colour rather than one
        // label being highlighted.
        ResetTabsImg();
        // An index outside 0 to 3 matches no case, which leaves every icon normal and the bar
        // unchanged while the pager is still asked to move.
        switch (i) {
            case 0:
                oneImg.setImageResource(R.mipmap.ic_course_home);
                buttonBar.setBackgroundResource(R.mipmap.bg_course_home);
                ResetTabsText(R.color.course_main);
                break;
            case 1:
                twoImg.setImageResource(R.mipmap.ic_task_home);
                buttonBar.setBackgroundResource(R.mipmap.bg_task_home);
                ResetTabsText(R.color.task_main);
                break;
            case 2:
                threeImg.setImageResource(R.mipmap.ic_course_home);
                buttonBar.setBackgroundResource(R.mipmap.bg_more_home);
                ResetTabsText(R.color.more_main);
                break;
            case 3:
                fourImg.setImageResource(R.mipmap.ic_mine_home);
                buttonBar.setBackgroundResource(R.mipmap.bg_mine_home);
                ResetTabsText(R.color.mine_main);
                break;
        }
        // When a tab click picks a different page, this moves the pager, which calls
        // onPageSelected and so runs this method a second time for the same index. That second
        // setCurrentItem targets the page already showing.
        vpFragment.setCurrentItem(i);
    }

    private void ResetTabsText(int color) {
        oneText.setTextColor(getResources().getColor(color));
        twoText.setTextColor(getResources().getColor(color));
        threeText.setTextColor(getResources().getColor(color));
        fourText.setTextColor(getResources().getColor(color));
    }

    private void ResetTabsImg() {
        oneImg.setImageResource(R.mipmap.ic_course_home_normal);
        twoImg.setImageResource(R.mipmap.ic_task_home_normal);
        threeImg.setImageResource(R.mipmap.ic_course_home_normal);
        fourImg.setImageResource(R.mipmap.ic_mine_home_normal);
    }

    /**
     * 利用ViewPager.SimpleOnPageChangeListener类实现页面滑动时页面切换
     */
    class vpOnChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * 当切换到某一页面的时候，按钮也应该随之改变
         *
         * @param position data
         */
        @Override
        public void onPageSelected(int position) {
            // Also reached when a swipe changes the page, which keeps the bar in step with the
            // pager.
            ResetTabsImg();
            SetTabsSelectedImg(position);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 初始化更新管理类。
     */
    private void initUpdate() {
        // Step：1
        updManager = IFlytekUpdate.getInstance(mContext);
        // 开启调试模式，方便定位错误，正式发布应用时，可去掉该语句
        updManager.setDebugMode(true);
        // Step：2
        updManager.setParameter("update_wifi", "true");
        updManager.setParameter("update_icon", "true");
        // 设置应用更新提示的展开形式：dialog、notification
        updManager.setParameter("update_style", "dialog");
        // Step：3
        updManager.autoUpdate(this, updateListener);
    }

    /**
     * 自动更新结果回调接口。
     */
    private IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {

        @Override
        public void onResult(int errorcode, UpdateInfo result) {
            // An error code of 0 with a non-null result is the only success path, and anything
            // else is just logged with its code.
            if (errorcode == 0 && result != null) {
                if (result.getUpdateType() == UpdateType.NoNeed) {
                    Logs.w("已经是最新版本！");
                } else {
                    // updManager is non-null here because initUpdate assigns it before calling
                    // autoUpdate with this listener.
                    updManager.showUpdateInfo(MainActivity.this, result);
                }
            } else {
                Logs.w("请求更新失败！" + "\n" + "更新错误码：" + errorcode);
            }
        }

    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Worked example: a press at 10000 ms after one at 9000 ms is 1000 ms apart, which
                // is not over 2000, so exit runs. A press at 12500 ms after a hint at 10000 ms is
                // 2500 ms apart, so the hint shows again and firstTime becomes 12500.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
                    CustomToast.showToast(this, "再按一次退出程序");
                    firstTime = secondTime;// 更新firstTime
                    handled = true;
                } else {// 两次按键小于2秒时，退出应用
                    this.exit();
                }
                break;

        }
        // The exit path leaves handled false, so that press and every other key still pass to the
        // superclass.
        return handled ? handled : super.onKeyUp(keyCode, event);
    }
}
