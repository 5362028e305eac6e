/*
 * Runs the sign-in screen. It signs the user into Firebase Auth through Google, Facebook or an
 * email link, then logs into the app's own server with that identity and, when the server asks,
 * registers the account, offers to upload a local database file and reports a version step.
 * Control moves as a chain of asynchronous callbacks: a provider result reaches
 * checkZennolixLogin, which fills the shared UserInfo singleton and stores the login type in
 * preferences, then loginZennolix, signUpZennolix, checkOldDb or versionUp, and finally
 * loginComplete. The run type read from the launching intent decides the end: the default run
 * fetches the profile and opens the main screen, while the return run finishes with RESULT_OK.
 * Most failures show an error popup whose button calls logout, which ends the provider sessions
 * and shows the login buttons.
 */
package com.zennolix.doy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.home.manager.HomeManager;
import com.zennolix.doy.library.manager.LibraryManager;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model.MyPostManager;
import com.zennolix.doy.model.UserInfo;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.network.request.SignupRequest;
import com.zennolix.doy.network.request.VersionUpReq;
import com.zennolix.doy.network.response.ProfileResp;
import com.zennolix.doy.network.response.SignupResponse;
import com.zennolix.doy.network.util.NetworkUtils;
import com.zennolix.doy.utils.AppUtils;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.NPreference;
import com.zennolix.doy.utils.NPreference.SettingsInfo;
import com.zennolix.doy.widget.InputBuilder;
import com.zennolix.doy.widget.InputEditBuilder;
import com.zennolix.doy.widget.MsgBuilder;
import com.zennolix.user.Profile;
import com.zennolix.user.SNSType;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.support.nam.Nlog;
import com.support.nam.SingleClickListener;
import com.support.nam.StringUtils;
import com.support.nam.networkstatus.NetworkStateUtil;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The popup, loading-dialog and context helpers used throughout (showPopup, showLoadingDlg,
 * hideLoadingDlg, getMContext) are not declared here, so they are inherited from BaseActivity.
 */
public class LoginActivityOld extends BaseActivity
{
    private final static String TAG = DoyUtils.makeTag(LoginActivityOld.class);

    /**
     * Run type used when the intent carries no "run_type" extra or an empty one; loginComplete
     * then fetches the profile and opens the main screen.
     */
    private final static String RUN_TYPE_DEFAULT = "run_type_default";
    /**
     * Run type set by startActivityForResult; loginComplete then only returns RESULT_OK to the
     * caller and finishes instead of opening the main screen.
     */
    private final static String RUN_TYPE_RETURN = "run_type_return";

    /**
     * Request code attached to the Google sign-in intent; onActivityResult uses it to tell the
     * Google result apart from results it forwards to the Facebook callback manager.
     */
    private final static int RC_SIGN_IN = 9001;

    /**
     * Shown while an automatic login may still run; showLogin hides it and shows mLayoutLogin with
     * the provider buttons.
     */
    private LinearLayout mLayoutSplash;
    private LinearLayout mLayoutLogin;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Created by readyLoginFacebook and null until the first Facebook attempt, which is why
     * onActivityResult and onDestroy check it before use.
     */
    private CallbackManager mFBCallbackManager;
    /**
     * A LoginButton built in code and never added to the layout; it is used only through
     * performClick to start the Facebook login flow.
     */
    private LoginButton mBtnFacebookLogin;

    private FirebaseAuth mFireAuth;
    /**
     * The email prompt dialog currently open, kept so that a second prompt first dismisses the
     * earlier one.
     */
    private InputBuilder mInputBuilder;
    private AccessTokenTracker mAccessTokenTracker;
    /**
     * Together with mIsFacebookLogin this picks the branch in checkZennolixLogin; when both are
     * false the login is treated as an email-link login. logout and signInWithEmailLink clear
     * both.
     */
    private boolean mIsGoogleLogin;
    private boolean mIsFacebookLogin;
    /**
     * Null when onCreate got no intent, in which case initStart goes straight to showLogin because
     * RUN_TYPE_DEFAULT.equals(null) is false.
     */
    private String mRunType;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Zero resources for both enter and exit, so the screen appears without a transition
        // animation.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_login);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // The ID token requested above is needed later, because firebaseAuthWithGoogle builds its
        // Firebase credential from acct.getIdToken().
        mGoogleSignInClient = GoogleSignIn.getClient(getMContext(), gso);
        mFireAuth = FirebaseAuth.getInstance();

        // Order matters: initStart reads mRunType set by handleIntent and may call showLogin,
        // which needs the layouts bound by buildComponent.
        handleIntent(getIntent());
        buildComponent();
        initStart();
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // The listener only logs sign-in and sign-out; it is added here and removed in onStop so
        // it is attached only while the screen is started.
        mFireAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mFireAuth.removeAuthStateListener(mAuthListener);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Stops the Facebook token tracker created by readyLoginFacebook so it no longer receives
        // token changes after the activity is gone.
        if (mAccessTokenTracker != null)
        {
            mAccessTokenTracker.stopTracking();
            mAccessTokenTracker = null;
        }

        mFireAuth = null;

