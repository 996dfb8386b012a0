package com.syroro.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its rows out side by side and scrolls sideways. Every row of the adapter is
 * made a child (the lists shown here are short), and a drag moves the children with scrollTo.
 * Taps are seen at list level by a GestureDetector fed in dispatchTouchEvent, so the item click
 * listener hears a tap on a row even when the row's own views are clickable and take the tap too.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set when the adapter or its data changed; the children are rebuilt at the next measure.
     */
    private boolean mDataChanged = false;
    /**
     * Set while a drag is under way, so the rows' own views get no click from it.
     */
    private boolean mScrolling = false;
    private int mMaxX = 0;
    private GestureDetector mGesture;

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mDataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Rebuilds one child per adapter row, handing each row its old view to reuse. A reused view is
     * only detached and attached again, not removed from the window: removing it would drop a
     * click it has posted, e.g. the tap on a row whose item click just changed the data.
     */
    private void fillChildren() {
        View[] oldViews = new View[getChildCount()];
        for (int i = 0; i < oldViews.length; i++) {
            oldViews[i] = getChildAt(i);
        }
        detachAllViewsFromParent();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View old = i < oldViews.length ? oldViews[i] : null;
                View child = mAdapter.getView(i, old, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                if (child == old) {
                    attachViewToParent(child, -1, params);
                    oldViews[i] = null;
                } else {
                    addViewInLayout(child, -1, params, true);
                }
            }
        }
        for (View old : oldViews) {
            if (old != null) {
                removeDetachedView(old, false);
            }
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            int childWidthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), params.height);
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        mMaxX = Math.max(0, x + getPaddingRight() - (right - left));
        if (getScrollX() > mMaxX) {
            scrollTo(mMaxX, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the rows do; the rows still get them as usual.
        mGesture.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag starts the rows get a cancel and the rest of the gesture stays here.
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            mScrolling = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mScrolling = true;
            int x = (int) (getScrollX() + distanceX);
            scrollTo(Math.max(0, Math.min(mMaxX, x)), 0);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The child under the tap, in content coordinates, is the clicked row.
            float x = e.getX() + getScrollX();
            float y = e.getY() + getScrollY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    performItemClick(child, i, mAdapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    };
}
