/*
 * Checks that the app starts under AppTestRunner with its Application and Realm in place, and that
 * TestMainActivity lists the app's activities and opens the one tapped. launch() finds the
 * manifest's launcher activity through the package manager and builds it, and the sign-in tests
 * start from it.
 */
package com.zennolix.doy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolix.doy.model2.RealmManager;
import com.zennolix.doy.my.AppInfoActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    /** Starts what the manifest names as the launcher, as the system would. */
    public static Activity launch() {
        // Limiting the intent to the app's own package makes resolveActivity pick the app's
        // launcher entry. A launcher activity from any other installed package can't match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the manifest had no launcher activity, this would be null and the next line would
        // throw a NullPointerException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // Naming the component makes the intent explicit, so the built activity receives an intent
        // like the one the system sends.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return Robolectric.buildActivity(activityClass(launcher.activityInfo.name), main)
                .setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(String name) {
        try {
            // The cast isn't checked at run time, so a named class that isn't an Activity only
            // fails later, inside buildActivity.
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void applicationStartsAndOpensRealm() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getAppInstance());
        assertNotNull(RealmManager.Companion.getInstance().getRealm());
    }

    @Test
    public void testLauncherListsTheManifestActivitiesAndOpensTheTappedOne() throws Exception {
        Activity launcher = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ListView list = launcher.findViewById(android.R.id.list);
        long ours = Arrays.stream(launcher.getPackageManager()
                .getPackageInfo(launcher.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
                .filter(info -> info.name.startsWith("com.zennolix.doy.")).count();
        // The list must hold one row fewer than the number of the app's own activities. With 10
        // activities named under com.zennolix.doy, the adapter must count 9.
        assertEquals(ours - 1, list.getAdapter().getCount());

        Activity info = AppSteps.fromTheLauncherList(AppInfoActivity.class);
        // AppInfoActivity is reached by tapping its row. Its version label must match the build's
        // version name.
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) info.findViewById(R.id.tv_version)).getText().toString());
    }
}
