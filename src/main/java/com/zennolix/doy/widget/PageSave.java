/*
 * Loads an image by URL with Glide and renders it into an off-screen layout, producing a new
 * bitmap the same size as the loaded one. The constructor starts the load at once. The target
 * field receives the result, calls createPage(), and passes the rendered bitmap to the listener.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.widget.NImageView;

public class PageSave {
    private static final String TAG = DoyUtils.makeTag(PageSave.class);
    private Context mContext;
    private Config.OnLoadBitmap mLoadBitmapListener;
    /**
     * Kept as a field so the Glide target stays referenced while the load is in flight; the
     * listener gets null when the load fails.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            Bitmap page = createPage(resource, width, height);
            if (mLoadBitmapListener != null) mLoadBitmapListener.onLoad(page);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (mLoadBitmapListener != null) mLoadBitmapListener.onLoad(null);
        }
    };

    public PageSave(Context context, String imgUrl, Config.OnLoadBitmap listener) {
        mContext = context;
        mLoadBitmapListener = listener;
        // Starts loading immediately; the listener is stored first, so a result always finds it.
        Glide.with(context).asBitmap().load(imgUrl).into(target);
    }

    private Bitmap createPage(Bitmap bitmap, int width, int height) {
        RelativeLayout parent = new RelativeLayout(mContext);
        // With attachToRoot true, inflate returns parent itself, so page is the wrapping
        // RelativeLayout with the inflated layout inside it.
        View page = LayoutInflater.from(mContext)
                .inflate(R.layout.widget_page_save, parent, true);

        page.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // Measure and layout must run before draw; otherwise the views have no size and the canvas
        // stays empty. EXACTLY pins the page to the loaded bitmap's size.
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, page.getMeasuredWidth(), page.getMeasuredHeight());
        NImageView imgPage = page.findViewById(R.id.imgPage);
        imgPage.setImageBitmap(bitmap);

        // ARGB_8888 takes four bytes per pixel, so a 1080 × 1920 page takes 8,294,400 bytes, on
        // top of the loaded bitmap.
        Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        page.draw(canvas);
        return bitmap2;
    }
}
