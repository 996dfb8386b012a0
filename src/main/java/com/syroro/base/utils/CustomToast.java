package com.syroro.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast. A null text shows as an empty toast.
 */
public class CustomToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}
