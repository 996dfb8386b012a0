// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which can't be had here
// (nor its update service): only the members this app calls.
package com.iflytek.autoupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Update checker. With no update service to ask, every check answers, on the main looper,
 * errorcode 0 with UpdateType.NoNeed.
 */
public class IFlytekUpdate {

    private static IFlytekUpdate instance;

    private IFlytekUpdate() {
    }

    public static IFlytekUpdate getInstance(Context context) {
        if (instance == null) {
            instance = new IFlytekUpdate();
        }
        return instance;
    }

    /**
     * Accepted and ignored.
     */
    public void setDebugMode(boolean debug) {
    }

    /**
     * Accepted and ignored ("update_wifi", "update_icon", "update_style").
     */
    public void setParameter(String key, String value) {
    }

    public void autoUpdate(Activity activity, final IFlytekUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(0, new UpdateInfo(UpdateType.NoNeed));
            }
        });
    }

    /**
     * Shows the update info in a dialog.
     */
    public void showUpdateInfo(Activity activity, UpdateInfo info) {
        new AlertDialog.Builder(activity)
                .setMessage("更新类型：" + info.getUpdateType())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
