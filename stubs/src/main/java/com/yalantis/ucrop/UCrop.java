/*
 * Small replacement of uCrop (com.yalantis:ucrop): the served 2.2.0 needs the old support library at run time,
 * which can't be had here; this keeps only the members the app calls. UCrop builds the Intent for UCropActivity
 * (source, destination, aspect ratio, max result size and Options travel as extras), starts it for result with
 * REQUEST_CROP and reads the output Uri back from the result Intent.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.extra.SOURCE_URI";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.extra.DESTINATION_URI";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.extra.ERROR";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.extra.ASPECT_RATIO_X";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.extra.ASPECT_RATIO_Y";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.extra.MAX_SIZE_X";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.extra.MAX_SIZE_Y";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Crops to the largest centred rectangle of this width:height ratio. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Scales the cropped picture down so it fits within width by height pixels. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /** The destination Uri the cropped picture was written to, or null if the result holds none. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.yalantis.ucrop.extra.COMPRESSION_FORMAT_NAME";
        static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.extra.COMPRESSION_QUALITY";
        static final String EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.extra.MAX_BITMAP_SIZE";
        static final String EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.extra.FREE_STYLE_CROP";

        private final Bundle optionBundle = new Bundle();

        public Options() {
        }

        Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        /** 0 to 100, as for Bitmap.compress. */
        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        /** Longest side, in pixels, the source is decoded at (it is subsampled by powers of two to fit). */
        public void setMaxBitmapSize(int maxBitmapSize) {
            optionBundle.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
        }

        /** With free style on, the aspect ratio is ignored and the whole picture is kept. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            // Here free style keeps the whole picture; in uCrop it lets the user drag the crop
            // frame to any shape.
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }
    }
}
