/*
 * Shows one image full screen in a dialog, growing it out of a source rectangle on screen and
 * shrinking it back on close. The caller sets the URL, and optionally that rectangle, through
 * setImageUrl, then calls show. createDlg builds the window and buildComponent wires the image
 * view. A pre-draw listener then measures the laid-out image into the delta and scale fields,
 * which runEnterAnimation and runExitAnimation both read. A static flag and a weak reference to
 * the last shown dialog are shared by every instance, so show does nothing while another popup is
 * still up.
 */
package com.zennolix.doy.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.support.nam.Builder;
import com.support.nam.StringUtils;
import com.support.nam.widget.NImageView;

import java.lang.ref.WeakReference;

public class DetailViewPopup {
    /**
     * Class-wide: set by show, cleared on dismiss, and also cleared by isShowStatus once the
     * recorded dialog is gone or its owner has closed.
     */
    private static boolean mIsShowStatus = false;
    /**
     * Held weakly so this static field does not keep a dialog alive; it starts empty, so
     * isShowStatus reports false before the first show.
     */
    private static WeakReference<Dialog> sShownDlg = new WeakReference<>(null);

    private Dialog mCurrentDlg;
    private Context mContext;
    private boolean mCancel = true;
    private boolean mCancelTouchOutside = true;

    /**
     * Animation 參考
     */
    private int mThumbnailTop, mThumbnailLeft, mThumbnailWidth, mThumbnailHeight;
    /**
     * Offset from the image's laid-out screen position to the source rectangle, e.g. source left
     * 100 with the image at x 0 gives a left delta of 100.
     */
    private int mLeftDelta, mTopDelta;
    /**
     * Source size over laid-out size, e.g. a 200 px wide source over a 1000 px wide image gives
     * 0.2.
     */
    private float mWidthScale, mHeightScale;
    /**
     * Kept so both animations can change the alpha of the root background.
     */
    private Drawable mRootBackgroundDrawable;
    /**
     * Component
     */
    private NImageView mImgView;
    private String mImageUrl;

    public DetailViewPopup(Context context) {
        mContext = context;
    }

    /**
     * Leaves the source rectangle as it was, zero for a new instance, so the enter animation then
     * starts from zero scale at the screen's top-left corner.
     */
    public DetailViewPopup setImageUrl(String url) {
        mImageUrl = url;
        return this;
    }

    /**
     * @param url 圖片
     * @param left 來源座標位置
     */
    public DetailViewPopup setImageUrl(String url, int left, int top, int width, int height) {
        mImageUrl = url;
        mThumbnailLeft = left;
        mThumbnailTop = top;
        mThumbnailWidth = width;
        mThumbnailHeight = height;
        return this;
    }

    /**
     * @param url 圖片
     * @param rect 來源座標位置
     */
    public DetailViewPopup setImageUrl(String url, Rect rect) {
        mImageUrl = url;
        mThumbnailLeft = rect.left;
        mThumbnailTop = rect.top;
        mThumbnailWidth = rect.width();
        mThumbnailHeight = rect.height();
        return this;
    }

    public DetailViewPopup setCancelable(boolean flag) {
        mCancel = flag;
        return this;
    }

    public DetailViewPopup setCanceledOnTouchOutside(boolean touchOutside) {
        mCancelTouchOutside = touchOutside;
        return this;
    }

