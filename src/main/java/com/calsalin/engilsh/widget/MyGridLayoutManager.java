package com.calsalin.engilsh.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A vertical GridLayoutManager whose scrolling can be switched off, for grids shown in full.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
