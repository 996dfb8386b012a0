package com.calsalin.engilsh.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calsalin.engilsh.R;

/**
 * Popup of a unit: its cover, a close button and the list of its modules.
 * It holds a PopupWindow rather than extending it: against the full framework jar, the hidden
 * showAtLocation(IBinder, ...) overload would make showAtLocation(findViewById(...), ...)
 * ambiguous.
 */
public class UnitPopupWindow {

    public ImageView unitCoverImg;
    public ImageView homeCloseImg;
    public ListView modularLv;
    private PopupWindow popupWindow;

    public UnitPopupWindow(Activity context) {
        // Inflated against a parent so that the layout's own size is kept for the window.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_unit, new FrameLayout(context), false);
        unitCoverImg = view.findViewById(R.id.unit_cover_img);
        homeCloseImg = view.findViewById(R.id.home_close_img);
        modularLv = view.findViewById(R.id.modular_lv);
        popupWindow = new PopupWindow(view, view.getLayoutParams().width, view.getLayoutParams().height);
        // Focusable so the module list takes taps and Back closes the popup.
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
