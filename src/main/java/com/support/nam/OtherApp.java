/*
 * Helpers for finding and launching other installed apps: list launcher activities by label, map a
 * label to its package, open an app by package, open the SMS app, and open a web address. The app
 * and SMS launchers first check with the PackageManager that an activity resolves for the intent
 * and report success as a boolean. openUrl instead shows a toast when no activity handles the
 * address.
 */
package com.support.nam;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherApp {
    private static final String TAG = Nlog.makeTag(OtherApp.class);
    
    /**
     * 설치된 어플리케이션의 package명을 가져온다
     * @return pair key: apllication name, value: package name
     */
    public static Map<String, String> getInstallApps(Context context) {
        // Returns null, not an empty map, when context or its PackageManager is null.
        // getAppNameToPackageName treats null and empty alike.
        if (context == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        
        // Querying ACTION_MAIN with CATEGORY_LAUNCHER lists only activities that have a launcher
        // entry.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> appList = pm.queryIntentActivities(mainIntent, 0);

        Map<String, String> map = new HashMap<>();
        for (ResolveInfo info : appList) {
            // Keys are the visible labels, so two apps with the same label collapse into one entry
            // holding whichever was seen last.
            map.put(info.loadLabel(pm).toString(), info.activityInfo.packageName);
        }
        return map;
    }

    public static String getAppNameToPackageName(Context context, String appName) {
        Map<String, String> installApps = getInstallApps(context);
        if(installApps == null || installApps.size() == 0) {
            return null;
        }
        
        for(String key : installApps.keySet()) {
            // Spaces are removed from both sides before an exact, case-sensitive comparison, so My
            // App matches MyApp but not myapp.
            if(key.replace(" ", "").equals(appName.replace(" ", ""))) {
                return installApps.get(key);
            }
        }
        return null;
    }

    /**
     * 해당 activity 가 있는지 체크한다
     */
    public static boolean checkIntent(Context context, Intent intent) {
        // resolveActivity returns null when no activity can handle the intent, which lets callers
        // skip startActivity instead of hitting ActivityNotFoundException.
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * package name을 통해서 해당 app 실행하기
     * 
     * @param packageName
     * @return success true
     */
    public static boolean startAppPackageName(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null && checkIntent(context, intent)) {
                try {
                    // NEW_TASK lets a non-Activity context, such as the application context, start
                    // the other app.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * SMS 문자 앱 실행하기
     */
    public static boolean openSMS(Context context) {
        // From KitKat on, the package in the sms_default_application secure setting is launched.
        // Older versions use an implicit ACTION_MAIN intent for the mms-sms type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //KitKat or later
            String defaultApplication = Settings.Secure.getString(
                    context.getContentResolver(), "sms_default_application");
            if (TextUtils.isEmpty(defaultApplication)) {
                return false;
            }
            PackageManager pm = context.getPackageManager();
            // The default SMS setting can be null, in which case false is returned. There is no
            // NEW_TASK flag here, so an Activity context is expected.
            Intent intent = pm.getLaunchIntentForPackage(defaultApplication);
            if (intent != null && checkIntent(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.setType("vnd.android-dir/mms-sms");
            if (checkIntent(context, sendIntent)) {
                context.startActivity(sendIntent);
                return true;
            }
        }
        return false;
    }

    /**
     * WEB page process
     * 
     * @param context
     * @param strUrl
     */
    public static void openUrl(Context context, String strUrl) {
        strUrl = checkHttpUrl(strUrl);
        Nlog.d(TAG, "open url : " + strUrl);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // The toast goes through Nlog.show, so it appears even when logging is switched off.
            Nlog.show(context, context.getString(R.string.bad_url));
            anfe.printStackTrace();
        }
    }

    /**
     * Http 포함여부 조사
     * 
     * @param url
     * @return
     */
    private static String checkHttpUrl(String url) {
        if (url.indexOf("http") == -1) {
            url = "http://" + url;
        }
        return url;
    }
}
