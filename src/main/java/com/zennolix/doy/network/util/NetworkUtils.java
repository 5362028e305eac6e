/*
 * Checks whether the device can use the network and, when it cannot, shows dialogs that explain
 * why or ask the user. The connection type comes from NetworkStateUtil. On mobile data, a stored
 * UseMobileData setting decides whether a warning dialog asks permission, and the user's answer is
 * written back to that setting. The method returns at once, before any dialog is answered; a later
 * "yes" is reported only through the optional listener.
 */
package com.zennolix.doy.network.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.utils.NPreference;
import com.zennolix.doy.widget.MsgBuilder;
import com.support.nam.networkstatus.NetworkStateUtil;

public class NetworkUtils {

    /**
     * Runs the same check with no callback, so a "yes" on the mobile-data dialog saves the setting
     * but notifies no caller.
     */
    public static boolean isConnectedNetwork(Context context){
        return isConnectedNetwork(context, null);
    }

    /** 인터넷 연결
     * @return true:사용가능, false:사용불가능
     * */
    public static boolean isConnectedNetwork(Context context, final Config.OnClickNetworkListener listener) {
        final int NETWORK_STATE = NetworkStateUtil.getConnectivityStatus(context);

        // Stays true for any state other than not-connected, and for mobile when the setting
        // already allows it; for example, Wi-Fi returns true and shows no dialog.
        boolean isConnected = true;
        if (NetworkStateUtil._networkType.TYPE_NOT_CONNECTED.getValue() == NETWORK_STATE) {
            new MsgBuilder(context)
                    .setMsg(context.getString(R.string.check_network_state))
                    .setDlgPositiveButton(null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setDlgNegativeButton(null, null)
                    .show();

            // The dialog does not block, so false is returned before the user dismisses it.
            isConnected = false;
        } else if (NetworkStateUtil._networkType.TYPE_MOBILE.getValue() == NETWORK_STATE) {
            // When the stored setting is false the user is asked; once it is true, mobile data
            // counts as usable on later calls without a dialog.
            if (!NPreference.isBoolean(context, NPreference.SettingsInfo.UseMobileData)) {
                new MsgBuilder(context)
                        .setTitle(context.getString(R.string.common_warning))
                        .setMsg(context.getString(R.string.warning_data))
                        .setDlgPositiveButton(context.getString(R.string.common_btn_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //allow to use mobile data
                                NPreference.setBoolean(context, NPreference.SettingsInfo.UseMobileData, true);
                                // The listener gets true only here; tapping "no" never calls it.
                                if (listener != null){
                                    listener.onClick(true);
                                }
                            }

                        })
                        .setDlgNegativeButton(context.getString(R.string.common_btn_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NPreference.setBoolean(context, NPreference.SettingsInfo.UseMobileData, false);

                                // The follow-up message is posted to the main looper with a 500 ms
                                // delay instead of being shown directly inside this click handler.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MsgBuilder(context)
                                                .setMsg(context.getString(R.string.check_network_need_connect))
                                                .setDlgPositiveButton(context.getString(R.string.common_btn_ok), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .setDlgNegativeButton(null, null)
                                                .show();
                                    }
                                }, 500);
                            }
                        })
                        .show();
                // Stays false even if the user later taps "yes"; that outcome reaches the caller
                // only through the listener.
                isConnected = false;
            }
        }

        return isConnected;
    }
}
