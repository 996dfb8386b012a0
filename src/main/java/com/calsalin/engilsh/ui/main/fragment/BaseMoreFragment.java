/*
 * Base for tabs that show a more row: getMore finds its image and text in the inflated content
 * view, loads the bundled font into tf and applies that font, the given text color and the image
 * background.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.BaseFragment;

public abstract class BaseMoreFragment extends BaseFragment {

    protected Typeface tf;
    protected TextView moreTxt;
    protected ImageView moreImg;


    /**
     * bg and color are resource IDs, and mContentView must already hold the inflated layout.
     */
    protected void getMore(int bg, int color) {

        moreImg = mContentView.findViewById(R.id.more_img);
        moreTxt = mContentView.findViewById(R.id.more_text);

        String fontPath = "fonts/taijijian.ttf";
        tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);
        moreTxt.setTypeface(tf);
        moreTxt.setTextColor(mContext.getResources().getColor(color));
        moreImg.setBackgroundResource(bg);


    }
}
