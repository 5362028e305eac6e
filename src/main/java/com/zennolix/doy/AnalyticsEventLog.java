/*
 * Sends Firebase Analytics events for taps in a few areas of the app through one shared instance.
 * getInstance creates that instance on its first call, and on later calls re-binds it to the
 * caller's Context. Each send method then logs a fixed event name, with the given button name as
 * its content-type parameter.
 */
package com.zennolix.doy;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsEventLog{
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Shared instance handed out by getInstance. It is created and re-bound only inside that
     * method's class lock.
     */
    private static AnalyticsEventLog mInstance = null;

    public static AnalyticsEventLog getInstance(Context $context) {
        synchronized (AnalyticsEventLog.class) {
            if (mInstance == null) {
                mInstance = new AnalyticsEventLog($context);
            }else {
                // An existing instance is kept, but its Firebase handle is fetched again from the
                // newly passed Context.
                mInstance.setChangeContext($context);
            }
        }

        return mInstance;
    }

    public AnalyticsEventLog(Context $context) {
        setChangeContext($context);
    }

    private void setChangeContext(Context $context){
        if(mFirebaseAnalytics != null){
            mFirebaseAnalytics = null;
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance($context);
    }

    /**
     * The event name is fixed per method ("side_menu" here), and the button name goes under the
     * CONTENT_TYPE parameter. The four methods below follow the same pattern and differ only in
     * the event name.
     */
    public void sendMenuBtnEvent(String $button_name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, $button_name);
        mFirebaseAnalytics.logEvent("side_menu", bundle);
    }

    public void sendMyInfoEvent(String $button_name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, $button_name);
        mFirebaseAnalytics.logEvent("my_info", bundle);
    }

    public void sendWriteEvent(String $button_name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, $button_name);
        mFirebaseAnalytics.logEvent("write", bundle);
    }

    public void sendShareEvent(String $button_name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, $button_name);
        mFirebaseAnalytics.logEvent("share", bundle);
    }

    public void sendBannerEvent(String $button_name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, $button_name);
        mFirebaseAnalytics.logEvent("banner", bundle);
    }
}
