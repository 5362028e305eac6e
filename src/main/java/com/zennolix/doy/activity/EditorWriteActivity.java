/*
 * Provides a text-editing screen that returns the typed text to the caller as an activity result.
 * The caller passes the starting text under "write_msg"; if it equals the double-click placeholder
 * string, it becomes the hint instead of the text. A text watcher enables the complete label only
 * when the input is non-empty and differs from the starting text, and it strips emoji as they are
 * typed. Complete returns the text under the same key with RESULT_OK, while cancel returns
 * RESULT_CANCELED with no data.
 */
package com.zennolix.doy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.network.SpellingCheckApi;
import com.zennolix.doy.network.request.CheckSpellingRequest;
import com.zennolix.doy.network.response.CheckSpellingResponse;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.Nlog;
import com.support.nam.StringUtils;
import com.support.nam.widget.NEditText;
import com.support.nam.widget.NTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

@Deprecated
public class EditorWriteActivity extends BaseActivity {

    /**
     * Passed as the first argument of every spelling-check request.
     */
    private static final String SPELL_KEY = "YOUR_SPELL_CHECK_KEY";
    private final static String TAG = DoyUtils.makeTag(EditorWriteActivity.class);

    private String mInitMsg;

    private NEditText mEdtInputMsg;

    private NTextView mTvComplete, mTvSpellingCheck;

    private LinearLayout mLayoutComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_write);

        handleIntent(getIntent());

        buildComponent();
    }

    private void handleIntent(Intent intent) {
        // Null when the caller sent no text, in which case the field starts empty with its default
        // gravity.
        mInitMsg = intent.getStringExtra("write_msg");
    }

    private void buildComponent() {
        LinearLayout layoutCancel = findViewById(R.id.layoutCancel);
        layoutCancel.setOnClickListener(mClickCancel);

        mLayoutComplete = findViewById(R.id.layoutComplete);
        mLayoutComplete.setOnClickListener(mClickComplete);

        mTvComplete = findViewById(R.id.tvComplete);
        // Disabled until the watcher sees text that is non-empty and different from the starting
        // message.
        mTvComplete.setEnabled(false);

        mTvSpellingCheck = findViewById(R.id.tvSpellingCheck);

        mEdtInputMsg = findViewById(R.id.edtInputMsg);

        if (!TextUtils.isEmpty(mInitMsg)) {
            // Edit 시작시 Hint로 두번 클릭 msg가 넘어오기 때문에 힌트 처리를 위해 체크 후 처리
            if (mInitMsg.equals(getMContext().getString(R.string.editor_add_text_double_click)))
                mEdtInputMsg.setHint(mInitMsg);
            else
                mEdtInputMsg.setText(mInitMsg);

            // Top-left gravity for existing text, and the cursor moves to the end so typing
            // appends.
            mEdtInputMsg.setGravity(Gravity.START | Gravity.TOP);
            mEdtInputMsg.setSelection(mEdtInputMsg.length());
        }

        mEdtInputMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = s.toString();
                // Text equal to the starting message counts as unchanged: the label stays disabled
                // and the text is centered.
                if (!TextUtils.isEmpty(inputStr) && !inputStr.equals(mInitMsg)) {
                    mTvComplete.setEnabled(true);
                    mEdtInputMsg.setGravity(Gravity.START | Gravity.TOP);
                } else {
                    mTvComplete.setEnabled(false);
                    mEdtInputMsg.setGravity(Gravity.CENTER);
                }

                String tmpMsg = StringUtils.clearEmoji(inputStr);
                if (!inputStr.equals(tmpMsg)) {
                    Nlog.show(getMContext(), getString(R.string.string_no_emoji));
                    // Replacing the text here fires this watcher again; on that pass the text has
                    // no emoji, so the strings are equal and it does not recurse further.
                    mEdtInputMsg.setText(tmpMsg);
                    mEdtInputMsg.setSelection(mEdtInputMsg.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkSpelling(String text) throws OutOfMemoryError {

        String reqText;
        try {
            String[] data = text.split("\n");
            // Only the last line is checked. Example: "abc\ndef" gives "def", and "abc\n" gives
            // "abc" because split drops trailing empty strings. Input of just "\n" splits to an
            // empty array, so index -1 throws and is caught below.
            reqText = data[data.length -1];
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }

        // 빈값이면 맞춤법 검사하지 않음
        if (TextUtils.isEmpty(reqText))
            return;

        SpellingCheckApi api = new SpellingCheckApi();
        api.getApi().checkSpelling(SPELL_KEY, new CheckSpellingRequest(reqText))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckSpellingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckSpellingResponse checkSpellingResponse) {
                        if (checkSpellingResponse != null) {
                            Nlog.d(TAG, checkSpellingResponse.toString());

                            // Shows the response's toString as is in the spelling label.
                            mTvSpellingCheck.setText(checkSpellingResponse.toString());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Nlog.e(TAG, "Check Spelling Error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private View.OnClickListener mClickCancel = v -> {
        setResult(Activity.RESULT_CANCELED);
        finish();
    };

    private View.OnClickListener mClickComplete = view ->
    {
        // 완료 버튼 누를 경우 입력한 글을 결과로 전달 후 종료
        Intent returnIntent = new Intent();
        // Returned under the same key the caller used to send the starting text.
        returnIntent.putExtra("write_msg", mEdtInputMsg.getText().toString());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    };

    /**
     * The context must be an Activity because it is cast to launch for a result; the reply comes
     * back to that activity with the given request code.
     */
    public static void startActivityForResult(Context context, String msg, int requestCode) {
        Intent intent = new Intent(context, EditorWriteActivity.class);
        intent.putExtra("write_msg", msg);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

}
