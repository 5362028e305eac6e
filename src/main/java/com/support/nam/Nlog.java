/*
 * Routes log calls through one gate: a message reaches Logcat only when the static mode is ON and
 * the build's DEBUG_MODE flag is set. Each level has a one-argument form and a two-argument form
 * that takes a tag, normally one made by makeTag. String messages and Throwables go to the
 * matching Log method. Other objects print nothing. The show methods bypass the gate and display a
 * toast with a custom layout holding an NTextView.
 */
package com.support.nam;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.support.nam.widget.NTextView;

public class Nlog {

    /*
     * log levels each other 
     */
    public enum Level {
        /**
         * DEFAULT matches no case in printLogcat, so a message at that level would print nothing.
         */
        DEFAULT("#000000"), VERBOSE("#FFFF00"), DEBUG("#00FF00"), INFO("#0000FF"), WARN("#00FFFF"), ERROR("#FF0000");
        String color;

        Level(String color) {
            this.color = color;
        }
    }

    /*
     * ON/OFF switch 
     */
    public enum Mode {
        OFF,
        ON;

        public boolean isActive() {
            if (ON.equals(this)) return true;
            return false;
        }
    }

    /*
     * Toast duration 
     */
    public static final int SHORT = Toast.LENGTH_SHORT;
    public static final int LONG = Toast.LENGTH_LONG;

    /*
     * Log 동작 여부 설정 
     */
    private static Mode modePrintOut = Mode.ON;

    /**
     * Log 출력 동작 여부
     * 
     * @return 동작 mode
     */
    private static boolean isActive() {
        // Since modePrintOut starts ON, loggable then depends only on BuildConfig.DEBUG_MODE.
        return modePrintOut.isActive();
    }

    public static String makeTag(Class cls) {
        // Every tag gets the same fixed prefix before the simple class name. For example,
        // GpsUtils.class gives DaysOfYears_GpsUtils, so one Logcat filter on the prefix catches
        // all of them.
        return "DaysOfYears_" + cls.getSimpleName();
    }

    protected static boolean loggable() {
        return isActive() && BuildConfig.DEBUG_MODE;
    }

    @SuppressWarnings("unused")
    public static void v(Object msg) {
        // The one-argument forms tag with Nlog's own class, giving DaysOfYears_Nlog, not the
        // caller's tag.
        v(makeTag(Nlog.class), msg);
    }

    public static void v(String tag, Object msg) {
        if (loggable()) printLogcat(tag, msg, Level.VERBOSE);
    }

    @SuppressWarnings("unused")
    public static void d(Object msg) {
        d(makeTag(Nlog.class), msg);
    }

    public static void d(String tag, Object msg) {
        if (loggable()) printLogcat(tag, msg, Level.DEBUG);
    }

    public static void i(Object msg) {
        i(makeTag(Nlog.class), msg);
    }

    public static void i(String tag, Object msg) {
        if (loggable()) printLogcat(tag, msg, Level.INFO);
    }

    @SuppressWarnings("unused")
    public static void w(Object msg) {
        w(makeTag(Nlog.class), msg);
    }

    @SuppressWarnings("unused")
    public static void w(String tag, Object msg) {
        if (loggable()) printLogcat(tag, msg, Level.WARN);
    }

    @SuppressWarnings("unused")
    public static void e(Object msg) {
        e(makeTag(Nlog.class), msg);
    }

    public static void e(String tag, Object msg) {
        if (loggable()) printLogcat(tag, msg, Level.ERROR);
    }

    /**
     * 개발시 log만 출력하는 용도
     * 
     * @param msg
     * @param level
     */
    private static void printLogcat(String tag, Object msg, Level level) {
        try {
            // A String goes through buildMsg. A Throwable is logged with the fixed text Throwable
            // and its stack trace. Any other type, including null, is dropped without output.
            if (msg instanceof String) {
                switch (level) {
                    case VERBOSE: Log.v(tag, buildMsg(msg)); break;
                    case DEBUG:   Log.d(tag, buildMsg(msg)); break;
                    case INFO:    Log.i(tag, buildMsg(msg)); break;
                    case WARN:    Log.w(tag, buildMsg(msg)); break;
                    case ERROR:   Log.e(tag, buildMsg(msg)); break;
                }
            } else if (msg instanceof Throwable) {
                switch (level) {
                    case VERBOSE: Log.v(tag, "Throwable", (Throwable) msg); break;
                    case DEBUG:   Log.d(tag, "Throwable", (Throwable) msg); break;
                    case INFO:    Log.i(tag, "Throwable", (Throwable) msg); break;
                    case WARN:    Log.w(tag, "Throwable", (Throwable) msg); break;
                    case ERROR:   Log.e(tag, "Throwable", (Throwable) msg); break;
                }
            }
        } catch (Exception e) {
            // Failures inside logging are printed here instead of propagating to the caller as an
            // Exception.
            e.printStackTrace();
        }
    }

    private static String buildMsg(Object msg) {
        StringBuilder buffer = new StringBuilder();

        StackTraceElement callerStack = Thread.currentThread().getStackTrace()[4];
        // StringBuilder 의 append 가 모든 입력에 대해 String 으로 데이터를 받기 때문에 이렇게 처리한다.
        buffer.append(msg);
        return buffer.toString();
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        // Passing gravity 0 keeps the toast's default position, because show calls setGravity only
        // for a non-zero value.
        show(context, msg, duration, 0, 0, 0);
    }

    /**
     * Toast 알림 메세지 보여주기
     * @param context
     * @param msg
     * @param duration
     * @param gravity toast position 
     * @param xOffset
     * @param yOffset
     */
    public static void show(Context context, String msg, int duration, int gravity, int xOffset,
            int yOffset) {
        // The inflated layout must contain an NTextView with id txt_toast. Its text size is fixed
        // at 22 whatever the caller passes.
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.util_ntoast_layout, null);
        NTextView tv = (NTextView) toastLayout.findViewById(R.id.txt_toast);
        tv.setText(msg);
        tv.setTextFontSize(22.0f);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.setView(toastLayout);
        toast.show();
    }
}
