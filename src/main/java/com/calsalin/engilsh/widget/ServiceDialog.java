/*
 * The Builder collects two click listeners, a cancelable flag and a layout id; show builds a
 * title-less dialog from that layout, hooks the two views by id to the listeners and shows it.
 * IsWifiDialog reuses all of this by setting layout in its own Builder.
 */
package com.calsalin.engilsh.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.calsalin.engilsh.R;

/**
 * Asks whether to call customer service: positive calls, negative closes.
 * Built with ServiceDialog.Builder; each button calls its listener with the dialog and
 * DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE.
 */
public class ServiceDialog extends Dialog {

    public ServiceDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * The default lets the back key close the dialog.
         */
        private boolean cancelable = true;
        /**
         * Protected so a subclass Builder can swap it; any layout used must hold views with ids
         * dialog_positive_text and dialog_negative_text.
         */
        protected int layout = R.layout.dialog_service;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ServiceDialog show() {
            final ServiceDialog dialog = new ServiceDialog(context);
            // Must come before setContentView, which Android requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            // The click does not dismiss the dialog itself; the listener gets the dialog, so
            // closing it is up to the listener.
            dialog.findViewById(R.id.dialog_positive_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.findViewById(R.id.dialog_negative_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
