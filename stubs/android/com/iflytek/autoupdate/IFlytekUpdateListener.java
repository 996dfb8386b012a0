// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which can't be had here
// (nor its update service): only the members this app calls.
package com.iflytek.autoupdate;

/**
 * Result of IFlytekUpdate.autoUpdate; errorcode 0 means the check worked.
 */
public interface IFlytekUpdateListener {
    void onResult(int errorcode, UpdateInfo result);
}
