// Stand-in for the LRecyclerView library (com.github.jdsjlzx:LRecyclerview), which can't be had
// here: only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView with a pull-to-refresh switch. The stand-in has no refresh header; the app
 * always switches pull-refresh off.
 */
public class LRecyclerView extends RecyclerView {

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }
}
