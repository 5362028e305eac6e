package com.support.nam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builder pattern을 이용해서 component와 로직을 분리하도록 한다.
 */
public class ProgressBuilder {

    private Context mContext;
    private ResolutionUtils mResolutionUtils;
    /**
     * Title, message, current dialog and shown flag are static, so the static change and step
     * methods reach the last shown dialog. A new builder starts with no title or message.
     */
    private static CharSequence mTitle;
    private static CharSequence mMessage;
    private boolean mCancel = true;
    private boolean mCancelTouchOutside = true;
    /**
     * 0 means no auto close. Any other value is a delay in ms before dismiss.
     */
    private int mCloseDelay;
    /**
     * 0 means the default maximum of 100 is used.
     */
    private int mProgressMax;
    private int mProgressImageResId;
    private static Dialog mCurrentDlg;
    private static boolean mIsShowStatus = false;

    public ProgressBuilder(Context context) {
        mContext = context;
        mResolutionUtils = new ResolutionUtils(context);
        mTitle = null;
        mMessage = null;
    }

    public ProgressBuilder setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    /**
     * Progress 제목을 변경하게 된다. 반드시 progress가 실행되고 있어야 한다.
     * 
     * @param title
     */
    public static void changeTitle(CharSequence title) {
        if (mCurrentDlg == null) {
            return;
        }
        mTitle = title;
        TextView txtTitle = (TextView) mCurrentDlg.findViewById(R.id.tv_title);
        txtTitle.setText(mTitle);
    }

    public ProgressBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    /**
     * Progress message 변경 반드시 progress가 실행되고 있어야 한다.
     * 
     * @param message
     */
    public static void changeMessage(CharSequence message) {
        if (mCurrentDlg == null) {
            return;
        }
        mMessage = message;
        TextView txtMessage = (TextView) mCurrentDlg.findViewById(R.id.tv_body_message);
        txtMessage.setText(mMessage);
    }

    /**
     * Progress 가 cancel 될 수 있는지 여부 설정
     * 
     * <pre>
     * - default true
     * - 즉 해당 Progress는 사용자가 취소할 수 있다.
     * </pre>
     * 
     * @param cancelable
     */
    public ProgressBuilder setCancelable(boolean cancelable) {
        mCancel = cancelable;
        return this;
    }

    /**
     * progress가 보여지고 있을때 화면 밖을 클릭했을때 progress가 취소될 수 있는 여부 설정
     * 
     * <pre>
     * - 즉 어떤 형태로던 progress가 보여지고 있을때 moudal와 같은 형태를 utilize 하고 있는지에 대한 여부를 설정하게 된다.
     * </pre>
     * 
     * @param canceledOnTouchOutside true : modless, false : model
     */
    public ProgressBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCancelTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Progress를 자동으로 닫아주는 timer를 설정 <br />
     * 세팅된 ms 후에 progress가 사라지게 된다.
     * 
     * @param delayMillis
     */
    public ProgressBuilder setAutoClose(int delayMillis) {
        mCloseDelay = delayMillis;
        return this;
    }

    /**
     * 전체 progress 크기 설정
     * 
     * @param max 전체 크기 설정, default 100
     * @return
     */
    public ProgressBuilder setProgressMax(int max) {
        mProgressMax = max;
        return this;
    }

    /**
     * progress bar 이외의 image progress를 추가하고 싶을때
     * 
     * <pre>
     * resource 형태로 drawable이향야 한다.
     * </pre>
     * 
     * @param resId progressbar에서만 보여지는 것이 아닌 image process도 함께 보여줄때 사용되어질 image resource
     * @return
     */
    public ProgressBuilder setProgressImage(int resId) {
        mProgressImageResId = resId;
        return this;
    }

