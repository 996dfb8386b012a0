package com.calsalin.engilsh.adapter.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.TextbookBean;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.utils.ImageUtil;

import java.util.List;

/**
 * Pages of the textbook carousel: one cover per book. Tapping a cover reports the page's view and
 * position to the item click listener.
 */
public class BookPagerAdapter extends PagerAdapter {

    private Context context;
    private List<TextbookBean> list;
    private OnItemClickListener mOnItemClickListener;

    public BookPagerAdapter(Context context, List<TextbookBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_pager, container, false);
        ImageView bookImg = view.findViewById(R.id.book_img);
        //设置封面
        ImageUtil.display(bookImg, Constants.BASE_URL_PIC + list.get(position).getCover() + Constants.PIC_FALSE, 10);
        // The listener is read at tap time, so it may be set after the adapter.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback for a tapped book cover.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
