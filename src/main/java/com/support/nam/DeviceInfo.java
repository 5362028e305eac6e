package com.support.nam;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DeviceInfo {
    private static final String TAG = Nlog.makeTag(DeviceInfo.class);

    /**
     * @return the app's versionName, or null when the package info cannot be read
     */
    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data; versionName needs none.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Nlog.e(TAG, e);
            // Callers get null here and must handle a missing version.
            return null;
        }
    }
}
