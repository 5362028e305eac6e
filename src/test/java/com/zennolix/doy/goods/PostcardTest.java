package com.zennolix.doy.goods;

import static com.zennolix.doy.AppSteps.await;
import static com.zennolix.doy.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zennolix.doy.AppSteps;
import com.zennolix.doy.AppTestRunner;
import com.zennolix.doy.R;
import com.zennolix.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A postcard of the signed-in account (bought in the shop): its name and its print settings. */
@RunWith(AppTestRunner.class)
public class PostcardTest {
    private static final long ACCOUNT_ID = 7L;
    private static final int REQUEST = 1;

    private Activity host;
    private long postcardId;

    @Before
    public void signedInWithAPostcard() {
        BackendServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        String uid = FirebaseAuth.getInstance().signInWithEmailAndPassword("writer@example.com", "secret1")
                .getResult().getUser().getUid();
        context.getSharedPreferences("DoyUser", Context.MODE_PRIVATE).edit().putString("uid", uid)
                .putLong("accountId", ACCOUNT_ID).commit();
        postcardId = BackendServer.addPostcard(ACCOUNT_ID, "Summer");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void aRenamedPostcardOpensWithItsNewName() {
        PostcardSettingActivity setting = openSetting();
        EditText name = setting.findViewById(R.id.et_goods_name);
        assertEquals("Summer", name.getText().toString());

        name.setText("Autumn at sea");
        tap(setting.findViewById(R.id.btn_next));
        await(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("Autumn at sea", ((EditText) openSetting().findViewById(R.id.et_goods_name)).getText().toString());
    }

    @Test
    public void aNameOfNothingButSpacesCannotBeSavedAndALongOneIsCutToFiftyCharacters() {
        PostcardSettingActivity setting = openSetting();
        EditText name = setting.findViewById(R.id.et_goods_name);
        View done = setting.findViewById(R.id.btn_next);

        name.setText("   ");
        assertFalse(done.isEnabled());
        name.setText("a".repeat(60));
        assertEquals(50, name.getText().length());
        assertEquals(setting.getString(R.string.text_too_long, 50), ShadowToast.getTextOfLatestToast());
        assertTrue(done.isEnabled());
    }

    @Test
    public void printSettingsChosenAreReadBackNextTime() {
        PostcardPrintSettingActivity print = openPrintSetting();
        assertChecked(print, R.id.btn_color, R.id.btn_square);
        assertEquals(print.getString(R.string.paper_snow), paperName(print));

        tap(print.findViewById(R.id.btn_mono));
        tap(print.findViewById(R.id.btn_round));
        assertEquals(View.VISIBLE, print.findViewById(R.id.plain_rounded).getVisibility());
        assertEquals(View.INVISIBLE, print.findViewById(R.id.color_square).getVisibility());
        tap(print.findViewById(R.id.layout_paper));
        AppSteps.clickInDialog(print.getString(R.string.paper_art));
        assertEquals(print.getString(R.string.paper_art), paperName(print));
        tap(print.findViewById(R.id.btn_next));
        await(print::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(print).getResultCode());

        PostcardPrintSettingActivity again = openPrintSetting();
        assertChecked(again, R.id.btn_mono, R.id.btn_round);
        assertEquals(again.getString(R.string.paper_art), paperName(again));
    }

    /** The rename screen as its starter opens it, once the postcard's name is in the field. */
    private PostcardSettingActivity openSetting() {
        PostcardSettingActivity.Companion.start(host, postcardId, REQUEST);
        PostcardSettingActivity setting = Robolectric.buildActivity(PostcardSettingActivity.class, started()).setup().get();
        await(() -> setting.findViewById(R.id.btn_next).isEnabled());
        return setting;
    }

    /** The print settings screen as its starter opens it, once the postcard's settings are loaded. */
    private PostcardPrintSettingActivity openPrintSetting() {
        PostcardPrintSettingActivity.Companion.start(host, postcardId, REQUEST);
        PostcardPrintSettingActivity print = Robolectric.buildActivity(PostcardPrintSettingActivity.class, started()).setup().get();
        await(() -> print.findViewById(R.id.btn_next).isEnabled());
        return print;
    }

    private Intent started() {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(REQUEST, started.requestCode);
        return started.intent;
    }

    private static void assertChecked(Activity screen, int... ids) {
        for (int id : ids) {
            assertTrue(((Checkable) screen.findViewById(id)).isChecked());
        }
    }

    private static String paperName(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_paper_name)).getText().toString();
    }
}
