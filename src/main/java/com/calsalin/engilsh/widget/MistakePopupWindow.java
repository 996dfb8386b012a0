package com.calsalin.engilsh.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calsalin.engilsh.R;

/**
 * Popup showing the picture of a "find the mistake" item, with close and follow-read buttons.
 * It holds a PopupWindow rather than extending it: against the full framework jar, the hidden
 * showAtLocation(IBinder, ...) overload would make showAtLocation(findViewById(...), ...)
 * ambiguous.
 */
public class MistakePopupWindow {

    public ImageView picImg;
    public ImageView homeCloseImg;
    public ImageView followReadImg;
    private PopupWindow popupWindow;

    public MistakePopupWindow(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_mistake, null);
        picImg = (ImageView) view.findViewById(R.id.pic_img);
        homeCloseImg = (ImageView) view.findViewById(R.id.home_close_img);
        followReadImg = (ImageView) view.findViewById(R.id.follow_read_img);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
