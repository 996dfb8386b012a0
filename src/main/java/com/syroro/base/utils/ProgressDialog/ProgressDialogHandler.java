/*
 * Drives one ProgressDialog from messages, so callers on any thread can show or hide it by posting
 * to this handler. The dialog is created only when a show message arrives and is released on
 * dismiss, so at most one instance is held at a time.
 */
package com.syroro.base.utils.ProgressDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Message 1 shows a progress dialog, message 2 dismisses it. When cancelable, a user cancel is
 * passed to the listener.
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    /**
     * Non-null only while a dialog is up; a second show message then does nothing, and a dismiss
     * with no dialog is ignored.
     */
    private ProgressDialog pd;
    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(cancelable);
            // The cancel listener is set only when cancelable, so a non-cancelable dialog never
            // calls mProgressCancelListener.
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Cleared so the next show message builds a fresh dialog.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than the two constants match no case and are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
