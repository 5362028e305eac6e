/*
 * Small replacement of uCrop (com.yalantis:ucrop): the served 2.2.0 needs the old support library at run time,
 * which can't be had here; this activity has no cropping UI. It crops at once in onCreate, with no user gesture:
 * it decodes the source through the ContentResolver (subsampled to the max bitmap size), takes the largest
 * centred rectangle of the asked aspect ratio (the whole picture when no ratio is given or free style is on),
 * scales it down to fit the max result size, writes it to the destination Uri (file:// or content://) in the
 * asked format and quality (JPEG 90 by default) and finishes with RESULT_OK and the destination Uri
 * (UCrop.getOutput), or with UCrop.RESULT_ERROR and the Throwable as a Serializable extra.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int DEFAULT_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            // uCrop's activity waits for the user to adjust and confirm the crop; here the result
            // is set before any screen shows.
            Uri output = crop(intent);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Throwable t) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, t));
        }
        finish();
    }

    private Uri crop(Intent intent) throws IOException {
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (source == null || destination == null) {
            throw new IllegalArgumentException("Source or destination Uri is missing");
        }
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        int maxBitmapSize = intent.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 0);
        boolean freeStyle = intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_QUALITY);
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null
                ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;

        Bitmap bitmap = decode(source, maxBitmapSize);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Largest centred rectangle of the asked ratio.
        int cropWidth = width;
        int cropHeight = height;
        if (!freeStyle && ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) {
                cropWidth = Math.max(1, Math.min(width, Math.round(height * ratio)));
            } else {
                cropHeight = Math.max(1, Math.min(height, Math.round(width / ratio)));
            }
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;

        // Scale down (never up) to fit the max result size.
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight, matrix, true);

        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (out == null) {
                throw new FileNotFoundException("Cannot open " + destination);
            }
            if (!cropped.compress(format, quality, out)) {
                throw new IOException("Cannot compress the cropped picture");
            }
        } finally {
            if (cropped != bitmap) {
                cropped.recycle();
            }
            bitmap.recycle();
        }
        return destination;
    }

    /** Decodes the source, subsampled by powers of two so its longest side fits maxBitmapSize (if above 0). */
    private Bitmap decode(Uri source, int maxBitmapSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + source);
        }
        int sampleSize = 1;
        if (maxBitmapSize > 0) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > maxBitmapSize) {
                sampleSize *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = openInput(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        return bitmap;
    }

    private InputStream openInput(Uri source) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + source);
        }
        return in;
    }
}
