package com.zennolix.doy.compose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.yalantis.ucrop.UCropActivity;
import com.zennolix.doy.DoyDatabaseManager;
import com.zennolix.doy.R;
import com.zennolix.doy.TestUser;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.image.CropImageActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model2.BGStyle2;
import com.zennolix.doy.model2.ClientType;
import com.zennolix.doy.model2.Post2;
import com.zennolix.doy.model2.PostContent2;
import com.zennolix.doy.model2.PostImage2;
import com.zennolix.doy.utils.ApiHelper;
import com.zennolix.doy.utils.StorageHelper;
import com.zennolix.doy.widget.BottomPopupMenuItem;
import com.zennolix.page.PostListItem;
import com.zennolix.stubserver.BackendServer;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/**
 * What the editor tests share: a signed-in writer on Wi-Fi, waiting for answers, menus, a picked photo, a post of the
 * writer and reading the writer's posts.
 */
public final class EditorTests {
    /**
     * Only static helpers, so no instance is made.
     */
    private EditorTests() {
    }

    /**
     * A fresh backend and database, Wi-Fi, and a signed-in writer whose profile the app saved; returns the uid. Answers of
     * the (local, fast) server reach the main thread 20 ms of its clock later, as a network's would, so a
     * window shown meanwhile has had its first frame.
     */
    public static String signedIn() {
        // The stub backend is reset before the database singleton is taken and its root cleared,
        // so nothing of an earlier test is read.
        BackendServer.reset();
        DoyDatabaseManager.getInstance();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        String uid = TestUser.INSTANCE.signUp("writer");
        Handler main = new Handler(Looper.getMainLooper());
        // A delayed task on the main looper runs only when the looper's clock is advanced past it,
        // as await() does.
        Scheduler later = Schedulers.from(task -> main.postDelayed(task, 20));
        // Every observeOn(mainThread()) gets this delayed scheduler until signOut() resets the
        // plugins.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> later);
        return uid;
    }

    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
        // Undoes the scheduler of signedIn(). Without this, later tests keep the 20 ms delay.
        RxAndroidPlugins.reset();
    }

    /**
     * Turns the main looper, 10 ms of its clock at a time (views of a new window attach on the next frame),
     * until the condition holds (20 s at most).
     */
    public static void await(BooleanSupplier condition) {
        // The 20 s are wall clock time. The looper clock moves only by the 10 ms steps below.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Runs what falls due within the next 10 ms of the looper clock, so a 20 ms delayed
            // answer lands after two turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Taps the positive button of the alert shown last, and waits until it has closed. */
    public static void confirm() {
        // The alert may be an appcompat or a framework AlertDialog. The two share no getButton,
        // hence both casts.
        Dialog alert = ShadowDialog.getLatestDialog();
        (alert instanceof AlertDialog ? ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Waiting for it to close keeps the next getLatestDialog() from finding this one.
        await(() -> !alert.isShowing());
    }

    /** Taps the row of the bottom popup menu showing that text. */
    public static void chooseMenu(int text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (!click(root, RuntimeEnvironment.getApplication().getString(text))) {
            throw new AssertionError("no menu row " + RuntimeEnvironment.getApplication().getString(text));
        }
    }

    private static boolean click(View view, String text) {
        // contentEquals is used because getText gives a CharSequence that may not be a String.
        if (view instanceof BottomPopupMenuItem
                && text.contentEquals(((TextView) view.findViewById(R.id.tv_title)).getText())) {
            // performClick is true only when a click listener ran, so a row without one lets the
            // search go on.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first: the first matching row is the one tapped.
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plays the gallery for the crop screen the editor opened: a picked photo of that size and colour goes
     * through CropImageActivity and the crop, and its result comes back to the editor.
     */
    public static void pickPhoto(Activity editor, int width, int height, int color) throws Exception {
        // Results are handed back innermost first: the gallery's to the crop screen, uCrop's to
        // the crop screen, then the crop screen's to the editor.
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        // Once set up, the crop screen itself starts the gallery pick read next.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        // The same cache file is written on every call.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the pick, the crop screen starts uCrop.
        ShadowActivity.IntentForResult cropping = shadowOf(crop).getNextStartedActivityForResult();
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, cropping.intent).setup().get();
        shadowOf(crop).receiveResult(cropping.intent, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());
        shadowOf(editor).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * A post of the writer kept by the backend: a text, and a photo uploaded to the writer's Storage folder
     * (returns its path).
     */
    public static String seedPost(BaseActivity activity, String uid) {
        // A fixed time keeps the file name and the post's times the same on each run.
        long created = 1_700_000_000_000L;
        String path = StorageHelper.makeImagePathV2(uid, StorageHelper.makeAttachImageFileName(created, created + 1, "png"));
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        StorageReference ref = FirebaseStorage.getInstance().getReference().child(path);
        ref.putBytes(png.toByteArray());
        String url = ref.getDownloadUrl().getResult().toString();
        // A paper of 10000 x 14030 is in ten-thousandths of the width, the units the editor
        // exports for a 500 x 701.5 paper.
        Post2 post = new Post2("", uid, "", "", 10000, 14030, "BASISPOINT", Color.WHITE, created, created,
                ClientType.ANDROIDAPP, 0L,
                new ArrayList<>(List.of(new PostContent2("Old text", 1, Color.BLACK, Gravity.START | Gravity.TOP,
                        "NanumMyeongjo", 253f, 1000, 1000, 8000, 1000, Color.TRANSPARENT, BGStyle2.NONE, 0, null))),
                new ArrayList<>(List.of(new PostImage2(url, 0, 1000, 4000, 6000, 4500, 0, false, 1f))));
        // An array, because the callback can change only the contents of an effectively final
        // local.
        boolean[] saved = new boolean[1];
        ApiHelper.Companion.savePost(activity, AccountManager.getAccountId(activity), post, false, () -> {
            saved[0] = true;
            return Unit.INSTANCE;
        }, e -> {
            throw new AssertionError(e);
        });
        await(() -> saved[0]);
        return path;
    }

    /** The writer's posts as the app reads them (DoyDatabaseManager.getMyPosts). */
    public static List<PostListItem> myPosts(String uid) {
        // The first answer is returned. An error ends the wait too, with whatever list came along.
        List<List<PostListItem>> found = new ArrayList<>();
        DoyDatabaseManager.getInstance().getMyPosts(uid, 0, Long.MAX_VALUE, true, (error, list) -> found.add(list));
        await(() -> !found.isEmpty());
        return found.get(0);
    }

    /** One post of the writer as the app reads it. */
    public static Post2 post(String uid, String postId) {
        Post2[] found = new Post2[1];
        // A read that gives no post leaves found[0] null, so a missing post times out rather than
        // returning null.
        DoyDatabaseManager.getInstance().getPostData(uid, postId, (error, post) -> found[0] = post);
        await(() -> found[0] != null);
        return found[0];
    }
}
