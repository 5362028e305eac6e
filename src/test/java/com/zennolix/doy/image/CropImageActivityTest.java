/*
 * Tests CropImageActivity from the caller's side, with native graphics so bitmaps can really be
 * written and decoded. openGalleryCrop starts the screen through its static starter with a gallery
 * CropOption of ratio 16:9 and size 320 by 180, then builds it from the intent that starter sent.
 * The first test grants the permissions, answers the gallery pick with an 800 by 800 PNG, runs
 * UCropActivity on the crop request and hands its result back. The second test refuses the
 * permissions and expects the screen to close with no image.
 */
package com.zennolix.doy.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.yalantis.ucrop.UCropActivity;
import com.zennolix.doy.model2.CropOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void aPickedImageComesBackCroppedToTheAskedRatioAndSize() throws Exception {
        // Granted before the screen opens, so it goes straight on to the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CropImageActivity crop = openGalleryCrop();

        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The picture is square, so reaching 320 by 180 needs both a crop to 16:9 and a
        // scale-down.
        Bitmap photo = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick's answer carries the written file's URI as its data.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult cropping = shadowOf(crop).getNextStartedActivityForResult();
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, cropping.intent).setup().get();
        ShadowActivity shadowUCrop = shadowOf(uCrop);
        // Whatever result UCropActivity has set is passed back under the crop request's intent.
        shadowOf(crop).receiveResult(cropping.intent, shadowUCrop.getResultCode(), shadowUCrop.getResultIntent());

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result's data is a file URI, so its path can be decoded straight from disk.
        Bitmap result = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getData().getPath());
        // 320 by 180 is the 16:9 ratio at the size asked for in openGalleryCrop.
        assertEquals(320, result.getWidth());
        assertEquals(180, result.getHeight());
    }

    @Test
    public void deniedPermissionsCloseTheCropWithoutAnImage() {
        CropImageActivity crop = openGalleryCrop();

        ShadowActivity.PermissionsRequest asked = shadowOf(crop).getLastRequestedPermission();
        // Without grants the screen asks for permissions, and here every one of them is refused.
        crop.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(crop.isFinishing());
        // A refusal ends the crop with RESULT_CANCELED instead of an image.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }

    private static CropImageActivity openGalleryCrop() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageActivity.startActivityForResult(caller,
                new CropOption(CropOption.CropSource.GALLERY, 16f, 9f, 320, 180), 7);
        Intent start = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CropImageActivity.class, start).setup().get();
    }
}
