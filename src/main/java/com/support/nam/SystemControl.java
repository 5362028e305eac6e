package com.support.nam;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import java.util.Calendar;

public class SystemControl {

    private static final String TAG = Nlog
            .makeTag(SystemControl.class);

    /**
     * 86,400,000 ms.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000; // 一日

    /**
     * wifi모드 설정
     * 
     * @param _ctx
     * @param modeCode 모드코드 true : wifi On, false : wifi Off
     * @return boolean 성공여부 true : 성공 false : 실패
     */
    public static boolean wifiOnOff(final Context _ctx, boolean modeCode) {
        WifiManager wifiManager = (WifiManager) _ctx
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }

        // The return value only means the WifiManager was obtained, not that Wi-Fi actually
        // changed state.
        if (modeCode == true) { // TODO getConnectionInfo를 사용하여, 연결성공여부를 체크하면
                                // 더 정확하겠다~
            wifiManager.setWifiEnabled(true);
        } else {
            wifiManager.setWifiEnabled(false);
        }

        return true;
    }

    /**
     * wifi연결 상태 확인
     * 
     * @param _ctx
     * @return boolean true : wifi enabled
     */
    public static boolean isWifiConnected(final Context _ctx) {
        WifiManager wifiManager = (WifiManager) _ctx
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * bluetooth 모드 설정
     * 
     * @param _ctx
     * @param modeCode true : bluetooth On, false : bluetooth Off
     * @return boolean false : bluetooth 미지원
     */
    public static boolean bluetoothOnOff(final Context _ctx, boolean modeCode) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        // Returns true whenever an adapter exists, regardless of whether enable or disable
        // succeeded.
        if (modeCode == true) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
        return true;
    }

    /**
     * bluetooth 연결 상태 확인
     * 
     * @param _ctx
     * @return boolean true : bluetooth enabled
     */
    public static boolean isBluetoothConnected(final Context _ctx) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * audio 모드 변경 API
     * 
     * @param _ctx
     * @param _RigerMode 오디오 모드
     *            SILENT : 음소거 모드 VIBRATE : 진동 모드 NORMAL : 보통 모드
     * @return boolean 수행 성공 여부 true : 성공 false : 실패
     */
    public static boolean ringerModeChange(final Context _ctx,
            _RigerMode _RigerMode) {

        AudioManager audioManager = (AudioManager) _ctx
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }

        audioManager.setRingerMode(_RigerMode.getValue());
        // The mode is set before logging, so the log switch has no effect on the mode change.
        if (Nlog.loggable()) {
            switch (_RigerMode) {
            case SILENT:
                Nlog.d(TAG, "Audio Silent Mode");
                break;
            case VIBRATE:
                Nlog.d(TAG, "Audio Vibrate Mode");
                break;
            case NORMAL:
                Nlog.d(TAG, "Audio Normal Mode");
                break;
            }
        }
        return true;

    }

    public enum _RigerMode {
        SILENT(AudioManager.RINGER_MODE_SILENT), VIBRATE(
                AudioManager.RINGER_MODE_VIBRATE), NORMAL(
                AudioManager.RINGER_MODE_NORMAL);

        private int value;

        private _RigerMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    
    // ==== ==== ==== ==== ==== ALARM Service ==== ==== ==== ==== ====

    /*
     * 알람 - 매일 일정 시간 알림
     */
    /**
     * 주어진 시간에 알람 설정<br>
     * 이 메소드의 경우 receiveIntent는 알림을 재등록하는 intent 또한, 동일하게 설정하자.<br>
     * 
     * @param _ctx
     * @param hourOfDay 시
     * @param minute 분
     * @param receiveIntent
     */
    public static void setRegAlarm(final Context _ctx, int hourOfDay,
            int minute, Intent receiveIntent) {

        // The calendar keeps today's date, so a target already in the past is moved to the next
        // day.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        long timeMillis = calendar.getTimeInMillis();

        setAlarmTime(_ctx, receiveIntent, timeMillis);
    }

    /**
     * 주어진 시간에 알람 설정<br>
     * setRepeatingState값을 true로 주되, 이 메소드의 경우 receiveIntent는 알림을 재등록하는 intent를
     * 동일하게 설정하자<br>
     * setRepeatingState가 true <br>
     * - receiveIntent를 통해 알람을 받는다<br>
     * 
     * @param _ctx
     * @param hourOfDay 시
     * @param minute 분
     * @param setRepeatingState 정기적으로 알람을 등록할 지에 대한 설정
     * @param receiveIntent 알림 intent
     * 
     */
    public static void setRegAlarm(final Context _ctx, int hourOfDay,
            int minute, boolean setRepeatingState, Intent receiveIntent) {

        long regTime = 0;
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long timeMillis = calendar.getTimeInMillis();

        // Converts the target into a delay from now. For example, at 22:00 with a 07:00 target,
        // today's 07:00 has passed, so ONE_DAY is added: 9 h.
        if (currentTime <= timeMillis) {
            // 지정시간 이전의 현재시간
            regTime = timeMillis - currentTime;
        } else {
            regTime = timeMillis + ONE_DAY - currentTime; // 내일의 regTime
        }

        setAlarm(_ctx, regTime, receiveIntent, setRepeatingState);
    }

    /**
     * 알람을 설정한다. setRepeatingState값이 true인 경우, 매일 알림이 온다.<br>
     * 이 메소드의 경우 receiveIntent는 알림을 재등록하는 intent를 동일하게 설정하자<br>
     * setRepeatingState가 true <br>
     * - receiveIntent를 통해 알람을 받는다<br>
     * 
     * @param _ctx
     * @param regTime
     * @param receiveIntent
     * @param setRepeatingState
     */
    private static void setAlarm(final Context _ctx, long regTime,
            Intent receiveIntent, boolean setRepeatingState) {
        Nlog.d(TAG, "setAlarm()");
        AlarmManager am = (AlarmManager) _ctx
                .getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and flags 0 mean an equal Intent maps to the same PendingIntent.
        // releaseAlarm relies on this to find the alarm.
        PendingIntent sender = PendingIntent.getBroadcast(_ctx, 0,
                receiveIntent, 0);

        // regTime is a delay here and is turned back into an absolute time.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + regTime,
                sender);

        // 반복 알람의 경우 releaseAlarm으로 풀어주어야 한다.
        if (setRepeatingState) {
            // AlarmManager keeps one alarm per PendingIntent, so this repeating alarm replaces the
            // one-shot set above.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                    + regTime, AlarmManager.INTERVAL_DAY, sender);
        }
    }

    /**
     * 입력받은 시간에 따라 알람을 등록한다.<br>
     * 정기적으로 알람이 오도록 한다 (INTERVAL_DAY)<br>
     * 이 메소드의 경우 receiveIntent는 알림을 재등록하는 intent 또한, 동일하게 설정하자<br>
     * 
     * @param _ctx
     * @param regTime
     * @param receiveIntent
     */
    private static void setAlarmTime(final Context _ctx, Intent receiveIntent,
            long regTime) {

        AlarmManager am = (AlarmManager) _ctx
                .getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(_ctx, 0,
                receiveIntent, 0);

        // Same PendingIntent as below, so the repeating registration replaces this one-shot alarm.
        am.set(AlarmManager.RTC_WAKEUP, regTime, sender);

        am.setRepeating(AlarmManager.RTC_WAKEUP, regTime,
                AlarmManager.INTERVAL_DAY, sender);
    }

    /**
     * 등록된 알람을 해제한다.<br>
     * receiveIntent 값은 알람 등록을 위한 receiveIntent와 동일하게 설정 되어야 한다.<br>
     * 
     * @param _ctx
     * @param receiveIntent
     */
    public static void releaseAlarm(final Context _ctx, Intent receiveIntent) {
        Nlog.d(TAG, "releaseAlarm()");
        // A null intent logs an error and cancels nothing.
        if (receiveIntent == null) {
            Nlog.e(TAG, "receiveIntent is null");
        } else {
            AlarmManager am = (AlarmManager) _ctx
                    .getSystemService(_ctx.ALARM_SERVICE);
            PendingIntent sender = PendingIntent.getBroadcast(_ctx, 0,
                    receiveIntent, 0);
            // Cancels the scheduled alarm, then the PendingIntent itself, so later lookups with
            // the same Intent create a new one.
            am.cancel(sender);
            sender.cancel();
        }
    }
}
