/*
 * Logs cellular signal strength and nearby Wi-Fi access points. initTeleScan registers a
 * PhoneStateListener that logs GSM, CDMA or EVDO values, plus any LTE getters it finds by
 * reflection; stopTeleScan unregisters it, so initTeleScan must run first. initWIFIScan registers
 * mReceiver and starts a scan only when Wi-Fi is enabled. Each scan-results broadcast logs the
 * list and starts another scan, so scanning repeats until stopWIFIScan unregisters the receiver.
 * Network-state broadcasts are re-sent under a custom action.
 */
package com.support.nam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class SignalPowerCheck{
    private final static String TAG = Nlog.makeTag(SignalPowerCheck.class);
    private TelephonyManager mTManager;
    private TelScanPhoneStatelistener mTelScanPhoneStateListener;
    
    private WifiManager mWifimanager;
    /**
     * Reset to 0 by initWIFIScan and pre-incremented on each results log, so the first log shows
     * 1.
     */
    private int mScanCount;
    private List<ScanResult> mScanResult;
    private boolean mReceiverRegistered;

    private Context mContext;
    
    public SignalPowerCheck(Context context){
        mContext = context;
    }
    
    public void initTeleScan(){
        mTManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mTelScanPhoneStateListener = new TelScanPhoneStatelistener(mContext);
        
        mTManager.listen(mTelScanPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }
    
    public void stopTeleScan(){
        // Uses the listener and manager stored by initTeleScan; LISTEN_NONE removes every
        // subscription for this listener.
        mTManager.listen(mTelScanPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        mTelScanPhoneStateListener = null;
    }
    
    public void initWIFIScan(){
        mWifimanager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        // When Wi-Fi is off, nothing is registered and mReceiverRegistered is left unchanged, so a
        // later stopWIFIScan skips unregistering.
        if(mWifimanager.isWifiEnabled()){
    
            IntentFilter mIntentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mReceiver, mIntentFilter);
            mReceiverRegistered = true;
            mScanCount = 0;
            // The scan runs asynchronously; its results come back through mReceiver as
            // SCAN_RESULTS_AVAILABLE_ACTION.
            mWifimanager.startScan();
            Nlog.d(TAG , "initWIFIScan()");
        }
        else
            Nlog.d(TAG , "wifi disable");
    }
    
    public void stopWIFIScan(){
        // The receiver is unregistered only if initWIFIScan actually registered it, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if(mReceiverRegistered){
            mContext.unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
    }
    
    public void getWIFIScanResult(){
        // Relies on mWifimanager being set by initWIFIScan; it is called from mReceiver after each
        // scan completes.
        mScanResult = mWifimanager.getScanResults();
    
        Nlog.d(TAG , "Scan count is \t"+ ++mScanCount +" times \n");
        Nlog.d("=======================================\n");

        for(int i = 0 ; i<mScanResult.size(); i++){
                ScanResult result = mScanResult.get(i);
                // Entries are numbered from 1, and level is the RSSI reported for that access
                // point.
                Nlog.d((i+1) + ". " +  "SSID : " + result.SSID.toString() + "\t\t RSSI : " +result.level + " dBm\n");
        }
        Nlog.d("=======================================\n");
    }
    
    private class TelScanPhoneStatelistener extends PhoneStateListener{        
        private final String TAG = Nlog.makeTag(TelScanPhoneStatelistener.class);
        
        Context mContext;
        
        public TelScanPhoneStatelistener(Context context){
            mContext = context;
        }
        
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            
            Nlog.i(TAG, "onSignalStrengthsChanged: " + signalStrength);            
            if(signalStrength.isGsm()){
                Nlog.i(TAG, "onSignalStrengthsChanged: getGsmBitErrorRate "+ signalStrength.getGsmBitErrorRate());
                Nlog.i(TAG, "onSignalStrengthsChanged: getGsmSignalStrength "+ signalStrength.getGsmSignalStrength());
            }
            else if(signalStrength.getCdmaDbm() > 0){
                Nlog.i(TAG, "onSignalStrengthsChanged: getCdmaDbm "+ signalStrength.getCdmaDbm());
                Nlog.i(TAG, "onSignalStrengthsChanged: getCdmaEcio "+ signalStrength.getCdmaEcio());
            }
            else{
                Nlog.i(TAG, "onSignalStrengthsChanged: getEvdoDbm "+ signalStrength.getEvdoDbm());
                Nlog.i(TAG, "onSignalStrengthsChanged: getEvdoEcio "+ signalStrength.getEvdoEcio());
                Nlog.i(TAG, "onSignalStrengthsChanged: getEvdoSnr "+ signalStrength.getEvdoSnr());
            }
            
            Class clazz = SignalStrength.class;
            try {
                // The LTE getters are matched by name at runtime, so a getter that SignalStrength
                // lacks is simply not found, not a failure.
                for(Method method : clazz.getMethods()){
                    if(method.getName().equals("getLteSignalStrength") || method.getName().equals("getLteRsrp")
                            || method.getName().equals("getLteRsrq") || method.getName().equals("getLteRssnr")
                            || method.getName().equals("getLteCqi")){
                        // Each matched getter is invoked with no arguments on the received
                        // SignalStrength.
                        Nlog.i(TAG, "onSignalStrengthsChanged: " + method.getName() + " " + method.invoke(signalStrength));
                    }
                }
            } catch (SecurityException e1) {
                // The try block wraps the whole loop, so any of these exceptions stops logging the
                // remaining LTE getters for this callback.
                e1.printStackTrace();
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
    }
    
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();
            if(action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)){
                getWIFIScanResult();
                // Starting a new scan after each batch of results keeps scanning going until the
                // receiver is unregistered.
                mWifimanager.startScan();
            }
            else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
                // Other components can listen for this custom action to learn of Wi-Fi network
                // state changes.
                mContext.sendBroadcast(new Intent("wifi.ON_NETWORK_STATE_CHANGED"));
            }
        }
    };
}
