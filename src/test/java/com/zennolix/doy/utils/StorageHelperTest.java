package com.zennolix.doy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.google.firebase.storage.FirebaseStorage;
import com.zennolix.doy.common.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageHelperTest {

    @Test
    public void anUploadedAvatarIsServedAtItsDownloadUrlUntilDeleted() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Bitmap avatar = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
        avatar.eraseColor(Color.BLUE);
        // The array lets the lambda store the URL, since a captured local must stay effectively
        // final.
        String[] url = new String[1];
        StorageHelper.uploadAvatar(activity, "uid-reader", avatar, false,
                u -> { url[0] = u; return Unit.INSTANCE; }, e -> { throw new AssertionError(e); });
        long deadline = System.currentTimeMillis() + 10_000;
        while (url[0] == null && System.currentTimeMillis() < deadline) {
            // The upload's callback runs only when the main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The URL is the assert's message, shown if the path is wrong. The encoded path is
        // doy_users/uid-reader/profile.jpg.
        assertTrue(url[0], url[0].contains("/o/" + "doy_users%2Fuid-reader%2Fprofile.jpg"));

        HttpURLConnection served = (HttpURLConnection) new URL(url[0]).openConnection();
        byte[] bytes = read(served.getInputStream());
        Bitmap fetched = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(40, fetched.getWidth());
        assertEquals(30, fetched.getHeight());

        // makeProfileImagePathV2 with "jpg" gives the same path as the upload.
        FirebaseStorage.getInstance().getReference().child(StorageHelper.makeProfileImagePathV2("uid-reader", "jpg")).delete();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the file is deleted, the same download URL answers 404.
        assertEquals(404, ((HttpURLConnection) new URL(url[0]).openConnection()).getResponseCode());
    }

    private static byte[] read(InputStream in) throws IOException {
        // try-with-resources closes the connection's stream.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toByteArray();
        }
    }
}
