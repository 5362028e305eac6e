/*
 * Builds and shows a full-window message dialog with an optional title, message, positive button
 * and negative button, keeping only one such dialog up at a time across every MsgBuilder. The
 * setters store values and return this for chaining. show() asks isShowStatus() whether an earlier
 * dialog still counts as shown; then createDlg() makes the window, binds the values through
 * buildComponent() and installs the back-key listener. The static flag and weak reference are
 * shared by all instances: show() sets them, and the dismiss listener or a stale check in
 * isShowStatus() clears the flag.
 */
package com.zennolix.doy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zennolix.doy.R;
import com.support.nam.Builder;
import com.support.nam.ResolutionUtils;
import com.support.nam.widget.NTextView;

import java.lang.ref.WeakReference;

public class MsgBuilder {
    private Context mContext;
    private ResolutionUtils mResolutionUtils;
    /**
     * Class-wide, so only one MsgBuilder dialog is up at a time, whichever instance showed it.
     */
    private static boolean mIsShowStatus = false;
    /**
     * Weak, so this static field does not pin the last dialog; isShowStatus() treats a collected
     * dialog as closed.
     */
    private static WeakReference<Dialog> sShownDlg = new WeakReference<>(null);

    private boolean mCancel = true;
    private boolean mCancelTouchOutside = true;
    private int mIconResId;
    private String mTitle;
    private String mMsg;
    /**
     * Zero leaves the message view's layout gravity untouched. Any other value, such as
     * Gravity.CENTER, is passed to setGravity.
     */
    private int mMsgGravity;
    private String mOkMsg;
    private String mCancelMsg;
    /**
     * Zero means no colour was chosen, and the layout background is kept.
     */
    private int mOkMsgBgColor;
    private int mCancelMsgBgColor;
    private DialogInterface.OnClickListener mOkListener;
    private DialogInterface.OnClickListener mCancelListener;

    private Dialog mCurrentDlg;
    /**
     * Defaults to true. Setting it to false makes the key listener in createDlg swallow the back
     * key.
     */
    private boolean mIsBackKey = true;

    /**
     * @param context 대화상자가 동작할 액티비티나 그에 상응하는 컨텍스트
     */
    public MsgBuilder(Context context) {
        this.mContext = context;
        mResolutionUtils = new ResolutionUtils(context);
    }

    /**
     * 대화상자 icon 지정
     *
     * @param resId icon resourced id
     * @return
     */
    public MsgBuilder setIcon(int resId) {
        this.mIconResId = resId;
        return this;
    }

    /**
     * 대화상자 제목 지정
     *
     * @param title 타이틀 문자열
     * @return
     */
    public MsgBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * 대화창 메시지 지정
     *
     * @param msg
     * @return
     */
    public MsgBuilder setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    /**
     * 대화창 메시지 gravity 지정
     *
     * @param gravity
     * @return
     */
    public MsgBuilder setMsgGravity(int gravity) {
        mMsgGravity = gravity;
        return this;
    }

    /**
     * Positive 버튼 지정
     *
     * @param okMsg
     * @param listener
     */
    public MsgBuilder setDlgPositiveButton(String okMsg,
                                             DialogInterface.OnClickListener listener) {
        this.mOkMsg = okMsg;
        this.mOkListener = listener;
        return this;
    }

    public MsgBuilder setDlgPositiveButton(String okMsg, int bgColor,
                                             DialogInterface.OnClickListener listener) {
        this.mOkMsg = okMsg;
        this.mOkMsgBgColor = bgColor;
        this.mOkListener = listener;
        return this;
    }

    /**
     * Negative 버튼 지정
     *
     * @param cancelMsg
     * @param listener
     */
    public MsgBuilder setDlgNegativeButton(String cancelMsg,
                                             DialogInterface.OnClickListener listener) {
        this.mCancelMsg = cancelMsg;
        this.mCancelListener = listener;
        return this;
    }

    public MsgBuilder setDlgNegativeButton(String cancelMsg, int bgColor,
                                             DialogInterface.OnClickListener listener) {
        this.mCancelMsg = cancelMsg;
        this.mCancelMsgBgColor = bgColor;
        this.mCancelListener = listener;
        return this;
    }

    /**
     * 취소 가능여부 설정
     *
     * @param mCancel
     */
    public MsgBuilder setCancelable(boolean mCancel) {
        this.mCancel = mCancel;
        return this;
    }

    /**
     * 대화상자 바깥의 터치가 가능한지 여부
     *
     * @param mCancelTouchOutside
     */
    public MsgBuilder setCanceledOnTouchOutside(boolean mCancelTouchOutside) {
        this.mCancelTouchOutside = mCancelTouchOutside;
        return this;
    }

