/*
 * Exercises the My tab of MainActivity against the stub BackendServer: sign-out, leaving the
 * service, profile editing with a cropped photo, coupons, order history, the More info switches
 * and the mail inquiry. Before each test, the server is reset, AppSteps.onWifi() is applied, and
 * the user signs in with e-mail and password. The My tab is then opened and the test waits for the
 * nickname "reader". Screens the tab starts are reached with AppSteps.next, and results are handed
 * back by hand with receiveResult.
 */
package com.zennolix.doy.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.auth.FirebaseAuth;
import com.zennolix.doy.AppStartTest;
import com.zennolix.doy.AppSteps;
import com.zennolix.doy.AppTestRunner;
import com.zennolix.doy.LoginActivity;
import com.zennolix.doy.R;
import com.yalantis.ucrop.UCropActivity;
import com.zennolix.doy.activity.CouponActivity;
import com.zennolix.doy.activity.CouponAddActivity;
import com.zennolix.doy.activity.MoreInfoActivity;
import com.zennolix.doy.image.CropImageActivity;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model2.BookAccessType2;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.network.request.BookUpdateReq;
import com.zennolix.doy.order.OrderHistoryActivity2;
import com.zennolix.doy.utils.NPreference;
import com.zennolix.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The My tab's jobs, signed in with e-mail and password. */
@RunWith(AppTestRunner.class)
public class MyTabTest {
    private MainActivity main;

