/*
 * Builds and shows a full-window dialog that asks for an email address and checks it before
 * passing it on, keeping only one such dialog up at a time across every InputBuilder. The setters
 * store text, colours, listeners and cancel flags. show() first asks isShowStatus() whether an
 * earlier dialog still counts as shown; then createDlg() makes the window and buildComponent()
 * binds the stored values to the inflated layout. The static flag and weak reference are shared by
 * all instances: show() sets them, and the dismiss listener or isShowStatus() clears the flag.
 * getInputMsg() reads the field that buildComponent() fills, so it works only after show() has
 * built a dialog.
 */
package com.zennolix.doy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zennolix.doy.R;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.Builder;
import com.support.nam.Nlog;
import com.support.nam.ResolutionUtils;
import com.support.nam.StringUtils;
import com.support.nam.widget.NClearEditText;
import com.support.nam.widget.NTextView;

import java.lang.ref.WeakReference;

public class InputBuilder {
    private static final String TAG = DoyUtils.makeTag(InputBuilder.class);

    private Context mContext;
    private ResolutionUtils mResolutionUtils;
    /**
     * Shared by all InputBuilder instances, not kept per object. It is true from show() until the
     * dialog's dismiss listener runs, or until isShowStatus() finds the held dialog collected or
     * its owner closed.
     */
    private static boolean mIsShowStatus = false;
    /**
     * Weak, so this static field does not keep the last dialog alive. A collected dialog reads as
     * null, and isShowStatus() then frees the flag.
     */
    private static WeakReference<Dialog> sShownDlg = new WeakReference<>(null);

    private boolean mCancel = true;
    private boolean mCancelTouchOutside = true;
    private int mIconResId;
    private String mTitle;
    private String mMsg;
    private String mOkMsg;
    private String mCancelMsg;
    /**
     * Zero means no colour was given, and the layout's own background is kept. A fully transparent
     * colour (0) therefore cannot be chosen through these setters.
     */
    private int mOkMsgBgColor;
    private int mCancelMsgBgColor;
    private DialogInterface.OnClickListener mOkListener;
    private DialogInterface.OnClickListener mCancelListener;

    /**
     * The dialog this builder last showed. show() sets it and the dismiss listener clears it to
     * null, so dismiss() does nothing once the dialog has closed.
     */
    private Dialog mCurrentDlg;
    private NClearEditText mEdtInput;

    public InputBuilder(Context context) {
        this.mContext = context;
        mResolutionUtils = new ResolutionUtils(context);
    }

    /**
     * icon
     *
     * @param resId
     *
     * @return
     */
    public InputBuilder setIcon(int resId) {
        this.mIconResId = resId;
        return this;
    }

    public InputBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public InputBuilder setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    /**
     * Leaves mOkMsgBgColor as it was, so any colour set earlier by the three-argument form on this
     * builder still applies.
     */
    public InputBuilder setDlgPositiveButton(String okMsg, DialogInterface.OnClickListener listener) {
        this.mOkMsg = okMsg;
        this.mOkListener = listener;
        return this;
    }

    public InputBuilder setDlgPositiveButton(String okMsg, int bgColor, DialogInterface.OnClickListener listener) {
        this.mOkMsg = okMsg;
        this.mOkMsgBgColor = bgColor;
        this.mOkListener = listener;
        return this;
    }

    public InputBuilder setDlgNegativeButton(String cancelMsg, DialogInterface.OnClickListener listener) {
        this.mCancelMsg = cancelMsg;
        this.mCancelListener = listener;
        return this;
    }

    public InputBuilder setDlgNegativeButton(String cancelMsg, int bgColor, DialogInterface.OnClickListener listener) {
        this.mCancelMsg = cancelMsg;
        this.mCancelMsgBgColor = bgColor;
        this.mCancelListener = listener;
        return this;
    }

    /**
     * Valid only after show() has run buildComponent(); before that mEdtInput is null and this
     * throws NullPointerException. After a dismiss it still reads the last dialog's field.
     */
    public String getInputMsg() {
        return mEdtInput.getText().toString();
    }

    public InputBuilder setCancelable(boolean mCancel) {
        this.mCancel = mCancel;
        return this;
    }

    public InputBuilder setCanceledOnTouchOutside(boolean mCancelTouchOutside) {
        this.mCancelTouchOutside = mCancelTouchOutside;
        return this;
    }

