// Stand-in for the iFlytek auto-update SDK (com.iflytek.autoupdate), which can't be had here
// (nor its update service): only the members this app calls.
package com.iflytek.autoupdate;

/**
 * Kind of update found by a check: none, or a newer version.
 */
public enum UpdateType {
    NoNeed, Optional
}
