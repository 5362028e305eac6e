/*
 * Reports the current connection kind as an int code from the _networkType enum, read from the
 * ConnectivityManager's active network.
 */
package com.support.nam.networkstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateUtil {

    /**
     * Codes returned by getConnectivityStatus; callers compare them against getValue, e.g. 1 for
     * TYPE_WIFI.
     */
    public enum _networkType {
        TYPE_NOT_CONNECTED(0),
        TYPE_WIFI(1),
        TYPE_MOBILE(2);

        private final int value;

        _networkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * @return the value of a _networkType: TYPE_MOBILE for a mobile data connection, TYPE_WIFI for
     *         any other connected network (wifi, ethernet), TYPE_NOT_CONNECTED otherwise
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as not connected.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return _networkType.TYPE_NOT_CONNECTED.getValue();
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return _networkType.TYPE_MOBILE.getValue();
        }
        // Any connected type that is not mobile, such as ethernet, falls through to the wifi code.
        return _networkType.TYPE_WIFI.getValue();
    }
}
