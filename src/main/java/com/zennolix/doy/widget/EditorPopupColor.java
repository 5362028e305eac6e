/*
 * Shows a full-screen editor dialog with a row of circular color buttons and a close icon. show
 * creates the dialog only while the class-wide flag is clear. Dismissal, or the decor view
 * detaching from its window, clears that flag and drops the instance's dialog reference. The
 * cancel settings are read when the dialog is built, so they must be set before show.
 */
package com.zennolix.doy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennolix.doy.R;
import com.zennolix.doy.utils.ColorButton;

/**
 * Editor Tool的顏色Popup
 */
public class EditorPopupColor {
    /**
     * Shared by all instances, so only one color popup opens at a time.
     */
    private static boolean mIsShowStatus = false;

    private Dialog mCurrentDlg;
    private Context mContext;
    private boolean mCancel = true;
    private boolean mCancelTouchOutside = true;
    private String mMsg;

    public EditorPopupColor(Context context) {
        mContext = context;
    }

    public EditorPopupColor setCancelable(boolean flag) {
        mCancel = flag;
        return this;
    }

    public EditorPopupColor setCanceledOnTouchOutside(boolean touchOutside) {
        mCancelTouchOutside = touchOutside;
        return this;
    }

    private Dialog createDlg() {
        Dialog dlg = new Dialog(mContext, R.style.AppTheme_EditorPopup);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.widget_editor_popup_color);
        dlg.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dlg) {
                mIsShowStatus = false;
                mCurrentDlg = null;
            }
        });
        // Clears the state also when the decor view leaves its window, not only when a dismiss is
        // delivered.
        dlg.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mIsShowStatus = false;
                mCurrentDlg = null;
            }
        });
        // Applied at build time; changing the setters after show has no effect on the open dialog.
        dlg.setCancelable(mCancel);
        dlg.setCanceledOnTouchOutside(mCancelTouchOutside);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen.
        lp.width = -1;
        lp.height = -1;
        dlg.getWindow().setAttributes(lp);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**
         * 建立元件
         */
        buildComponent(dlg);
        // Edits the attributes object in place after the content is built, giving the window the
        // popup's enter and exit animation style.
        dlg.getWindow().getAttributes().windowAnimations = R.style.AppTheme_EditorPopupAni;
        return dlg;
    }

    /**
     * @param dialog 建立元件
     */
    private void buildComponent(final Dialog dialog) {
        LinearLayout layoutColor = dialog.findViewById(R.id.layoutColor);
        // Fills the color row with circular buttons inside layoutColor.
        ColorButton.buildCircleColorButton(mContext, layoutColor, null);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public void show() {
        if (!isShowStatus()) {
            Dialog dlg = createDlg();
            mCurrentDlg = dlg;
            if (dlg != null) {
                dlg.show();
            }
            // Set even when createDlg returned null; cleared on dismiss or when the window is removed.
            mIsShowStatus = true;
        }
    }

    public static boolean isShowStatus() {
        return mIsShowStatus;
    }
}
