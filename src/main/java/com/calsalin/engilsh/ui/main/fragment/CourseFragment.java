/*
 * Shows the user's textbooks as pages of a ViewPagerTransform, with the current book name in a
 * label below. initObj configures the pager and its page listener and then calls loadData, which
 * fetches the textbooks behind a progress observer. On success the response is kept in
 * bookDataBean, which the adapter, the page listener and the item click listener all index by page
 * position. Tapping a book opens BookActivity with its units unless it has none.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.service.ProgressObserver;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.adapter.main.BookPagerAdapter;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.course.TextBookDataBean;
import com.calsalin.engilsh.bean.course.TextbookBean;
import com.calsalin.engilsh.common.BaseFragment;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.ui.course.BookActivity;
import com.calsalin.engilsh.widget.ViewPagerTransform;

import java.io.Serializable;

public class CourseFragment extends BaseFragment {

    private ViewPagerTransform viewPager;
    private TextBookDataBean bookDataBean;
    private BookPagerAdapter bookPagerAdapter;
    private TextView bookNumberText;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContentView is assigned before init() so the setup steps that read it find the inflated
        // layout.
        mContentView = inflater.inflate(R.layout.fragment_main_course, null);
        init();
        return mContentView;
    }

    @Override
    protected void initViews() {
        getTittle();
        viewPager = mContentView.findViewById(R.id.viewpager);
        bookNumberText = mContentView.findViewById(R.id.book_number_text);
    }

    @Override
    protected void initObj() {
        titleTxt.setText("韦思英语");

        bookNumberText.setTypeface(tf);

        // Leaves a 50-pixel gap between adjacent pages.
        viewPager.setPageMargin(50);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page shows the name of the textbook at the same index, so pager
                // order and list order must match.
                bookNumberText.setText(bookDataBean.getTextbook().get(position).getName());
                Logs.w(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                Logs.w("position 3 = " + state);

            }
        });

        loadData();
    }

    @Override
    protected void loadData() {

        ObserverOnNextListener<BaseBean<TextBookDataBean>> listener = new ObserverOnNextListener<BaseBean<TextBookDataBean>>() {
            @Override
            public void onNext(BaseBean<TextBookDataBean> baseBean) {

                if (baseBean.getCode().equals("0")) {
                    // The success path reads element 0 here and again below, so it expects at
                    // least one textbook.
                    Logs.w("onNext: " + baseBean.getData().getTextbook().get(0).getName());
                    // bookDataBean is set before the adapter is attached, so the page and click
                    // callbacks, which need pages to exist, read this response.
                    bookDataBean = baseBean.getData();

                    bookPagerAdapter = new BookPagerAdapter(mContext, bookDataBean.getTextbook());
                    viewPager.setAdapter(bookPagerAdapter);

                    bookPagerAdapter.setOnItemClickListener(new BookPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Bundle bundle = new Bundle();
                            // The unit list is cast to Serializable to go into the bundle, so its
                            // runtime list type must be serializable.
                            bundle.putSerializable("UNITS", (Serializable) bookDataBean.getTextbook().get(position).getUnits());
                            bundle.putString("BOOK_NAME", bookDataBean.getTextbook().get(position).getName());

                            // A book with zero units shows a coming-soon toast instead of opening,
                            // though the bundle is built either way.
                            if (bookDataBean.getTextbook().get(position).getUnits().size() == 0)
                                CustomToast.showToast(mContext, "资源紧急上传中，开放时间敬请期待！");
                            else
                                Go(BookActivity.class, bundle, false);

                        }
                    });

                    // The label is filled for the first book here rather than waiting for a
                    // page-selection callback, and the pager is put on that same page.
                    bookNumberText.setText(bookDataBean.getTextbook().get(0).getName());
                    viewPager.setCurrentItem(0);

                } else {
                    // On a non-zero code the pager keeps whatever adapter it already had, and only
                    // the server info is shown.
                    CustomToast.showToast(mContext, baseBean.getInfo());
                }
            }
        };

        ApiMethods.getTextbook(new ProgressObserver<BaseBean<TextBookDataBean>>(mContext, listener), "0", accessToken);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    private ViewPager.LayoutParams getPageLayoutParams() {
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        // The page is 85 percent of the pager's measured width and its full height; a
        // 1000-pixel-wide pager gives 850-pixel pages, and before measurement both values are 0.
        params.width = (int) (viewPager.getMeasuredWidth() * 0.85);
        params.height = viewPager.getMeasuredHeight();
        return params;
    }

}
