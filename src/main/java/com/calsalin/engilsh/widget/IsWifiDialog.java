package com.calsalin.engilsh.widget;

import android.content.Context;

import com.calsalin.engilsh.R;

/**
 * Warns that the network is not Wi-Fi and asks whether to play on: positive goes on, negative leaves.
 * The same dialog as ServiceDialog with its own layout.
 */
public class IsWifiDialog {

    public static class Builder extends ServiceDialog.Builder {

        public Builder(Context context) {
            super(context);
            layout = R.layout.dialog_is_wifi;
        }
    }
}
