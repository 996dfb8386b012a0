// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which can't be had here
// (nor its update service): only the members this app calls.
package com.iflytek.autoupdate;

/**
 * Result of an update check.
 */
public class UpdateInfo {

    private UpdateType updateType;
    final int versionCode;

    UpdateInfo(UpdateType updateType, int versionCode) {
        this.updateType = updateType;
        this.versionCode = versionCode;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }
}