    @Before
    public void signIn() {
        BackendServer.reset();
        AppSteps.onWifi();
        main = AppSteps.signInWithEmailAndPassword("reader@example.com");
        AppSteps.openTab(main, R.string.bottom_navi_my);
        // Waiting for the nickname text means later taps act on a tab whose profile has loaded.
        AppSteps.await(() -> "reader".contentEquals(((TextView) main.findViewById(R.id.tv_nickname)).getText()));
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signingOutClearsEveryProviderAndTheNextStartAsksForSignIn() {
        // what Google's and Facebook's SDKs keep after a sign-in with them
        Storage.getInstance(main).saveDefaultGoogleSignInAccount(AppSteps.googleAccount("reader@gmail.com"),
                GoogleSignInOptions.DEFAULT_SIGN_IN);
        // With a Google account and a Facebook token both stored, the checks after sign-out cover
        // those SDKs as well as Firebase.
        AccessToken.setCurrentAccessToken(AppSteps.facebookToken("1001"));
        main.findViewById(R.id.menu_item_signout).performClick();
        // Sign-out asks for confirmation first.
        AppSteps.confirmDialog();

        AppSteps.next(main, LoginActivity.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(GoogleSignIn.getLastSignedInAccount(main));
        // The app's own sign-in state is cleared as well as the providers'.
        assertFalse(AccountManager.isSignIn(main));
        // A fresh start then finishes itself and starts LoginActivity.
        Activity start = AppStartTest.launch();
        assertTrue(start.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheServiceRemovesTheAccountAndTheSameAddressMakesANewOne() {
        // Kept to show that the server drops this account and that a later sign-in gets a
        // different id.
        long accountId = AccountManager.getAccountId(main);
        main.findViewById(R.id.menu_item_info).performClick();
        MoreInfoActivity info = AppSteps.next(main, MoreInfoActivity.class);
        AppSteps.tap(info.findViewById(R.id.layoutDropOut));
        // Leaving the service takes two confirmations in a row.
        AppSteps.confirmDialog();
        AppSteps.confirmDialog();

        AppSteps.next(info, LoginActivity.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The profile request for the removed account answers HTTP 204, no content.
        assertEquals(204, new EspressoApi(info).getApi(info).getUserProfile(accountId).blockingFirst().code());
        MainActivity again = AppSteps.signInWithEmailAndPassword("reader@example.com");
        // The same address signs up afresh and gets a new account id.
        assertNotEquals(accountId, AccountManager.getAccountId(again));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editingTheProfileChangesNicknameBioAndAnUploadedPhoto() throws Exception {
        main.findViewById(R.id.btn_edit_profile).performClick();
        // peek leaves the intent queued; the copy kept here is what receiveResult matches later.
        Intent toEdit = shadowOf(main).peekNextStartedActivity();
        EditProfileActivity2 edit = AppSteps.next(main, EditProfileActivity2.class);
        EditText nickname = edit.findViewById(R.id.et_nickname);
        // The current nickname loads asynchronously, so it is awaited before the new text is set.
        AppSteps.await(() -> "reader".contentEquals(nickname.getText()));
        nickname.setText("daily reader");
        ((EditText) edit.findViewById(R.id.et_bio)).setText("A page a day");
        edit.findViewById(R.id.btn_change_profile_image).performClick();
        cropAPickedPhoto(edit);
        edit.findViewById(R.id.btnDone).performClick();

        AppSteps.await(edit::isFinishing);
        // The edit screen's result code and intent go back to main by hand, which then shows the
        // new nickname and bio.
        shadowOf(main).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppSteps.await(() -> "daily reader".contentEquals(((TextView) main.findViewById(R.id.tv_nickname)).getText()));
        assertEquals("A page a day", ((TextView) main.findViewById(R.id.tv_intro)).getText().toString());
        String photoUrl = new EspressoApi(main).getApi(main).getUserProfile(AccountManager.getAccountId(main))
                .blockingFirst().body().getPhotoUrl();
        // The URL must name an object under doy_users, then the uid, then profile, with "/"
        // encoded as %2F as in a Firebase Storage download URL; the URL is printed if the check
        // fails.
        assertTrue(photoUrl, photoUrl.contains("/o/doy_users%2F" + AccountManager.getUid() + "%2Fprofile"));
    }

    /** The crop screen the profile opens takes a picture from the gallery and hands the cropped one back. */
    private static void cropAPickedPhoto(Activity caller) throws Exception {
        // Camera and storage permissions are granted before the crop screen starts, so its
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent toCrop = shadowOf(caller).peekNextStartedActivity();
        CropImageActivity crop = AppSteps.next(caller, CropImageActivity.class);
        // The crop screen's first started activity is the picker, whose request is answered below
        // with a file URI.
        Intent pick = shadowOf(crop).getNextStartedActivity();
        File picked = new File(caller.getCacheDir(), "picked.png");
        // A 600x400 solid blue PNG written to the cache dir is returned as the picked image.
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the pick, the crop screen starts UCropActivity. It is built for real and its
        // result goes back to the crop screen, whose own result then goes to the caller.
        Intent cropping = shadowOf(crop).getNextStartedActivity();
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        shadowOf(crop).receiveResult(cropping, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());
        shadowOf(caller).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void aSeedCouponAddedIsListedAndAnUnknownCodeGetsTheAppsMessage() {
        AppSteps.tap(main.findViewById(R.id.menu_item_coupon));
        CouponActivity coupons = AppSteps.next(main, CouponActivity.class);
        AppSteps.tap(coupons.findViewById(R.id.layoutAddCoupon));
        // peek keeps the add screen's intent so its result can be matched after it finishes.
        Intent toAdd = shadowOf(coupons).peekNextStartedActivity();
        CouponAddActivity add = AppSteps.next(coupons, CouponAddActivity.class);
        EditText code = add.findViewById(R.id.edtInput);

        // An unknown code first: the app's "not a coupon" message must appear in its dialog.
        code.setText("NOSUCHCODE");
        AppSteps.tap(add.findViewById(R.id.btnSearch));
        AppSteps.await(() -> add.getString(R.string.coupon_set_not_coupon).contentEquals(dialogMessage()));
        AppSteps.confirmDialog();
        // A code the stub server knows shows the result layout, and btnDown registers the coupon.
        code.setText("WELCOME2024");
        AppSteps.tap(add.findViewById(R.id.btnSearch));
        AppSteps.await(() -> add.findViewById(R.id.layoutResultCoupon).getVisibility() == View.VISIBLE);
        AppSteps.tap(add.findViewById(R.id.btnDown));
        AppSteps.await(() -> add.getString(R.string.coupon_regist_success).contentEquals(dialogMessage()));
        AppSteps.confirmDialog();

        add.finish();
        // Handing back the add screen's result code makes the coupon list reload; one coupon fills
        // it and hides the empty view.
        shadowOf(coupons).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        RecyclerView list = coupons.findViewById(R.id.rvCoupon);
        AppSteps.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, coupons.findViewById(R.id.layoutEmptyCoupon).getVisibility());
    }

    private static CharSequence dialogMessage() {
        // The app's dialogs put their text in tvMsg; a dialog without that view reads as empty, so
        // the wait keeps polling instead of failing on null.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg);
        return message == null ? "" : message.getText();
    }

    @Test
    public void orderHistoryListsThePaidOrders() {
        long accountId = AccountManager.getAccountId(main);
        // A private book titled "Our days" is made through the API for this account so the order
        // can use its id.
        long bookId = new EspressoApi(main).getApi(main).makeBook(accountId,
                new BookUpdateReq(0, "Our days", null, "reader", 32, "DOY32", BookAccessType2.PRIVATE))
                .blockingFirst().body().getBookId();
        // The order is added on the stub server directly, with no payment flow.
        BackendServer.addOrder(accountId, bookId, 2, 24000);

        AppSteps.tap(main.findViewById(R.id.menu_item_order));
        OrderHistoryActivity2 orders = AppSteps.next(main, OrderHistoryActivity2.class);
        RecyclerView list = orders.findViewById(R.id.rv_orders);
        // Exactly one row, showing the book's title.
        AppSteps.await(() -> list.getChildCount() == 1);
        assertEquals("Our days", ((TextView) list.getChildAt(0).findViewById(R.id.tv_book_title)).getText().toString());
    }

    @Test
    public void moreInfoKeepsTheMobileDataAndOldEditorSwitches() {
        AppSteps.tap(main.findViewById(R.id.menu_item_info));
        MoreInfoActivity info = AppSteps.next(main, MoreInfoActivity.class);
        // The switch is each layout's last child; clicking both turns on the mobile data and old
        // editor settings.
        switchIn(info, R.id.layoutSwitch).performClick();
        switchIn(info, R.id.layoutSwitch2).performClick();
        assertTrue(NPreference.isBoolean(info, NPreference.SettingsInfo.UseMobileData));
        assertTrue(NPreference.isBoolean(info, NPreference.SettingsInfo.UseOldEditor));

        // A new MoreInfoActivity reads the stored settings, so both switches come back checked.
        MoreInfoActivity again = Robolectric.buildActivity(MoreInfoActivity.class).setup().get();
        assertTrue(switchIn(again, R.id.layoutSwitch).isChecked());
        assertTrue(switchIn(again, R.id.layoutSwitch2).isChecked());
    }

    private static SwitchCompat switchIn(Activity activity, int layoutId) {
        ViewGroup layout = activity.findViewById(layoutId);
        return (SwitchCompat) layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void theInquiryOpensAMailChooserWithTheAddressAndSubject() {
        AppSteps.tap(main.findViewById(R.id.menu_item_inquery));
        // A confirmation comes before the mail intent is started.
        AppSteps.confirmDialog();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The mail intent is wrapped in a chooser; inside, ACTION_SENDTO with a mailto URI carries
        // the support address, and the subject is the question_title string.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@support.example", mail.getDataString());
        assertEquals(main.getString(R.string.question_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
