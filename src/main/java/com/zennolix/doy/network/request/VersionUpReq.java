/*
 * Version-update request holding a database file URL and a flag that marks when no URL was given.
 */
package com.zennolix.doy.network.request;

import android.text.TextUtils;

public class VersionUpReq {
    private boolean noExistDbFile;
    private String dbfileUrl;

    public VersionUpReq(String dbFileUrl) {
        setDbfileUrl(dbFileUrl);
    }

    private void setDbfileUrl(String dbFileUrl) {
        // Null and "" both set the flag and leave dbfileUrl at null.
        if (!TextUtils.isEmpty(dbFileUrl)) {
            this.dbfileUrl = dbFileUrl;
            noExistDbFile = false;
        } else {
            noExistDbFile = true;
        }
    }
}