    private Dialog createDlg() {
        // The owner activity is set only when the context is an Activity.
        Dialog dlg = new Dialog(mContext, R.style.AppTheme_Builder);
        if (mContext instanceof Activity) dlg.setOwnerActivity((Activity) mContext);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.widget_popup_detail_view);
        dlg.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dlg) {
                mIsShowStatus = false;
                mCurrentDlg = null;
            }
        });
        // Returns true for every key, so no key reaches the dialog's default handling; back plays
        // the exit animation and dismisses when it ends.
        dlg.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    runExitAnimation(() -> {
                        dlg.dismiss();
                    });
                }
                return true;
            }
        });
        // With cancel turned off, the dialog closes only through the back key or a tap on the
        // image, and both paths run the exit animation first.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // -1 is MATCH_PARENT in both directions, so the dialog fills the screen.
        lp.width = -1;
        lp.height = -1;
        dlg.getWindow().setAttributes(lp);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**
         * 建立元件
         */
        buildComponent(dlg);
        /**
         *
         * Animation
         */
        if (mImgView != null) {
            // Runs before the first frame after layout, when the on-screen location and size are
            // known; it removes itself so later frames do not restart the enter animation, and
            // returning true lets that frame draw.
            mImgView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mImgView.getViewTreeObserver().removeOnPreDrawListener(this);
                    final int[] screenLocation = new int[2];
                    mImgView.getLocationOnScreen(screenLocation);
                    mLeftDelta = mThumbnailLeft - screenLocation[0];
                    mTopDelta = mThumbnailTop - screenLocation[1];
                    mWidthScale = (float) mThumbnailWidth / mImgView.getWidth();
                    mHeightScale = (float) mThumbnailHeight / mImgView.getHeight();
                    runEnterAnimation();
                    return true;
                }
            });
        }
        return dlg;
    }

    /**
     * @param dialog 建立元件
     */
    private void buildComponent(final Dialog dialog) {
        LinearLayout layoutRoot = dialog.findViewById(R.id.layoutRoot);
        // A fresh black drawable per dialog, also stored in the field the animations fade.
        layoutRoot.setBackground(mRootBackgroundDrawable = new ColorDrawable(Color.BLACK));
        if (StringUtils.isNullOrEmpty(mImageUrl)) {
            dialog.dismiss();
            return;
        }
        mImgView = dialog.findViewById(R.id.imgView);
        mImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runExitAnimation(() -> {
                    dialog.dismiss();
                });
            }
        });
        /**
         * 高度scale大約為1.403
         */
        mImgView.post(() -> {
            int width = mImgView.getWidth();
            int height = (int) (Config.WH_RATE * width);
            mImgView.getLayoutParams().height = height;
            Glide.with(mContext)
                    .load(mImageUrl)
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(mImgView);
        });
    }

    public void show() {
        // Without a URL nothing is created and the flag is left alone.
        if (!isShowStatus() && !StringUtils.isNullOrEmpty(mImageUrl)) {
            // The flag is set after show(); with no image URL no dialog is created.
            Dialog dlg = createDlg();
            mCurrentDlg = dlg;
            if (dlg != null) {
                dlg.show();
            }
            mIsShowStatus = true;
            // Records this dialog so isShowStatus can later check whether its owner has closed.
            sShownDlg = new WeakReference<>(mCurrentDlg);
        }
    }

    public static boolean isShowStatus() {
        // A dialog left showing by a finished or destroyed screen, or collected since, no longer
        // blocks the others.
        if (sShownDlg.get() == null || Builder.isOwnerClosed(sShownDlg.get()))
            mIsShowStatus = false;
        return mIsShowStatus;
    }

    private void runEnterAnimation() {
        if (mImgView == null) return;
        // Pivot at the top-left corner so that scaling lines up with deltas measured from the
        // view's top-left screen location.
        mImgView.setPivotX(0);
        mImgView.setPivotY(0);
        mImgView.setScaleX(mWidthScale);
        mImgView.setScaleY(mHeightScale);
        mImgView.setTranslationX(mLeftDelta);
        mImgView.setTranslationY(mTopDelta);
        // Over 200 ms the image moves from the source rectangle to its laid-out place while the
        // background alpha goes from 0 to 255.
        mImgView.animate()
                .setDuration(200L)
                .scaleX(1.f)
                .scaleY(1.f)
                .translationX(0)
                .translationY(0);
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mRootBackgroundDrawable, "alpha", 0, 255);
        bgAnim.setDuration(200);
        bgAnim.start();
    }

    /**
     * @param endAction 動畫結束後執行
     */
    private void runExitAnimation(Runnable endAction) {
        if (mImgView == null) return;
        // Reverses the enter animation; endAction runs when the image animation ends, after the
        // background has faded from its current alpha to 0.
        mImgView.animate()
                .setDuration(200L)
                .scaleX(mWidthScale)
                .scaleY(mHeightScale)
                .translationX(mLeftDelta)
                .translationY(mTopDelta)
                .withEndAction(endAction);
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mRootBackgroundDrawable, "alpha", 0);
        bgAnim.setDuration(200);
        bgAnim.start();
    }
}