        // Unregisters the Facebook callback from the button before dropping both references; the
        // check covers runs where no Facebook login was started.
        if (mBtnFacebookLogin != null)
        {
            mBtnFacebookLogin.unregisterCallback(mFBCallbackManager);

            mBtnFacebookLogin = null;
            mFBCallbackManager = null;
        }
    }


    /**
     * 구글이나 페이스북 로그인에서 응답을 받는 콜백 함수
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Google results are matched by RC_SIGN_IN; any other request code is passed to the
        // Facebook callback manager if one exists.
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN)
        {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try
            {
                // getResult rethrows the sign-in failure as ApiException, for example when the
                // user cancels the account chooser, so the catch block handles both cancel and
                // error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            }
            catch (ApiException e)
            {
                Log.w(TAG, "Google sign in failed.", e);
                // The popup's button hides the loading dialog shown by googleLogin and resets all
                // sessions through logout.
                showPopup(getString(R.string.error_login), (dialog, which) ->
                {
                    hideLoadingDlg();
                    logout();
                }, null);
            }
        }
        else if (mFBCallbackManager != null)
        {
            // Lets the Facebook SDK deliver the result to the FacebookCallback registered in
            // readyLoginFacebook.
            mFBCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleIntent(Intent intent)
    {
        // A null intent leaves mRunType null, which initStart treats like the return run and shows
        // the login buttons at once.
        if (intent == null)
            return;

        mRunType = intent.getStringExtra("run_type");
        // Both a missing extra and an empty string fall back to RUN_TYPE_DEFAULT.
        if (TextUtils.isEmpty(mRunType))
        {
            mRunType = RUN_TYPE_DEFAULT;
        }
    }

    /*-------------------------------------------

        init code

    ---------------------------------------------*/
    private void buildComponent()
    {
        // set component
        mLayoutSplash = findViewById(R.id.layout_splash);
        mLayoutLogin = findViewById(R.id.layout_login);

        ImageView imgBackground = findViewById(R.id.imgBackground);
        // Each provider button gets its drawable and its single-click listener here; the listeners
        // are fields declared further down.
        imgBackground.setImageResource(R.drawable.bg_login3);

        NButton btnEmail = findViewById(R.id.btnEmail);
        btnEmail.setBackgroundResource(R.drawable.btn_login_email);
        btnEmail.setOnClickListener(mClickEmail);

        NButton btnFacebook = findViewById(R.id.btnFacebook);
        btnFacebook.setBackgroundResource(R.drawable.btn_login_facebook);
        btnFacebook.setOnClickListener(mClickFacebook);

        NButton btnGoogle = findViewById(R.id.btnGoogle);
        btnGoogle.setBackgroundResource(R.drawable.btn_login_google);
        btnGoogle.setOnClickListener(mClickGoogle);

        NTextView tvTerms = findViewById(R.id.tvTerms);
        // Returning an empty string makes Linkify append nothing to the base address, so every
        // match of a pattern opens exactly the base address given for it, whatever the matched
        // text is.
        Linkify.TransformFilter mTransform = new Linkify.TransformFilter()
        {
            public final String transformUrl(final Matcher match, String url)
            {
                return "";
            }
        };

        tvTerms.setLinkTextColor(ContextCompat.getColor(getMContext(), R.color.white));
        // The string resources are compiled as regular expressions, so any character with regex
        // meaning in them changes what gets linked.
        Pattern pattern0 = Pattern.compile(getString(R.string.termsofservice));
        Pattern pattern1 = Pattern.compile(getString(R.string.privacy));
        // The link address carries the app's language code as a query parameter so the linked page
        // can match the device language.
        Linkify.addLinks(tvTerms, pattern0, "http://appsite.example/termsofservice?language=" + AppUtils.languageCode(), null, mTransform);
        Linkify.addLinks(tvTerms, pattern1, "http://appsite.example/privacy?language=" + AppUtils.languageCode(), null, mTransform);

        NTextView tvMoreInfo = findViewById(R.id.tvMoreInfo);
        tvMoreInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the more-info screen without leaving this one.
                MoreInfoActivity.startActivity(getMContext());
            }
        });
    }

    private void initStart()
    {
        // Only the default run tries an automatic login; the return run goes straight to the login
        // buttons.
        if (RUN_TYPE_DEFAULT.equals(mRunType))
        {
            // With no network the method returns leaving the layouts as they are, and no login is
            // attempted.
            if (NetworkUtils.isConnectedNetwork(getMContext()) == false)
                return;

            int networkStatus = NetworkStateUtil.getConnectivityStatus(getMContext());
            // On a mobile data connection the user is warned first; the positive button runs the
            // same automatic login as the non-mobile path below, while the negative button only
            // shows a toast asking to check the network.
            if (NetworkStateUtil._networkType.TYPE_MOBILE.getValue() == networkStatus)
            {
                showNotiDataWarning((dialog, which) ->
                        {
                            // loginCheck returns true when it has started an asynchronous login;
                            // only when it returns false are sessions cleared and the buttons
                            // shown.
                            if (loginCheck() == true)
                                return;

                            logout();
                        }, (dialog, which) ->
                        {
                            Nlog.show(getMContext(), getString(R.string.check_network_connect));
                        });

                return;
            }

            if (loginCheck() == true)
                return;

            logout();
        }       // default
        else
            showLogin();
    }


    /**
     * Returns true once it has started an email-link sign-in or a login with the stored provider,
     * and false when there is nothing to resume (terms flag unset, no network, or no stored login
     * type), leaving the caller to call logout.
     */
    private boolean loginCheck()
    {
        // email link login
        final Intent intent = getIntent();
        String link = "";
        // The intent data is only present when the app was opened from a link, such as the sign-in
        // link mailed by mClickEmail.
        if (intent.getData() != null)
            link = intent.getData().toString();

        if (!StringUtils.isNullOrEmpty(link) && mFireAuth.isSignInWithEmailLink(link))
        {
            Nlog.d(TAG, "intent data:" + link);

            // emaillink 첫실행 로그아웃 무조건
            Nlog.d(TAG, "loginCheck email link login!!");
            // Existing sessions are signed out before the link is used, so the account from the
            // link replaces any earlier one.
            AccountManager.signOut(this);
            signInWithEmailLink(link);

            return true;
        }

        // This flag is set only by loginComplete, so automatic login is skipped until one login
        // has fully completed.
        if (NPreference.isBoolean(getMContext(), SettingsInfo.DaysOfYearsTerms) == false)
            return false;

        if (NetworkUtils.isConnectedNetwork(getMContext()) == false)
            return false;

        // The stored type is one of the three values written by checkZennolixLogin: "GOOGLE",
        // "FACEBOOK" or "EMAILLINK".
        String loginType = NPreference.getString(getMContext(), SettingsInfo.LoginType);
        if (StringUtils.isNullOrEmpty(loginType))
            return false;

        if (loginType.equals("GOOGLE"))
        {
            // Opens the Google account chooser; the result arrives through onActivityResult and
            // continues in firebaseAuthWithGoogle.
            googleLogin();
        }
        else if (loginType.equals("FACEBOOK"))
        {
            // readyLoginFacebook builds the hidden login button and shows the loading dialog, both
            // needed by the paths below.
            if (mBtnFacebookLogin == null)
                readyLoginFacebook();

            // A stored, unexpired token is reused without showing the Facebook UI; otherwise the
            // hidden button is clicked to start a fresh Facebook login.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();


            if (isLoggedIn == true)
            {
                mIsFacebookLogin = true;
                Nlog.d(TAG, "페이스북 UserID -> " + accessToken.getUserId());

                UserInfo.getInstance().setSnsId(accessToken.getUserId());
                UserInfo.getInstance().setSnsToken(accessToken.getToken());

                // getFacebookInfoWithFirebase declares NullPointerException; catching it here
                // turns a missing token value into an error popup that leads to logout.
                try
                {
                    getFacebookInfoWithFirebase(accessToken);
                }
                catch (NullPointerException e)
                {
                    hideLoadingDlg();
                    e.printStackTrace();
                    showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
                }
            }
            else
            {
                mBtnFacebookLogin.performClick();
            }
        }
        else if (loginType.equals("EMAILLINK"))
        {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            String email = NPreference.getString(getMContext(), SettingsInfo.SignInEmail);
            // Asks Firebase which sign-in methods the saved email has; the server login runs only
            // when email-link is among them and password is not, and every other outcome,
            // including a failed query, ends in logout.
            mAuth.fetchSignInMethodsForEmail(email)
                    .addOnCompleteListener(new OnCompleteListener<SignInMethodQueryResult>()
                    {
                        @Override
                        public void onComplete(@NonNull Task<SignInMethodQueryResult> task)
                        {
                            if (task.isSuccessful())
                            {
                                SignInMethodQueryResult result = task.getResult();
                                List<String> signInMethods = result.getSignInMethods();
                                if (!signInMethods.contains(EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD))
                                {
                                    if (signInMethods.contains(EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD))
                                    {
                                        // Goes to the server login with the values already held in
                                        // UserInfo; no new Firebase sign-in happens on this path.
                                        loginZennolix();
                                        return;
                                    }
                                }
                            }
                            else
                            {
                                Nlog.e(TAG, "Error getting sign in methods for user");
                            }
                            logout();
                        }
                    });
        }
        return true;
    }


    /**
     * Final step of a successful login, reached from signUpZennolix, versionUp, checkOldDb or
     * loginZennolix.
     */
    private void loginComplete()
    {
        // 준비가 완료 되었다.
        NPreference.setBoolean(getMContext(), SettingsInfo.DaysOfYearsTerms, true);

        // manager 객체 초기화
        MyPostManager.getInstance().reset();
        HomeManager.getInstance().reset();
        LibraryManager.getInstance().reset();

        // In the default run the profile is fetched next and the main screen opened by
        // getUserInfo; in the return run the caller gets RESULT_OK and this screen closes.
        if (RUN_TYPE_DEFAULT.equals(mRunType))
        {
            getUserInfo();
        }
        else
        {
            hideLoadingDlg();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /*-------------------------------------------

        Logout code

    ---------------------------------------------*/
    private void logout()
    {
        // Logs out of Facebook, Google and the app account together, so any provider can be chosen
        // next.
        LoginManager loginManager = LoginManager.getInstance();
        if (loginManager != null)
            loginManager.logOut();

        revokeAccess();
        AccountManager.signOut(this);

        // Clearing the provider flags makes a later checkZennolixLogin fall to the email-link
        // branch unless a provider sets its flag again.
        mIsGoogleLogin = false;
        mIsFacebookLogin = false;

        showLogin();
    }


    /**
     * 구글 로그인 상태 해지
     */
    private void revokeAccess()
    {
        // signOut and revokeAccess are issued one after the other without waiting; their listeners
        // only log and are tied to this activity's lifecycle.
        if (mGoogleSignInClient != null)
        {
            mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>()
            {
                @Override
                public void onComplete(@NonNull Task<Void> task)
                {
                    Nlog.d(TAG, "google signout");
                }
            });

            // The cast requires getMContext to return this activity; the listener is registered
            // with it the same way as the signOut listener above.
            mGoogleSignInClient.revokeAccess().addOnCompleteListener((Activity)getMContext(), new OnCompleteListener<Void>()
            {
                @Override
                public void onComplete(@NonNull Task<Void> task)
                {
                    Nlog.d(TAG, "google revokeaccess");
                }
            });
        }
    }

    private void showLogin()
    {
        // Hides the splash layout and shows the provider buttons; called at the end of logout and
        // directly for the return run.
        mLayoutSplash.setVisibility(View.GONE);
        mLayoutLogin.setVisibility(View.VISIBLE);
    }


    private void alreadyUserAccount()
    {
        showPopup(getString(R.string.login_already_account), (dialog, which) ->
        {
            // setContentView builds a new view hierarchy, so buildComponent must run again to
            // rebind the layout fields and click listeners before logout calls showLogin on them.
            setContentView(R.layout.activity_login);
            buildComponent();

            logout();
        }, null);
    }


    private void checkName(String email)
    {
        // sns id 가 없다.
        if (StringUtils.isNullOrEmpty(email))
            return;

        // 닉네임을 만든다.
        String[] aStrEmailElement = email.split("@");
        // split drops trailing empty strings, so an email of "@" yields an empty array and the
        // method stops here without a server login.
        if (aStrEmailElement.length == 0)
            return;

        String loginName = aStrEmailElement[0];
        UserInfo.getInstance().setName(loginName);

        loginZennolix();
    }


    /*-------------------------------------------

        firebase email code

    ---------------------------------------------*/
    private void checkEmail(FirebaseUser user)
    {
        // 이메일이 없으면 입력받도록 한다.
        if (mInputBuilder != null)
        {
            mInputBuilder.dismiss();
            mInputBuilder = null;
        }

        mInputBuilder = new InputBuilder(getMContext()).setMsg(getString(R.string.login_no_email)).setDlgPositiveButton(getString(R.string.common_btn_ok), (dialog, which) ->
        {
            String inputEmail = mInputBuilder.getInputMsg();
            // Only a non-empty, valid address dismisses the dialog; anything else shows a toast
            // and waits for another entry.
            if (TextUtils.isEmpty(inputEmail) == false && StringUtils.isEmailValid(inputEmail) == true)
            {
                dialog.dismiss();
                // The Firebase email update is started without waiting for its result, while
                // UserInfo takes the address at once so the server login can use it.
                user.updateEmail(inputEmail);
                UserInfo.getInstance().setEmail(inputEmail);

                Handler handler = new Handler();
                // After a 200 ms delay on the main looper, a missing name is first derived from
                // the entered email, otherwise the server login starts directly.
                handler.postDelayed(() ->
                {
                    if (TextUtils.isEmpty(UserInfo.getInstance().getName()))
                        checkName(inputEmail);
                    else
                        loginZennolix();
                }, 200);
            }
            else
                Nlog.show(getMContext(), getString(R.string.login_invalid_email));
        }).setDlgNegativeButton(getString(R.string.common_btn_cancel), (dialog, which) ->
        {
            // Cancelling the prompt abandons this login and returns to the provider buttons.
            logout();
        });
        mInputBuilder.show();
    }


    /**
     * Bridges a Firebase login to the server login: stores the Firebase uid and ID token in
     * UserInfo, fills the provider-specific login info, and remembers the login type for the next
     * automatic start.
     */
    private void checkZennolixLogin(final FirebaseUser user, GetTokenResult tokenResult)
    {
        // Without a token there is nothing to send to the server, so the attempt ends in an error
        // popup and logout.
        if (tokenResult == null)
        {
            hideLoadingDlg();
            showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
            return;
        }

        UserInfo.getInstance().setUid(user.getUid());
        UserInfo.getInstance().setFbToken(tokenResult.getToken());

        // log
        String uid = user.getUid();
        String email = user.getEmail();
        String name = user.getDisplayName();
        Uri photoUrl = user.getPhotoUrl();
        String photoUrlString = "";
        if (photoUrl != null)
            photoUrlString = photoUrl.toString();

        String token = tokenResult.getToken();

        Nlog.d(TAG, "---------- user login info ----------\n");
        Nlog.d(TAG, "user uid : " + uid);
        Nlog.d(TAG, "user name : " + name);
        Nlog.d(TAG, "user email : " + email);
        Nlog.d(TAG, "user photo url : " + photoUrlString);
        Nlog.d(TAG, "user provider id : " + user.getProviderId());

        UserInfo instance = UserInfo.getInstance();
        // The provider flags decide which login info is stored; when neither is set the session is
        // saved as an email-link login together with the email, which the EMAILLINK branch of
        // loginCheck reads back.
        if (mIsFacebookLogin == true)
        {
            instance.setLoginInfoFacebook(uid, email, name, "", photoUrlString, token);
            NPreference.setString(getMContext(), SettingsInfo.LoginType, "FACEBOOK");
        }
        else if (mIsGoogleLogin == true)
        {
            instance.setLoginInfoGoogle(uid, email, name, "", photoUrlString, token);
            NPreference.setString(getMContext(), SettingsInfo.LoginType, "GOOGLE");
        }
        else
        {
            instance.setLoginInfoEmail(uid, email, name, "", photoUrlString, token, null);
            NPreference.setString(getMContext(), SettingsInfo.LoginType, "EMAILLINK");
            NPreference.setString(getMContext(), SettingsInfo.SignInEmail, email);
        }


        // With no email the user is asked for one by checkEmail, which later continues to
        // checkName or loginZennolix itself.
        if (StringUtils.isNullOrEmpty(email))
        {
            hideLoadingDlg();
            // snsid 가 없다. 새로나가는게 없으면 서버 로그인이 이루어지지 않는다.
            checkEmail(user);
            return;
        }

        // A missing display name is derived from the email by checkName; otherwise the server
        // login starts right away.
        if (TextUtils.isEmpty(name) == true)
            checkName(email);
        else
            loginZennolix();
    }

    // emaillink sign in -> zennolix login
    private void signInWithEmailLink(String link)
    {
        // emaillink must be singed intent data have
        // have email in SharedPreference
        mIsFacebookLogin = false;
        mIsGoogleLogin = false;

        // The address comes from preferences, so a link opened on a device that never sent it
        // reaches the no-email popup below.
        String email = NPreference.getString(getMContext(), NPreference.SettingsInfo.SignInEmail);
        if (StringUtils.isNullOrEmpty(email) == false)
        {
            // The client SDK will parse the code from the link for you.
            showLoadingDlg();
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            mAuth.signInWithEmailLink(email, link).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                Nlog.d(TAG, "Successfully signed in with email link!");
                                AuthResult result = task.getResult();
                                // You can access the new user via result.getUser()
                                final FirebaseUser userData = result.getUser();

                                // Getting the user ID token.
                                if (userData != null)
                                {
                                    // Passing true forces a fresh ID token from Firebase rather
                                    // than a cached one before it is sent to the server.
                                    userData.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                        @Override
                                        public void onSuccess(GetTokenResult tokenResult) {

                                            // For email-link logins the email itself serves as the
                                            // SNS id, and the login type is set here so
                                            // loginZennolix has one.
                                            UserInfo.getInstance().setSnsId(email);
                                            UserInfo.getInstance().setLoginType(SNSType.EMAILLINK);

                                            checkZennolixLogin(userData, tokenResult);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            hideLoadingDlg();
                                            showPopup(getString(R.string.login_no_idtoken), (dialog, which) -> {
                                                // nothing
                                            }, null);
                                        }
                                    });
                                }
                                else
                                {
                                    hideLoadingDlg();
                                    showPopup(getString(R.string.login_no_userdata), (dialog, which) -> {
                                        // nothing
                                    }, null);
                                }
                            }
                            else
                            {
                                hideLoadingDlg();
                                Nlog.e(TAG, "이메일 로그인 실패:" + task.getException());
                                showPopup(getString(R.string.login_failed_with_invalid_email_link), (dialog, which) -> {
                                    // nothing
                                }, null);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            hideLoadingDlg();
                            showPopup(getString(R.string.error_emaillink_check), (dialog, which) -> {
                                // nothing
                            }, null);
                        }
                    });
        }
        else
        {
            showPopup(getString(R.string.error_emaillink_no_email), (dialog, which) ->
            {
                // nothing
            }, null);
        }
    }

    /**
     * Only logs sign-in state changes; it drives no part of the login flow.
     */
    private FirebaseAuth.AuthStateListener mAuthListener = new FirebaseAuth.AuthStateListener()
    {
        @Override
        public void onAuthStateChanged(FirebaseAuth firebaseAuth)
        {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null)
            {
                // User is signed in
                Nlog.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
            }
            else
            {
                // User is signed out
                Nlog.d(TAG, "onAuthStateChanged:signed_out");
            }
        }
    };


    /*-------------------------------------------

        Facebook code

    ---------------------------------------------*/
    private void readyLoginFacebook()
    {
        showLoadingDlg();

        mFBCallbackManager = CallbackManager.Factory.create();

        // The tracker only logs the current token on each change; onDestroy stops it.
        mAccessTokenTracker = new AccessTokenTracker()
            {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken)
                {
                    Nlog.i(TAG, "Current Token : "+currentAccessToken);
                }
            };

        mBtnFacebookLogin = new LoginButton(getMContext());
        // Requests the email permission so the Facebook profile can supply an email to the
        // Firebase user.
        mBtnFacebookLogin.setPermissions(Arrays.asList("email"));
        mBtnFacebookLogin.registerCallback(mFBCallbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                // Setting this flag before the Firebase step makes checkZennolixLogin store the
                // login as Facebook.
                mIsFacebookLogin = true;
                Nlog.d(TAG, "페이스북 UserID -> " + loginResult.getAccessToken().getUserId());

                UserInfo.getInstance().setSnsId(loginResult.getAccessToken().getUserId());
                UserInfo.getInstance().setSnsToken(loginResult.getAccessToken().getToken());

                try
                {
                    getFacebookInfoWithFirebase(loginResult.getAccessToken());
                }
                catch (NullPointerException e)
                {
                    hideLoadingDlg();
                    e.printStackTrace();
                    showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
                }
            }

            @Override
            public void onCancel()
            {
                // A cancelled Facebook login hides the loading dialog and resets all sessions
                // through logout.
                hideLoadingDlg();
                Nlog.d("TAG", "취소됨");
                logout();
            }

            @Override
            public void onError(FacebookException exception)
            {
                hideLoadingDlg();
                exception.printStackTrace();

                logout();
            }
        });
    }


    /**
     * Exchanges the Facebook access token for a Firebase credential, signs in with it, fetches a
     * fresh ID token and hands both to checkZennolixLogin. Callers catch the declared
     * NullPointerException.
     */
    private void getFacebookInfoWithFirebase(final AccessToken accessToken)
            throws NullPointerException {
        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken.getToken());
        mFireAuth.signInWithCredential(credential)
                .addOnCompleteListener((Activity) getMContext(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The loading dialog is hidden as soon as Firebase answers, whether the
                        // sign-in succeeded or not.
                        hideLoadingDlg();
                        Nlog.d(TAG, "signInWithCredential:onComplete()");
                        if (task.isSuccessful() == false)
                        {
                            Nlog.e(TAG, "signInWithCredential:fail");
                            Nlog.e(TAG, task.getException());
                            // On an account collision, logout runs first in this callback, and the
                            // already-registered popup is posted to run after it on the main
                            // looper.
                            if (task.getException() instanceof FirebaseAuthUserCollisionException)
                            {
                                final Handler handler = new Handler();
                                handler.post(() ->
                                {
                                    // 이미 현재의 페이스북 계정으로 된 가입 계정이 있다.
                                    alreadyUserAccount();
                                });
                            }

                            logout();
                        }
                        else
                        {
                            FirebaseUser user = task.getResult().getUser();
                            // With no Firebase user the method returns without a popup or logout;
                            // the loading dialog was already hidden above.
                            if (user == null)
                            {
                                return;
                            }

                            // A fresh ID token is requested before the server login, the same as
                            // in the Google and email-link paths.
                            user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                @Override
                                public void onSuccess(GetTokenResult tokenResult) {
                                    checkZennolixLogin(user, tokenResult);
                                }
                            });
                        }
                    }
                });
    }

    private SingleClickListener mClickFacebook = new SingleClickListener()
    {
        @Override
        public void onSingleClick(View v)
        {
            Nlog.d(TAG, "click facebook");
            // Without a network the click does nothing.
            if (NetworkUtils.isConnectedNetwork(getMContext()) == false)
                return;

            // if you not request login process, directly LOGIN with Facebook Authentication
            readyLoginFacebook();
            mBtnFacebookLogin.performClick();
        }
    };


    /*-------------------------------------------

        Google code

    ---------------------------------------------*/
    private void googleLogin()
    {
        showLoadingDlg();

        if (mIsGoogleLogin == false)
        {
            if (mGoogleSignInClient != null)
            {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // The no-animation flag and the zero transition keep the account chooser from
                // animating in.
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(signInIntent, RC_SIGN_IN);
                overridePendingTransition(0, 0);
            }
        }
        else
        {
            FirebaseAuth.getInstance().signOut();
            mIsGoogleLogin = false;
        }
    }


    /**
     * Takes the Google account from onActivityResult, signs into Firebase with its ID token,
     * fetches a fresh Firebase token and continues in checkZennolixLogin; a null account ends in
     * logout.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct)
    {
        if (acct == null)
        {
            logout();
            return;
        }

        // Setting the flag here makes checkZennolixLogin store the login as Google and makes the
        // next googleLogin call take its sign-out branch.
        mIsGoogleLogin = true;
        Nlog.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        UserInfo.getInstance().setSnsId(acct.getId());
        UserInfo.getInstance().setSnsToken(acct.getIdToken());

        // Google sign-in passes only the ID token; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mFireAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Nlog.d(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());
                        hideLoadingDlg();

                        // If sign in fails, display a message to the user.
                        if (task.isSuccessful() == false) {
                            Nlog.e(TAG, "signInWithCredential:fail");
                            Nlog.e(TAG, task.getException());

                            // A collision posts the already-registered popup; other failures show
                            // the generic error popup whose button logs out. In both cases logout
                            // also runs directly at the end of this branch.
                            if (task.getException() instanceof FirebaseAuthUserCollisionException)
                            {
                                final Handler handler = new Handler();
                                handler.post(() ->
                                {
                                    // 이미 현재의 계정으로 된 가입 계정이 있다.
                                    alreadyUserAccount();
                                });
                            }
                            else
                            {
                                showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
                            }

                            logout();
                        }
                        else {
                            FirebaseUser user = task.getResult().getUser();
                            if (user == null) {
                                return;
                            }

                            user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                @Override
                                public void onSuccess(GetTokenResult tokenResult) {
                                    checkZennolixLogin(user, tokenResult);
                                }
                            });
                        }
                    }
                });
    }

    private SingleClickListener mClickGoogle = new SingleClickListener()
    {
        @Override
        public void onSingleClick(View v)
        {
            Nlog.d(TAG, "click google");
            if (NetworkUtils.isConnectedNetwork(getMContext()) == false)
                return;

            // googleLogin shows the loading dialog and opens the account chooser.
            googleLogin();
        }
    };


    /*-------------------------------------------

        Emaill code

    ---------------------------------------------*/
    private SingleClickListener mClickEmail = new SingleClickListener()
    {
        @Override
        public void onSingleClick(View v)
        {
            Nlog.d(TAG, "click email");
            // Without a network the click does nothing.
            if (NetworkUtils.isConnectedNetwork(getMContext()) == false)
                return;

            InputEditBuilder builder = new InputEditBuilder(getMContext());
            builder.setMessage(getString(R.string.login_input_email_title)).setDlgPositiveButton(getString(R.string.common_btn_ok), (dialog, which, inputMessage) ->
            {
                // An empty entry is ignored and no email is sent.
                if (StringUtils.isNullOrEmpty(inputMessage))
                    return;

                showLoadingDlg();

                // The email is saved before the link is sent, because signInWithEmailLink reads it
                // back when the link reopens the app.
                NPreference.setString(getMContext(), SettingsInfo.SignInEmail, inputMessage);

                FirebaseAuth fireAuth = FirebaseAuth.getInstance();
                fireAuth.getCurrentUser();

                // setHandleCodeInApp(true) makes the mailed link open the app, where loginCheck
                // sees it in the intent data; the Android settings name the package without
                // forcing an install and with no minimum version.
                ActionCodeSettings actionCodeSettings = ActionCodeSettings.newBuilder()
                        .setUrl("https://api.appsite.example/v2/at/emaillink")
                        .setIOSBundleId("com.zennolix.doy")
                        .setAndroidPackageName("com.zennolix.doy",false, null)
                        .setHandleCodeInApp(true)
                        .build();
                fireAuth.sendSignInLinkToEmail(inputMessage, actionCodeSettings)
                        .addOnCompleteListener(new OnCompleteListener<Void>()
                        {
                            @Override
                            public void onComplete(@NonNull Task<Void> task)
                            {
                                hideLoadingDlg();

                                // After the link is sent this screen closes once the popup is
                                // confirmed; sign-in continues only when the user opens the link.
                                if (task.isSuccessful() == true)
                                    showPopup(getString(R.string.send_signin_email), (dialog, which) -> LoginActivityOld.this.finish(), null);
                                else
                                    showPopup(getString(R.string.send_email_fail), (dialog, which) ->
                                    {
                                        // nothing
                                    }, null);
                            }
                        }).addOnFailureListener(e -> hideLoadingDlg());

                fireAuth.setLanguageCode("kr");

            }).setDlgNegativeButton(getString(R.string.common_btn_cancel), (dialog, which) -> {
                // nothing
            }).show();
        }
    };


    /*-------------------------------------------

        Old DB check

    ---------------------------------------------*/
    private void checkOldDb()
    {
        String dbpath = "/data/data/" + getMContext().getPackageName() + "/databases/";
        File oldDb = new File(dbpath+"DaysOfYears.db");
        if (oldDb.exists() == false)
        {
            versionUp(null);
            return;
        }

        MsgBuilder msbBuilder = new MsgBuilder(getMContext());
        // The back key is disabled, so the dialog closes only through upload or skip, and each of
        // them continues the login.
        msbBuilder.setTitle(getString(R.string.has_old_data_title)).setMsg(getString(R.string.has_old_data)).setDlgPositiveButton(null, (dialog, which) ->
        {
            uploadOldDb(dbpath+"DaysOfYears.db");
        }).setDlgNegativeButton(null, (dialog, which) -> loginComplete()).setEnableBackKey(false).show();
    }


    /**
     * Uploads the given database file to Firebase Storage, asks for its download URL and passes
     * that URL to versionUp; any failure shows the upload-fail popup that leads to logout.
     */
    private void uploadOldDb(String path)
    {
        // 클라우드 업로드
        Nlog.d(TAG, "uploadOldDatabse");

        // 서버전송시 이메일과 계정번호를 이용해 파일이름을 만든다.
        StorageReference storageRef = FirebaseStorage.getInstance().getReference();

        // The object path groups uploads by email and account id, e.g. account 42 gives
        // "dataBackup/<email>/42_last_" followed by the timestamp and ".db".
        String fileName = "dataBackup/" +UserInfo.getInstance().getEmail()+ "/" +UserInfo.getInstance().getAccountId()+ "_last_";

        // 백업시 날짜 추가
        @SuppressLint("SimpleDateFormat") SimpleDateFormat fileNameDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
        fileName += fileNameDate.format(new Date());

        fileName += ".db";

        File file = new File(path);
        Uri backupFileUri = Uri.fromFile(file);
        StorageReference riversRef = storageRef.child(fileName) ;
        UploadTask uploadTask = riversRef.putFile(backupFileUri);

        showLoadingDlg();
        // On failure a toast is shown here; the continuation below rethrows the same error, so the
        // complete listener also sees the failure.
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                Nlog.show(getMContext(), "uploadOldDb fail");
                hideLoadingDlg();
            }
        }).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                if (!task.isSuccessful()) {
                    // Rethrowing keeps the failed upload as a failed task, so getDownloadUrl is
                    // asked for only after a successful upload.
                    throw task.getException();
                }
                // Continue with the task to get the download URL
                return riversRef.getDownloadUrl();
            }
        }).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(@NonNull Task<Uri> task) {
                hideLoadingDlg();
                if (task.isSuccessful())
                {
                    Uri result = task.getResult();
                    // A successful task without a URL is treated like a failed upload.
                    if (result == null)
                    {
                        showPopup(getString(R.string.oldfile_upload_fail), (dialog, which) ->
                        {
                            logout();
                        }, null);
                    }
                    else
                    {
                        Nlog.d(TAG, "version up : " + result.toString());
                        // The URL string is passed to versionUp, whose success then shows the
                        // upload-success dialog.
                        versionUp(result.toString());
                    }
                }
                else
                    showPopup(getString(R.string.oldfile_upload_fail), (dialog, which) -> logout(), null);
            }
        });
    }


    /*-------------------------------------------

        zennolix server

    ---------------------------------------------*/
    private void loginZennolix()
    {
        // 로그인하기 위한 정보를 세팅
        // SNS ID + SNS TYPE
        UserInfo user = UserInfo.getInstance();

        String snsId = user.getSnsId();
        // The email stands in when no SNS id was stored.
        if (TextUtils.isEmpty(snsId))
            snsId = user.getEmail();

        SNSType snsType = user.getLoginType();
        // Without a login type there is nothing to send, so the attempt ends in logout.
        if (snsType == null)
        {
            logout();
            return;
        }


        Nlog.d(TAG, "---------- login info ----------");
        Nlog.d(TAG, "sns id : " + snsId);
        Nlog.d(TAG, "snsType : " + snsType);

        EspressoApi api = new EspressoApi(getMContext());
        EspressoApi.EspressoService service = api.getApi(getMContext());
        // If no service can be built, the method returns without any further step.
        if (service == null)
            return;

        // The request runs on a new thread and its callbacks are delivered on the main thread, so
        // they can show dialogs.
        service.lognZennolix(snsType.toString(), snsId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Profile>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Response<Profile> response)
                    {
                        // Both 201 and 204 mean no server account yet, so registration follows.
                        if (201 == response.code())
                        {
                            signUpZennolix();
                        }
                        // 미가입자
                        else if (204 == response.code())
                        {
                            signUpZennolix();
                        }
                        else if (200 == response.code())
                        {
                            // save to UserInfo
                            UserInfo.getInstance().setUserInfo(response.body());

                            // The version picks the next step: "V2" goes to checkOldDb, "V2.1"
                            // shows a notice and then loginComplete, and any other or empty value
                            // goes straight to loginComplete.
                            String ver = response.body().getVersion();
                            if (StringUtils.isNullOrEmpty(ver) == false)
                            {
                                if (ver.equals("V2"))
                                    checkOldDb();
                                else if (ver.equals("V2.1"))
                                    showPopup(getString(R.string.changing_data), (dialog, which) -> loginComplete(), null);
                                else
                                    loginComplete();        // 준비완료
                            }
                            else
                                loginComplete();
                        }
                        else
                        {
                            showPopup(getString(R.string.error_login), (dialog, which) ->
                            {
                                hideLoadingDlg();
                                logout();
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Nlog.d(TAG, e.getMessage());
                        showPopup(getString(R.string.error_login), (dialog, which) ->
                        {
                            hideLoadingDlg();
                            logout();
                        }, null);
                    }

                    @Override
                    public void onComplete()
                    {
                        // Runs after onNext, so the loading dialog is hidden once the status has
                        // been handled.
                        hideLoadingDlg();
                    }
                });
    }


    /**
     * 통신을 위한 유저 info 준비가 완료되었다. zennolix 에 가입한다.
     */
    private void signUpZennolix()
    {
        Nlog.d(TAG, "signinZennolix()");
        UserInfo user = UserInfo.getInstance();

        SignupRequest signupReq = new SignupRequest();
        // The Firebase ID token is sent both as the access token and as the Firebase access token,
        // and the language is fixed to "ko".
        signupReq.setAccessToken(user.getFbToken());
        signupReq.setEmail(user.getEmail());
        signupReq.setName(user.getName());
        signupReq.setLang("ko");
        signupReq.setSnsId(user.getSnsId());
        signupReq.setSnsType(user.getLoginType());

        // 파이어베이스 로그인 저장
        signupReq.setFbId(user.getUid());
        // Besides the provider identity, the Firebase uid and token are sent with type FIREBASE so
        // the server can link the two.
        signupReq.setFbType(SNSType.FIREBASE);
        signupReq.setFbAccessToken(user.getFbToken());

        // sign 정보 로그를 찍는다.
        Nlog.d(TAG, "----------- zennolix signin info -----------");
        Nlog.d(TAG, signupReq.toString());
        Nlog.d(TAG, "-------------------------------");

        EspressoApi api = new EspressoApi(getMContext());
        EspressoApi.EspressoService service = api.getApi(getMContext());
        if (service == null)
            return;

        service.signupZennolix(signupReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SignupResponse>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        Nlog.d(TAG, "onSubscribe()");
                    }

                    @Override
                    public void onComplete()
                    {
                        Nlog.d(TAG, "onComplete()");
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Nlog.e(TAG, "User Singup Error");
                        hideLoadingDlg();

                        // A 400 HTTP error means an account already exists for this login, and the
                        // same case is also handled in onNext.
                        if (e != null && e instanceof HttpException)
                        {
                            int errorCode = ((HttpException) e).code();
                            Nlog.e(TAG, "errorCode : " + errorCode);

                            if (errorCode == 400)
                            {
                                // 이미 현재의 계정으로 된 가입 계정이 있다.
                                alreadyUserAccount();
                            }
                            else
                            {
                                showPopup(getString(R.string.error_login), (dialog, which) -> {
                                    logout();
                                }, null);
                            }
                        }
                        else
                        {
                            showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
                        }
                    }

                    @Override
                    public void onNext(Response<SignupResponse> response)
                    {
                        Nlog.d(TAG, "onNext()");

                        if (200 == response.code())
                        {
                            // The account id from the response is needed later by versionUp,
                            // uploadOldDb and getUserInfo.
                            UserInfo.getInstance().setAccountId(response.body().getAccountId());

                            // 준비가 완료
                            loginComplete();
                        }
                        else if (201 == response.code())
                        {
                            UserInfo.getInstance().setAccountId(response.body().getAccountId());

                            // new user -> 예전 데이터 찾기
                            checkOldDb();
                        }
                        else if (400 == response.code())
                        {
                            // 이미 현재의 계정으로 된 가입 계정이 있다.
                            alreadyUserAccount();
                        }
                        else
                        {
                            showPopup(getString(R.string.error_login), (dialog, which) -> {
                                logout();
                            }, null);
                        }
                    }
                });
    }


    /**
     * Reports the version step to the server for the current account; oldPath is null when there
     * was no local database, or the download URL of the uploaded file. A 200 goes on to
     * loginComplete, after a success dialog when a file was uploaded.
     */
    private void versionUp(String oldPath)
    {
        long accountId = UserInfo.getInstance().getAccountId();

        EspressoApi api = new EspressoApi(getMContext());
        EspressoApi.EspressoService service = api.getApi(getMContext());
        // If no service can be built, the method returns without any further step.
        if (service == null)
            return;

        showLoadingDlg();
        service.versionUp(accountId, new VersionUpReq(oldPath))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> response)
                    {
                        Nlog.d(TAG, "version up : " + response.code());

                        if (200 == response.code())
                        {
                            // The upload-success dialog appears only when a file was uploaded; its
                            // back key is disabled, and its positive button leads to
                            // loginComplete.
                            if (TextUtils.isEmpty(oldPath) == false)
                            {
                                MsgBuilder msgBuilder = new MsgBuilder(getMContext());
                                msgBuilder.setTitle(getString(R.string.common_title_alert)).setMsg(getString(R.string.oldfile_upload_success)).setDlgPositiveButton(null, (dialog, which) -> {
                                    loginComplete();
                                }).setDlgNegativeButton(null, null).setEnableBackKey(false).show();
                            }
                            else
                            {
                                loginComplete();
                            }
                        }
                        else
                        {
                            showPopup(getString(R.string.error_login), (dialog, which) -> {
                                logout();
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        hideLoadingDlg();
                        showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
                    }

                    @Override
                    public void onComplete()
                    {
                        hideLoadingDlg();
                    }
                });
    }


    /**
     * Last step of the default run: fetches the profile by account id and, on success, opens the
     * main screen.
     */
    private void getUserInfo()
    {
        long accountId = UserInfo.getInstance().getAccountId();
        Nlog.d(TAG, "get user info : " + accountId);

        EspressoApi api = new EspressoApi(getMContext());
        EspressoApi.EspressoService service = api.getApi(getMContext());
        // Without a service the loading dialog is hidden and no further step runs.
        if (service == null)
        {
            hideLoadingDlg();
            return;
        }

        // the profile is kept on this device, as the sign-in screen keeps it, and the main screen opens
        service.getUserProfile(accountId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ProfileResp>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Response<ProfileResp> response)
                    {
                        hideLoadingDlg();
                        // The main screen opens only for a 200 response that AccountManager.signIn
                        // also accepts; the profile is then stored in UserInfo as well.
                        if (200 == response.code() && AccountManager.signIn(getMContext(), response.body()))
                        {
                            UserInfo.getInstance().setUserInfo(response.body());
                            MainActivity.Companion.startActivity(getMContext(), null);
                        }
                        else
                        {
                            showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        hideLoadingDlg();
                        showPopup(getString(R.string.error_login), (dialog, which) -> logout(), null);
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }


    /*-------------------------------------------
        static operators
    ---------------------------------------------*/
    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context, LoginActivityOld.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity because of the cast; the result arrives in its
     * onActivityResult with the given request code, RESULT_OK once loginComplete runs in the
     * return run.
     */
    public static void startActivityForResult(Context context, int requestCode)
    {
        Intent intent = new Intent(context, LoginActivityOld.class);
        intent.putExtra("run_type", RUN_TYPE_RETURN);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


}
