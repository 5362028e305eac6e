package com.zennolix.doy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

/**
 * Preview dialog of the old editor: a picture of the page as it stands (the content view drawn into
 * a bitmap) with one button that closes it, built like MsgBuilder.
 */
public class PreviewBuilder {
    private Context mContext;
    private RelativeLayout mContent;
    private String mOkMsg;
    private DialogInterface.OnClickListener mOkListener;

    /**
     * @param context 대화상자가 동작할 액티비티나 그에 상응하는 컨텍스트
     * @param content 미리 볼 페이지 뷰
     */
    public PreviewBuilder(Context context, RelativeLayout content) {
        this.mContext = context;
        this.mContent = content;
    }

    /**
     * Positive 버튼 지정: the listener runs before the dialog closes.
     */
    public PreviewBuilder setDlgPositiveButton(String okMsg, DialogInterface.OnClickListener listener) {
        this.mOkMsg = okMsg;
        this.mOkListener = listener;
        return this;
    }

    private Dialog createDlg() {
        Dialog dialog = new Dialog(mContext, R.style.AppTheme_Builder);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_preview);
        // The button is the only way out, so its listener always runs.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // A transparent window background leaves only the layout's own views drawn over the full
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        buildComponent(dialog);
        return dialog;
    }

    private void buildComponent(final Dialog dialog) {
        // createBitmap throws on a width or height of 0, so a view not yet laid out gives a 1×1
        // picture.
        Bitmap page = Bitmap.createBitmap(Math.max(1, mContent.getWidth()), Math.max(1, mContent.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The page is drawn once, when the dialog is built, so later changes to it do not show.
        mContent.draw(new Canvas(page));
        ((NImageView) dialog.findViewById(R.id.img_data)).setImageBitmap(page);

        // An empty or unset text keeps the layout's own button text.
        if (!TextUtils.isEmpty(mOkMsg)) {
            ((NTextView) dialog.findViewById(R.id.tvPositive)).setText(mOkMsg);
        }
        dialog.findViewById(R.id.positive_container).setOnClickListener(v -> {
            if (mOkListener != null) {
                // The which argument is this view id, not DialogInterface.BUTTON_POSITIVE.
                mOkListener.onClick(dialog, R.id.positive_container);
            }
            dialog.dismiss();
        });
    }

    /**
     * 대화창 표시
     */
    public PreviewBuilder show() {
        // Every show builds a new dialog and draws a new bitmap.
        createDlg().show();
        return this;
    }
}
