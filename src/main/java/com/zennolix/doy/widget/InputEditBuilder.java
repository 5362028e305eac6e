/*
 * Shows a dialog with one single-line field for an email address, checks the address, asks for
 * confirmation in a second dialog, and only then hands the address to the caller. The setters
 * store texts and listeners. show() checks the class-wide flag through isShowStatus(); then
 * createDlg() builds an always-cancelable window and buildComponent() wires the buttons and the
 * field. The static flag and weak reference are shared by every InputEditBuilder, so only one such
 * dialog is up at a time. The dismiss listener or isShowStatus() resets the flag.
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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.support.nam.Builder;
import com.support.nam.ResolutionUtils;
import com.support.nam.StringUtils;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NClearEditText;
import com.support.nam.widget.NTextView;

import java.lang.ref.WeakReference;

public class InputEditBuilder {
    private String mTitle;
    private String mMessage;
    private String mPositiveText;
    private String mNegativeText;
    private String mEdtHint;

    private Context mContext;
    private ResolutionUtils mResolutionUtils;
    /**
     * Class-wide rather than per instance. It is set in show() and cleared on dismiss, or when
     * isShowStatus() finds the held dialog collected or its owner closed.
     */
    private static boolean mIsShowStatus = false;
    private static WeakReference<Dialog> sShownDlg = new WeakReference<>(null);
    private Dialog mCurrentDlg;
    private NClearEditText mEdtInput;

    /**
     * Called with the input dialog, the id ivPositive and the checked address once the user
     * confirms. It may be null, in which case confirming just closes the input dialog.
     */
    private Config.OnInputEditOkListener mDlgPositiveBtnlistener;
    private DialogInterface.OnClickListener mDlgNegativeBtnlistener;

    public InputEditBuilder(Context context) {
        this.mContext = context;
        mResolutionUtils = new ResolutionUtils(context);
    }

    public InputEditBuilder setDlgPositiveButton(String positiveText, Config.OnInputEditOkListener listener) {
        this.mPositiveText = positiveText;
        this.mDlgPositiveBtnlistener = listener;
        return this;
    }

    public InputEditBuilder setDlgNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
        this.mNegativeText = negativeText;
        this.mDlgNegativeBtnlistener = listener;
        return this;
    }

    public InputEditBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public InputEditBuilder setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    private Dialog createDlg() {
        Dialog dialog = new Dialog(mContext, R.style.AppTheme_Builder);
        if (mContext instanceof Activity) dialog.setOwnerActivity((Activity) mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_input_edit);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mIsShowStatus = false;
                mCurrentDlg = null;
            }
        });
        // Cancel on back and on an outside touch are fixed to true here, and no setter changes
        // them.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        buildComponent(dialog);

        return dialog;
    }

    private void buildComponent(final Dialog dlg) {
        final NButton btnOk = (NButton) dlg.findViewById(R.id.btn_ok);
        NButton btnCancel = (NButton) dlg.findViewById(R.id.btn_cancel);
        // The right and left background drawables are set in code and override whatever the layout
        // gives the two buttons.
        btnOk.setBackgroundResource(R.drawable.popup_btn_bg_right);
        btnCancel.setBackgroundResource(R.drawable.popup_btn_bg_left);
        if (!TextUtils.isEmpty(mPositiveText)) {
            btnOk.setText(mPositiveText);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads mEdtInput at click time, so assigning it later in this method is fine; the
                // field is set before the dialog is shown.
                final String inputText = mEdtInput.getText().toString();
                // mContext is cast to Activity for NToast, so this builder expects an Activity
                // context. Empty input and addresses that StringUtils.isEmailValid rejects each
                // stop here with a toast and keep the dialog open.
                if (TextUtils.isEmpty(inputText)) {
                    NToast.toast((Activity) mContext, mContext.getString(R.string.login_input_empty_email));
                    return;
                }

                if (!StringUtils.isEmailValid(inputText)) {
                    NToast.toast((Activity) mContext, mContext.getString(R.string.login_invalid_email));
                    return;
                }

                // The typed address fills the placeholder of send_email_check and is shown in a
                // separate Builder confirmation dialog on top of this one.
                final String checkMessage = String.format(mContext.getString(R.string.send_email_check), inputText);
                new Builder(mContext)
                        .setTitle(mContext.getString(R.string.send_email_check_title))
                        .setMessage(checkMessage)
                        .setDlgPositiveButton(mContext.getString(R.string.common_btn_yes), (dialog, which) -> {
                            // Only the Yes branch reaches the caller's listener and closes the
                            // input dialog. No leaves the input dialog open so the address can be
                            // edited.
                            if (mDlgPositiveBtnlistener != null) {
                                mDlgPositiveBtnlistener.onClick(dlg, R.id.ivPositive, inputText);
                            }

                            dlg.dismiss();
                        })
                        .setDlgNegativeButton(mContext.getString(R.string.common_btn_no), (dialog, which) -> {
                        }).show();
            }
        });

        if (!TextUtils.isEmpty(mNegativeText)) {
            btnCancel.setText(mNegativeText);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // which is the ivNegative id. The dialog closes after this whether or not a
                // listener was set.
                if (mDlgNegativeBtnlistener != null) {
                    mDlgNegativeBtnlistener.onClick(dlg, R.id.ivNegative);
                }

                dlg.dismiss();
            }
        });

        if (!TextUtils.isEmpty(mTitle)) {
            NTextView tvTitle = (NTextView) dlg.findViewById(R.id.tvTitle);
            tvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            NTextView tvMsg = (NTextView) dlg.findViewById(R.id.tv_msg);
            tvMsg.setText(mMessage);
        }

        // Forced to a single line with a Done action, so the keyboard's Done key can submit.
        mEdtInput = (NClearEditText) dlg.findViewById(R.id.edt_input);
        mEdtInput.setMaxLines(1);
        mEdtInput.setLines(1);
        mEdtInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEdtInput.setHorizontallyScrolling(true);
        mEdtInput.setSingleLine();
        mEdtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done runs the same path as tapping OK, validation and confirmation included.
                // Other actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnOk.performClick();
                    return true;
                }
                return false;
            }

        });

        if (!TextUtils.isEmpty(mEdtHint)) {
            mEdtInput.setHint(mEdtHint);
        }
    }

    /**
     * Dialog show
     */
    public void show() {
        // Returns without creating a dialog while any InputEditBuilder dialog still counts as
        // shown.
        if (isShowStatus()) return;

        Dialog dlg = createDlg();
        this.mCurrentDlg = dlg;

        if (mCurrentDlg != null)
            this.mCurrentDlg.show();

        mIsShowStatus = true;
        sShownDlg = new WeakReference<>(mCurrentDlg);
    }

    public static boolean isShowStatus() {
        // A dialog left showing by a finished or destroyed screen, or collected since, no longer
        // blocks the others.
        if (sShownDlg.get() == null || Builder.isOwnerClosed(sShownDlg.get()))
            mIsShowStatus = false;
        return mIsShowStatus;
    }
}