    /**
     * Takes effect through the key listener set in createDlg; when the dialog is
     * cancelable, back is the only path this blocks.
     */
    public MsgBuilder setEnableBackKey(boolean mIsBackKey) {
        this.mIsBackKey = mIsBackKey;
        return this;
    }

    /**
     * 대화상자 생성
     *
     * @return
     */
    private Dialog createDlg() {
        Dialog dialog = new Dialog(mContext, R.style.AppTheme_Builder);
        // The owner is recorded only for an Activity context; with any other context none is set.
        if (mContext instanceof Activity) dialog.setOwnerActivity((Activity) mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_msg_builder);
        // Resets the shared flag and this builder's dialog field however the dialog closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mIsShowStatus = false;
                mCurrentDlg = null;
            }
        });
        dialog.setCancelable(mCancel);
        dialog.setCanceledOnTouchOutside(mCancelTouchOutside);
        // A full-screen window with a fully transparent background, so the inflated layout draws
        // everything visible.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        buildComponent(dialog);

        // When mIsBackKey is false, every back key event, both down and up, is consumed, so back
        // cannot cancel or dismiss the dialog. Other keys, and back when it is enabled, return
        // false and keep the default handling.
        dialog.setOnKeyListener((arg0, keyCode, event) -> {
            if (!mIsBackKey) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
            }
            return false;
        });

        return dialog;
    }

    private void buildComponent(final Dialog dialog) {
        LinearLayout positiveContainer = (LinearLayout) dialog.findViewById(R.id.positive_container);
        if (mOkMsgBgColor != 0) positiveContainer.setBackgroundColor(mOkMsgBgColor);
        // Each button is shown only when it has a listener. A non-empty label replaces the
        // layout's text.
        if (mOkListener != null) {
            positiveContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOkMsg)) {
                ((NTextView) dialog.findViewById(R.id.tvPositive)).setText(mOkMsg);
            }
            // The listener runs first, with the container id as which, and then the dialog closes,
            // so the caller need not dismiss it.
            positiveContainer.setOnClickListener(v -> {
                mOkListener.onClick(dialog, R.id.positive_container);
                dialog.dismiss();
            });
        } else
            positiveContainer.setVisibility(View.GONE);

        LinearLayout negativeContainer = (LinearLayout) dialog.findViewById(R.id.negative_container);
        if (mCancelMsgBgColor != 0) negativeContainer.setBackgroundColor(mCancelMsgBgColor);
        if (mCancelListener != null) {
            negativeContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mCancelMsg)) {
                ((NTextView) dialog.findViewById(R.id.tvNegative)).setText(mCancelMsg);
            }
            negativeContainer.setOnClickListener(v -> {
                mCancelListener.onClick(dialog, R.id.negative_container);
                dialog.dismiss();
            });
        } else
            negativeContainer.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mTitle)) {
            NTextView tvTitle = (NTextView) dialog.findViewById(R.id.tvTitle);
            tvTitle.setText(mTitle);
        }

        // Gravity applies only when a message is set. An empty message leaves both the text and
        // the gravity as the layout has them.
        if (!TextUtils.isEmpty(mMsg)) {
            NTextView tvMsg = (NTextView) dialog.findViewById(R.id.tvMsg);
            tvMsg.setText(mMsg);

            if (mMsgGravity != 0) {
                tvMsg.setGravity(mMsgGravity);
            }
        }
    }

    /**
     * 대화창 표시
     */
    public MsgBuilder show() {
        // Returns this without creating a dialog while another MsgBuilder dialog counts as shown,
        // so chained calls still compile and run but nothing new appears.
        if (isShowStatus()) return this;

        Dialog dlg = createDlg();
        this.mCurrentDlg = dlg;

        if (this.mCurrentDlg != null)
            this.mCurrentDlg.show();

        mIsShowStatus = true;
        sShownDlg = new WeakReference<>(this.mCurrentDlg);

        return this;
    }

    /**
     * Inspects the held dialog only while the flag is set. It clears the flag when the dialog has
     * been collected, is no longer showing, or Builder.isOwnerClosed returns true for it. For
     * example, a dialog hidden with hide() gets no dismiss callback, so the flag stays true until
     * this check sees isShowing() return false.
     */
    public static boolean isShowStatus() {
        if (mIsShowStatus) {
            Dialog shown = sShownDlg.get();
            if (shown == null || !shown.isShowing() || Builder.isOwnerClosed(shown)) {
                mIsShowStatus = false;
            }
        }
        return mIsShowStatus;
    }
}
