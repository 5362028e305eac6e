/*
 * Shares an image to Facebook as a photo post, then closes itself. onCreate loads the bitmap at
 * the "preview_url" extra through Glide; once it is ready, an existing access token leads straight
 * to shareFacebook, otherwise facebookLogin logs in first and shares from its success callback.
 * Login and share results return through onActivityResult, which forwards them to
 * mFBCallbackManager, so both steps register on that one manager. Load failure, cancel, error and
 * success each show a message and call finish.
 */
package com.zennolix.doy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.utils.DoyUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.support.nam.Nlog;

import java.util.Arrays;

public class ShareActivity extends BaseActivity {
    private static final String TAG = DoyUtils.makeTag(ShareActivity.class);

    private String mPreviewUrl;
    private Bitmap mShareBitmap;
    /**
     * Created by facebookLogin or shareFacebook and reused between them; while null,
     * onActivityResult has nothing to forward to.
     */
    private CallbackManager mFBCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Must run before the Glide load below, which reads mPreviewUrl.
        handleIntent(intent);

        // Sharing starts only after the bitmap is ready; if loading fails, the target reports
        // the failure and closes the activity.
        Glide.with(getMContext())
                .asBitmap()
                .load(mPreviewUrl)
                .into(target);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // With the manager gone, onActivityResult ignores any result that arrives after
        // destruction.
        mFBCallbackManager = null;
    }

    private boolean handleIntent(Intent intent) {
        mPreviewUrl = intent.getStringExtra("preview_url");
        if (TextUtils.isEmpty(mPreviewUrl)) return false;

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mFBCallbackManager == null) return;

        mFBCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (Config.REQUEST_FB_SHARE == requestCode) {
            Nlog.d(TAG, "onActivityResult : facebook share complete");
            finish();
        }
    }

    /**
     * Stores the loaded image in mShareBitmap, which shareFacebook builds its content from, so
     * sharing can only start from onResourceReady.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            mShareBitmap = resource;
            if (loginPermissionCheck()) {
                shareFacebook();
            } else {
                facebookLogin();
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            Nlog.e(TAG, "preview load failed");
            Nlog.show(getMContext(), getString(R.string.write_fbshare_fail));
            finish();
        }
    };

    /**
     * Only checks that a token exists; its expiry and granted permissions are not examined.
     */
    private boolean loginPermissionCheck() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    /**
     * Asks for the public_profile and email read permissions; the callback registered on the new
     * manager receives the result once onActivityResult forwards it, and continues into
     * shareFacebook.
     */
    private void facebookLogin() {
        Nlog.d(TAG, "facebookLogin()");
        mFBCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions((Activity)getMContext(), Arrays.asList(
                "public_profile", "email"));

        LoginManager.getInstance().registerCallback(mFBCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        shareFacebook();
                    }

                    @Override
                    public void onCancel() {
                        Nlog.e(TAG,"login cancel");
                        Nlog.show(getMContext(), getString(R.string.write_fbshare_cancel));
                        finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Nlog.e(TAG, exception.getMessage());
                        Nlog.show(getMContext(), getString(R.string.write_fbshare_fail));
                        finish();
                    }
                });
    }

    private void shareFacebook() {
        Nlog.d(TAG, "shareFacebook()");

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(mShareBitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        // The cast requires getMContext to return this activity.
        ShareDialog shareDialog = new ShareDialog((Activity)getMContext());

        // reuse the login callback manager when one already exists
        if (mFBCallbackManager == null)
            mFBCallbackManager = CallbackManager.Factory.create();

        // Registering with REQUEST_FB_SHARE makes the dialog's result return under that code,
        // which onActivityResult also uses to finish.
        shareDialog.registerCallback(mFBCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Nlog.show(getMContext(), getString(R.string.write_fbshare_success));
                finish();
            }

            @Override
            public void onCancel() {
                Nlog.e(TAG,"share cancle");
                Nlog.show(getMContext(), getString(R.string.write_fbshare_cancel));
                finish();
            }

            @Override
            public void onError(FacebookException exception) {
                Nlog.e(TAG,"share error" + exception.getMessage());
                Nlog.show(getMContext(), getString(R.string.write_fbshare_fail));
                finish();
            }
        }, Config.REQUEST_FB_SHARE);

        shareDialog.show(content);
    }

    /**
     * The image URL travels in the "preview_url" extra.
     */
    public static void startActivity(Context context, String previewUrl) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("preview_url", previewUrl);
        context.startActivity(intent);
    }
}