    /**
     * The cancel flags stored by the setters are applied here; by default the dialog is
     * cancelable, both by back and by an outside touch.
     */
    private Dialog createDlg() {
        Dialog dialog = new Dialog(mContext, R.style.AppTheme_Builder);
        if (mContext instanceof Activity) dialog.setOwnerActivity((Activity) mContext);
        // Must come before setContentView, since Android throws on a feature request once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_input_builder);
        // Clears the shared flag and this builder's reference however the dialog closed: a button,
        // back, an outside touch or dismiss().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mIsShowStatus = false;
                mCurrentDlg = null;
            }
        });
        dialog.setCancelable(mCancel);
        dialog.setCanceledOnTouchOutside(mCancelTouchOutside);
        // The window fills the screen and gets a fully transparent background, so everything
        // visible comes from the inflated layout.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        buildComponent(dialog);

        return dialog;
    }

    private void buildComponent(final Dialog dialog) {
        // Kept in a field so that getInputMsg() and the positive handler can read the typed text
        // at click time.
        mEdtInput = dialog.findViewById(R.id.edtInputEmail);
        LinearLayout positiveContainer = dialog.findViewById(R.id.positive_container);
        if (mOkMsgBgColor != 0) positiveContainer.setBackgroundColor(mOkMsgBgColor);
        // A button is shown only when it has a listener. Its label replaces the layout's text only
        // when the stored string is non-empty.
        if (mOkListener != null) {
            positiveContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOkMsg)) {
                ((NTextView) dialog.findViewById(R.id.tvPositive)).setText(mOkMsg);
            }
            // Validation happens at click time. Empty input shows the empty-email message, and
            // text that StringUtils.isEmailValid rejects shows the invalid-email message. Only a
            // passing address reaches mOkListener, with the container id as which. The dialog is
            // not dismissed here, so the listener or dismiss() must close it.
            positiveContainer.setOnClickListener(v -> {
                String inputEmail = getInputMsg();
                if (TextUtils.isEmpty(inputEmail) || !StringUtils.isEmailValid(inputEmail)) {
                    if (TextUtils.isEmpty(inputEmail)) {
                        Nlog.show(mContext, mContext.getString(R.string.login_input_empty_email));
                    }else {
                        Nlog.show(mContext, mContext.getString(R.string.login_invalid_email));
                    }
                }else{
                    mOkListener.onClick(dialog, R.id.positive_container);
                }
            });
        } else
            positiveContainer.setVisibility(View.GONE);

        LinearLayout negativeContainer = dialog.findViewById(R.id.negative_container);
        if (mCancelMsgBgColor != 0) negativeContainer.setBackgroundColor(mCancelMsgBgColor);
        if (mCancelListener != null) {
            negativeContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mCancelMsg)) {
                NTextView tvNegative = (NTextView) dialog.findViewById(R.id.tvNegative);
                tvNegative.setText(mCancelMsg);
            }
            // The listener runs before the dismiss, so it sees the dialog still showing.
            negativeContainer.setOnClickListener(v -> {
                mCancelListener.onClick(dialog, R.id.negative_container);
                dialog.dismiss();
            });
        } else
            negativeContainer.setVisibility(View.GONE);

        // Title and message are set only when non-empty; otherwise whatever the layout holds
        // stays.
        if (!TextUtils.isEmpty(mTitle)) {
            NTextView tvTitle = (NTextView) dialog.findViewById(R.id.tvTitle);
            tvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mMsg)) {
            NTextView tvMsg = (NTextView) dialog.findViewById(R.id.tvMsg);
            tvMsg.setText(mMsg);
        }
    }

    public void show() {
        // A second call while any InputBuilder dialog counts as shown returns at once and creates
        // no dialog.
        if (isShowStatus()) return;

        Dialog dlg = createDlg();
        this.mCurrentDlg = dlg;

        if (mCurrentDlg != null)
            this.mCurrentDlg.show();

        mIsShowStatus = true;
        sShownDlg = new WeakReference<>(mCurrentDlg);
    }

    public void dismiss() {
        if (this.mCurrentDlg != null) this.mCurrentDlg.dismiss();
    }

    public static boolean isShowStatus() {
        // A dialog left showing by a finished or destroyed screen, or collected since, no longer
        // blocks the others.
        if (sShownDlg.get() == null || Builder.isOwnerClosed(sShownDlg.get()))
            mIsShowStatus = false;
        return mIsShowStatus;
    }
}
