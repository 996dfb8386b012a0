// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which can't be had here
// (nor its update service): only the members this app calls.
package com.iflytek.autoupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Update checker. The newest versionCode that the update service publishes comes here from the
 * system property "iflytek.update.version" (unset: the installed one). A check compares it, on the
 * main looper, with the installed app's versionCode and answers errorcode 0 with UpdateType.NoNeed,
 * or with UpdateType.Optional for a newer version.
 */
public class IFlytekUpdate {

    private static final String NEWEST_VERSION = "iflytek.update.version";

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

    public void autoUpdate(final Activity activity, final IFlytekUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int installed;
                try {
                    installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    listener.onResult(1, null);
                    return;
                }
                int newest = Integer.getInteger(NEWEST_VERSION, installed);
                listener.onResult(0, new UpdateInfo(newest > installed ? UpdateType.Optional : UpdateType.NoNeed, newest));
            }
        });
    }

    /**
     * Shows the version found in a dialog.
     */
    public void showUpdateInfo(Activity activity, UpdateInfo info) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("版本号：" + info.versionCode)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
