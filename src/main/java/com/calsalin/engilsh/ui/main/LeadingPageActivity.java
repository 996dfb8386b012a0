/*
 * Shows a three-page swipeable intro, then leaves it for either the login screen or the main
 * screen. The pages are ImageViews built up front from the pics drawables and handed to an inline
 * PagerAdapter, with a circle indicator bound to the pager. Tapping skip or the start image, or
 * continuing to scroll on the last page, stores isFirstStart and then routes on the cached
 * ConfigBean. It opens login when that bean requires login and accessToken is empty, and the main
 * screen otherwise.
 */
package com.calsalin.engilsh.ui.main;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroro.base.utils.ACache;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.ConfigBean;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.ui.mine.LoginActivity;

import java.util.ArrayList;

public class LeadingPageActivity extends BaseActivity {

    private TextView skipText;
    private ImageView startMainImg;
    private ViewPager GuidViewpager;
    private CirclePageIndicator viewpagerCircle;
    private ArrayList<View> data = new ArrayList<>();
    private int[] pics = {
            R.mipmap.lead_one,
            R.mipmap.lead_two,
            R.mipmap.lead_three};
    /**
     * Counts scroll callbacks received while the last page is showing, and is reset to 0 whenever
     * another page scrolls.
     */
    private int lastPageScrollCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leading_page);
        init();
    }

    @Override
    protected void initViews() {
        skipText = findViewById(R.id.skip_text);
        startMainImg = findViewById(R.id.start_main_img);
        GuidViewpager = findViewById(R.id.guid_viewpager);
        viewpagerCircle = findViewById(R.id.viewpager_circle);
    }

    @Override
    protected void initObj() {
        startMainImg.setOnClickListener(this);
        skipText.setOnClickListener(this);
        // This has to run before setAdapter, since getCount and instantiateItem read data
        // directly.
        adapterData();  //适配数据
        GuidViewpager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) { // 创建条目
                // The prebuilt view doubles as the page key returned to the pager, which is why
                // isViewFromObject below only needs an identity check.
                container.addView(data.get(position));
                return data.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object // 删除条目
            ) {
                container.removeView(data.get(position));
            }

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object // 判断是否从对象中生成了视图
            ) {
                return view == object;
            }
        });

        viewpagerCircle.setViewPager(GuidViewpager);
        viewpagerCircle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { //导航小圆球监听

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Index 2 is the last page because pics holds three drawables, so adding or
                // removing pictures means changing this number too.
                if (position == 2) {

                    lastPageScrollCount++;
                    // Scroll callbacks that arrive while still on the last page, such as when
                    // dragging past it, keep counting. The fourth one (only it) leaves the guide
                    // the same way skip does.
                    if (lastPageScrollCount == 4) {
                        SharedPreferencesUtils.putBoolean(mContext, "isFirstStart", true);
                        ConfigBean configBean = (ConfigBean) ACache.get(mContext).getAsObject("CONFIGBEAN");
                        if (configBean != null && configBean.getMustLogin() && "".equals(accessToken)) {
                            Go(LoginActivity.class, true);
                        } else {
                            Go(MainActivity.class, true);
                        }
                    }
                    // The start image is visible only on the last page and is hidden on every
                    // other page.
                    startMainImg.setVisibility(View.VISIBLE);
                } else {
                    lastPageScrollCount = 0;
                    startMainImg.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Builds one ImageView per entry in pics, in order, so page i shows pics[i].
     */
    private void adapterData() {

        for (int i = 0; i < pics.length; i++) {
            ImageView im = new ImageView(mContext);
            im.setBackgroundResource(pics[i]);  //直接设置大图片背景  就不会拉伸变形了。
            data.add(im);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_text:
            case R.id.start_main_img:

                // The flag is written before leaving. The branch below repeats the one in the
                // last-page scroll path, so any change to the routing has to be made in both
                // places.
                SharedPreferencesUtils.putBoolean(mContext, "isFirstStart", true);
                ConfigBean configBean = (ConfigBean) ACache.get(mContext).getAsObject("CONFIGBEAN");
                // A missing cached ConfigBean counts as not requiring login, so the main screen
                // opens.
                if (configBean != null && configBean.getMustLogin() && "".equals(accessToken)) {
                    Go(LoginActivity.class, true);
                } else {
                    Go(MainActivity.class, true);
                }
                break;
        }
    }
}
