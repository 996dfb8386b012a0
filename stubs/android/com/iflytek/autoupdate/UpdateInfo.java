// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which can't be had here
// (nor its update service): only the members this app calls.
package com.iflytek.autoupdate;

/**
 * Result of an update check.
 */
public class UpdateInfo {

    private UpdateType updateType;

    UpdateInfo(UpdateType updateType) {
        this.updateType = updateType;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }
}
