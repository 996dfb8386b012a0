package com.calsalin.engilsh.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calsalin.engilsh.R;

/**
 * Popup showing the picture of the sentence being played; the screen dismisses it itself.
 * It holds a PopupWindow rather than extending it: against the full framework jar, the hidden
 * showAtLocation(IBinder, ...) overload would make showAtLocation(findViewById(...), ...)
 * ambiguous.
 */
public class LookPopupWindow {

    public ImageView picImg;
    protected PopupWindow popupWindow;
    protected View view;

    public LookPopupWindow(Activity context) {
        this(context, R.layout.popup_look);
    }

    protected LookPopupWindow(Activity context, int layout) {
        // Inflated against a parent so that the layout's own size is kept for the window.
        view = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        picImg = view.findViewById(R.id.pic_img);
        popupWindow = new PopupWindow(view, view.getLayoutParams().width, view.getLayoutParams().height);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