    public Dialog createDlg() {
        Dialog progress = new Dialog(mContext, R.style.AppTheme_Builder);
        if (mContext instanceof Activity) progress.setOwnerActivity((Activity) mContext);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.widget_progress);
        progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dismiss listener is what clears the shown flag. Without it, show() would
                // refuse every later call.
                mIsShowStatus = false;
            }
        });
        progress.setCancelable(mCancel);
        progress.setCanceledOnTouchOutside(mCancelTouchOutside);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        buildComponent(progress);
        return progress;
    }

    private void buildComponent(Dialog progress) {
        ProgressBar progressBar = (ProgressBar) progress.findViewById(R.id.progressbar);
        progressBar.setProgress(0);
        // A value of 0 falls back to 100, so a maximum of 0 cannot be set.
        if (mProgressMax != 0) {
            progressBar.setMax(mProgressMax);
        } else {
            progressBar.setMax(100);
        }

        // image 값이 있다면..
        if (mProgressImageResId != 0) {
            ImageView progressImageView = (ImageView) progress.findViewById(R.id.img_progress);
            progressImageView.setVisibility(View.VISIBLE);
            progressImageView.setBackgroundResource(mProgressImageResId);
        }

        // 메세지가 있는 경우면 추가하고, 없으면 안해도 무방하다.
        if (!TextUtils.isEmpty(mMessage)) {
            RelativeLayout layoutMessage =
                (RelativeLayout) progress.findViewById(R.id.layout_bodymsg);
            layoutMessage.setVisibility(View.VISIBLE);
            TextView txtMessage = (TextView) progress.findViewById(R.id.tv_body_message);
            txtMessage.setText(mMessage);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            RelativeLayout layoutTitle = (RelativeLayout) progress.findViewById(R.id.layout_title);
            layoutTitle.setVisibility(View.VISIBLE);
            TextView txtTitle = (TextView) progress.findViewById(R.id.tv_title);
            txtTitle.setText(mTitle);
        }
    }

    /**
     * Progress bar step up size
     * 
     * @param progressValue
     */
    public static void stepProgress(int progressValue) {
        // Ignored while no dialog is shown. The value is clamped by ProgressBar to the range 0 to
        // max.
        if (mCurrentDlg == null || !mIsShowStatus) {
            return;
        }
        ProgressBar progressBar = (ProgressBar) mCurrentDlg.findViewById(R.id.progressbar);
        progressBar.setProgress(progressValue);
    }

    /**
     * 현재 진행상태에 대한 값을 반환한다.
     * 
     * @return progress bar 의 현재 상태값
     */
    public static int getCurrentStep() {
        if (mCurrentDlg != null && mIsShowStatus) {
            ProgressBar progressBar = (ProgressBar) mCurrentDlg.findViewById(R.id.progressbar);
            return progressBar.getProgress();
        }
        return 0;
    }

    public void show() {
        // Only one progress dialog is shown at a time. Calls made while one is shown do nothing,
        // even if this builder differs.
        if (!isShowStatus()) {
            try {
                mCurrentDlg = createDlg();
                if (mCurrentDlg != null) {
                    mCurrentDlg.show();
                }
                // The flag is set before the token check completes. If show() throws
                // BadTokenException, the flag stays false only because this line is skipped.
                mIsShowStatus = true;

                if (mCloseDelay != 0 && mCurrentDlg != null) {
                    final Dialog closeDlg = mCurrentDlg;
                    // The Handler binds to the calling thread's looper, so show() must run on a
                    // looper thread such as the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCloseDelay = 0;
                            // This dismisses only the dialog this timer was started for.
                            closeDlg.dismiss();
                        }
                    }, mCloseDelay);
                }
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress가 실행되고 있는지 체크할 수 있는 flag
     * 
     * @return true : progress is running
     */
    public static boolean isShowStatus() {
        // A dialog left showing by a finished or destroyed screen no longer blocks the others.
        if (Builder.isOwnerClosed(mCurrentDlg))
            mIsShowStatus = false;
        return mIsShowStatus;
    }

    /**
     * Progress 종료
     */
    public static void dismiss() {
        if (mIsShowStatus && mCurrentDlg != null) {
            // Dismissing goes through the listener, which resets the shown flag.
            if (mCurrentDlg.isShowing() == true) mCurrentDlg.dismiss();
        }
    }
}
