/*
 * Adds close and follow-read buttons to the picture popup and makes it focusable.
 */
package com.calsalin.engilsh.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.calsalin.engilsh.R;

/**
 * Popup showing the picture of a "find the mistake" item, with close and follow-read buttons.
 */
public class MistakePopupWindow extends LookPopupWindow {

    public ImageView homeCloseImg;
    public ImageView followReadImg;

    public MistakePopupWindow(Activity context) {
        super(context, R.layout.popup_mistake);
        homeCloseImg = view.findViewById(R.id.home_close_img);
        followReadImg = view.findViewById(R.id.follow_read_img);
        // Focusable and outside-touchable with a background set, so a touch outside or the back
        // key dismisses it; the transparent background keeps the layout's look.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
