/*
 * Builds a settings screen with a toolbar, the app version, rows that open the terms and privacy
 * pages and the app info screen, two switches backed by NPreference, and account withdrawal.
 * Withdrawal takes two confirmation dialogs, a MsgBuilder one and then an AlertDialog, before
 * dropOut calls the EspressoApi service. The call runs on a new thread and its callbacks run on
 * the main thread. On a 200 response the code logs out of Facebook, deletes the Firebase user,
 * signs out of Google and revokes access, signs out of AccountManager, clears the stored login
 * type and opens LoginActivity. The withdrawal row is hidden when the user isn't signed in.
 */
package com.zennolix.doy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.zennolix.doy.LoginActivity;
import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.my.AppInfoActivity;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.NPreference;
import com.zennolix.doy.widget.MsgBuilder;
import com.zennolix.doy.widget.ToolbarSub;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.support.nam.DeviceInfo;
import com.support.nam.Nlog;
import com.support.nam.ResolutionUtils;
import com.support.nam.SingleClickListener;
import com.support.nam.StringUtils;
import com.support.nam.widget.NTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MoreInfoActivity extends BaseActivity {
    private static final String TAG = DoyUtils.makeTag(MoreInfoActivity.class);

    private ToolbarSub mToolbarSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animations here pair with the exit animations applied in finish().
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit);
        setContentView(R.layout.activity_moreinfo);
        buildComponent();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit);
    }

    private void buildComponent() {
        mToolbarSub = findViewById(R.id.toolbarSub);
        mToolbarSub.setTitle(getString(R.string.more_info_title));
        mToolbarSub.setBackBtn(v -> {
            onBackPressed();
        });
        // The toolbar type is set after the title and back button on the same ToolbarSub instance.
        mToolbarSub.setSubToolbarType(ToolbarSub.SubToolbarType.MoreInfo);

        NTextView tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(DeviceInfo.getAppVersion(getMContext()));

        LinearLayout layoutTermsOfService = findViewById(R.id.layoutTermsOfService);
        // Each row uses SingleClickListener, so its action is written in onSingleClick rather than
        // onClick.
        layoutTermsOfService.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The terms page opens inside the app in WebViewActivity rather than an external
                // browser.
                WebViewActivity.startActivity(getMContext(), "https://api.notesapp.example/v2/at/termsofservice");
            }
        });

        LinearLayout layoutPrivacy = findViewById(R.id.layoutPrivacy);
        layoutPrivacy.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                WebViewActivity.startActivity(getMContext(), "https://api.notesapp.example/v2/at/privacy");
            }
        });

        LinearLayout layoutAppInfo = findViewById(R.id.layoutAppInfo);
        layoutAppInfo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(getMContext(), AppInfoActivity.class);
                MoreInfoActivity.this.startActivity(intent);
            }
        });

        LinearLayout layoutDropOut = findViewById(R.id.layoutDropOut);
        layoutDropOut.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // First of two confirmations: the positive button, coloured with the warning red,
                // only opens the second dialog in dropoutConfirm, and the negative handler is
                // empty.
                new MsgBuilder(getMContext())
                        .setTitle(getString(R.string.dropout_title))
                        .setMsg(getString(R.string.dropout_msg))
                        .setMsgGravity(Gravity.START)
                        .setDlgPositiveButton(getString(R.string.btn_dropout), ContextCompat.getColor(getMContext(), R.color.red_warning), (dialog, which) -> {
                            dropoutConfirm();
                        })
                        .setDlgNegativeButton(getString(R.string.common_btn_cancel), (dialog, i) -> {

                        })
                        .show();
            }
        });

        // Signed-out users never see the withdrawal row, though dropOut still checks the account
        // id and uid itself.
        if (!AccountManager.isSignIn(this)) {
            layoutDropOut.setVisibility(View.GONE);
        }

        RelativeLayout rlSeekBarLayout = findViewById(R.id.layoutSwitch);
        addMobildDataSwitch(rlSeekBarLayout);

        RelativeLayout rlSeekBarLayout2 = findViewById(R.id.layoutSwitch2);
        addUseOldEditor(rlSeekBarLayout2);
    }

    /**
     * Adds a switch bound to the UseMobileData preference: its state is read once when built, and
     * each toggle writes straight back to NPreference, so there is no separate save step.
     */
    private void addMobildDataSwitch(ViewGroup layout) {
        ResolutionUtils resolutionUtils = new ResolutionUtils(getMContext());

        ContextThemeWrapper wrapContext = new ContextThemeWrapper(getMContext(), R.style.CustomToggle);
        SwitchCompat switchView = new SwitchCompat(wrapContext);
        // The 50-unit minimum width is scaled by ResolutionUtils to the device's screen before it
        // is applied.
        switchView.setSwitchMinWidth(resolutionUtils.convertWidth(50.0f));
        switchView.setChecked(NPreference.isBoolean(getMContext(), NPreference.SettingsInfo.UseMobileData));
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            NPreference.setBoolean(getMContext(), NPreference.SettingsInfo.UseMobileData, isChecked);
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.addView(switchView);
    }

    /**
     * Same construction as the mobile data switch, but bound to the UseOldEditor preference key.
     */
    private void addUseOldEditor(ViewGroup layout) {
        ResolutionUtils resolutionUtils = new ResolutionUtils(getMContext());

        ContextThemeWrapper wrapContext = new ContextThemeWrapper(getMContext(), R.style.CustomToggle);
        SwitchCompat switchView = new SwitchCompat(wrapContext);
        switchView.setSwitchMinWidth(resolutionUtils.convertWidth(50.0f));
        switchView.setChecked(NPreference.isBoolean(getMContext(), NPreference.SettingsInfo.UseOldEditor));
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            NPreference.setBoolean(getMContext(), NPreference.SettingsInfo.UseOldEditor, isChecked);
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.addView(switchView);
    }

    /**
     * Second confirmation using a plain AlertDialog: only the positive button reaches dropOut, and
     * the null negative listener just closes the dialog.
     */
    private void dropoutConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMContext());
        builder.setTitle(R.string.dropout_title);
        builder.setMessage(R.string.dropout_confirm);
        builder.setPositiveButton(R.string.btn_dropout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dropOut();
            }
        });
        builder.setNegativeButton(R.string.common_btn_cancel, null);
        builder.show();
    }

    private void dropOut() {
        long accountId = AccountManager.getAccountId(this);
        String uid = AccountManager.getUid();
        // Precondition: a positive account id and a non-empty uid. For example, accountId 0
        // returns silently with no message, before any loading dialog is shown.
        if (accountId < 1 || StringUtils.isNullOrEmpty(uid)) {
            return;
        }
        Nlog.d(TAG, "회원 탈퇴를 합니다. accountId=" + accountId + " uid:" + uid);
        EspressoApi api = new EspressoApi(getMContext());
        EspressoApi.EspressoService service = api.getApi(getMContext());
        // A null service also returns silently, and it does so before showLoadingDlg, so there is
        // no dialog left to hide.
        if (service == null) {
            return;
        }
        showLoadingDlg();
        // The request runs on a new thread, and results are delivered on the main thread so the
        // dialog and toast calls in the callbacks run on the UI thread.
        service.dropOut(accountId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onNext(@NonNull Response<ResponseBody> response) {
                        Nlog.d(TAG, "dropout response code:" + response.code());
                        // Only an exact 200 counts as success; any other code, even another 2xx
                        // such as 204, is reported as a failed withdrawal.
                        if (response.code() == 200) {
                            LoginManager loginManager = LoginManager.getInstance();
                            if (loginManager != null) {
                                loginManager.logOut();
                            }
                            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                            if (firebaseAuth != null) {
                                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                                if (firebaseUser != null) {
                                    // Firebase deletion runs asynchronously and its outcome is
                                    // only logged; the local sign-out below continues without
                                    // waiting for it.
                                    firebaseUser
                                            .delete()
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        Nlog.d(TAG, "User is removed from firebase successfully.");
                                                    } else {
                                                        Nlog.d(TAG, "User is NOT removed from firebase!!!");
                                                    }
                                                }
                                            });
                                }
                            }

                            // After the server confirms, Google access is revoked, the local
                            // account is signed out and LoginType is cleared to an empty string,
                            // so no provider stays recorded.
                            revokeAccess();
                            AccountManager.signOut(getMContext());

                            NPreference.setString(getMContext(), NPreference.SettingsInfo.LoginType, "");
                            hideLoadingDlg();
                            // LoginActivity is started from here, but this activity is not
                            // finished in this method.
                            LoginActivity.Companion.startActivity(getMContext());

                            Nlog.show(getMContext(), getString(R.string.dropout_success));
                        } else {
                            hideLoadingDlg();
                            Nlog.show(getMContext(), getString(R.string.dropout_fail));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or parsing errors hide the dialog and show the same failure
                        // message as a non-200 response.
                        hideLoadingDlg();
                        Nlog.e(TAG, "drop out error:" + e.getMessage());
                        Nlog.show(getMContext(), getString(R.string.dropout_fail));
                    }

                    @Override
                    public void onComplete() {
                        // Normally reached after onNext has already hidden the dialog; it also
                        // covers a stream that completes without emitting a response.
                        hideLoadingDlg();
                    }
                });
    }

    /**
     * Builds a Google client with default sign-in plus email, then starts signOut and revokeAccess
     * together without waiting for one to finish. Both listeners only log, and the cast of
     * getMContext() to Activity requires that context to be this activity.
     */
    private void revokeAccess() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getMContext(), gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener((Activity) getMContext(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Nlog.d(TAG, "google signout");
                    }
                });

        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener((Activity) getMContext(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Nlog.d(TAG, "google revokeaccess");
                    }
                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MoreInfoActivity.class);
        context.startActivity(intent);
    }
}
