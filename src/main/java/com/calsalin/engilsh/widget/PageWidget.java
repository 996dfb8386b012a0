package com.calsalin.engilsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * A book: shows the adapter's page views one at a time. A sideways swipe turns the page (right to
 * left: next page, left to right: previous page) and reports it through OnPageTurnListener.
 * Only sideways swipes are taken from the page, so its buttons keep their taps.
 */
public class PageWidget extends FrameLayout {

    private BaseAdapter mAdapter;
    private int currentPage;
    private OnPageTurnListener mListener;
    private int touchSlop;
    private float downX, downY;

    public PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the given page of the adapter (0-based); does not report a turn.
     */
    public void setAdapter(BaseAdapter adapter, int page) {
        mAdapter = adapter;
        showPage(page);
    }

    public void setOnPageTurnListener(OnPageTurnListener listener) {
        mListener = listener;
    }

    private void showPage(int page) {
        currentPage = page;
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        View view = mAdapter.getView(page, old, this);
        if (view != old) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(event.getY() - downY)) {
                    break;
                }
                int page = dx < 0 ? currentPage + 1 : currentPage - 1;
                if (page >= 0 && page < mAdapter.getCount()) {
                    showPage(page);
                    mListener.onTurn(mAdapter.getCount(), page);
                }
                break;
        }
        return true;
    }

    public interface OnPageTurnListener {
        /**
         * @param count       number of pages
         * @param currentPage the page now shown, 0-based
         */
        void onTurn(int count, int currentPage);
    }
}
