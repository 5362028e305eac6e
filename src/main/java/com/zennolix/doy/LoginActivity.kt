/*
 * Runs the app's sign-in screen. After a network check passes, it shows the provider buttons and
 * builds one helper each for Google, Facebook, email link, email plus password and Apple, and each
 * helper reports back through a listener. Every provider success goes to signInDoy, which gets a
 * fresh Firebase ID token, builds a DoyUser and asks the server to sign in, falling back to
 * sign-up when no account comes back. signInSucceeded then loads the profile, stores it, resets
 * the cached managers and opens MainActivity, running a version migration first if needed. The
 * isSigningNow flag drives the loading dialog, and the failure paths clear it.
 */
package com.zennolix.doy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.zennolix.doy.activity.MoreInfoActivity
import com.zennolix.doy.cache.ClubCacheHolder
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.UserStatus2
import com.zennolix.doy.common.dialog.InputEmailPasswordDialog
import com.zennolix.doy.common.dialog.InputTextDialog
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.databinding.ActivitySigninBinding
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.library.manager.LibraryManager
import com.zennolix.doy.main.MainActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.model.UserInfo
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.DoySnsProfile
import com.zennolix.doy.model2.DoyUser
import com.zennolix.doy.model2.SNSType2
import com.zennolix.doy.network.util.NetworkUtils
import com.zennolix.doy.signin.SignInWithApple
import com.zennolix.doy.signin.SignInWithAppleListener
import com.zennolix.doy.signin.SignInWithEmailLink
import com.zennolix.doy.signin.SignInWithEmailLinkListener
import com.zennolix.doy.signin.SignInWithEmailPassword
import com.zennolix.doy.signin.SignInWithEmailPasswordListener
import com.zennolix.doy.signin.SignInWithFacebook
import com.zennolix.doy.signin.SignInWithFacebookListener
import com.zennolix.doy.signin.SignInWithGoogle
import com.zennolix.doy.signin.SignInWithGoogleListener
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.AppUtils
import com.zennolix.doy.utils.NPreference
import com.zennolix.doy.utils.getLocalizedMessage2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.support.nam.Nlog
import com.support.nam.networkstatus.NetworkStateUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The provider helpers are lateinit and are built only in setupSignIn. Button clicks, signOut and
 * the listener callbacks all assume that has already happened.
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivitySigninBinding

    private lateinit var auth: FirebaseAuth

    private lateinit var signInWithGoogle: SignInWithGoogle
    private lateinit var signInWithFacebook: SignInWithFacebook
    private lateinit var signInWithApple: SignInWithApple
    private lateinit var signInWithEmailLink: SignInWithEmailLink
    private lateinit var signInWithEmailPassword: SignInWithEmailPassword

    /**
     * Written only through setSigningNow. Nothing in this class reads it except that setter.
     */
    private var isSigningNow = false

    /**
     * Keeps the flag and the loading dialog in step. Callers pass true just before starting a
     * provider or server call, and every failure callback passes false so the dialog does not stay
     * up.
     */
    internal fun setSigningNow(isSigningNow: Boolean) {
        this.isSigningNow = isSigningNow
        if(this.isSigningNow) {
            showLoadingDlg()
        } else {
            hideLoadingDlg()
        }
    }

    /**
     * auth must be assigned before checkNetwork, because setupSignIn, which checkNetwork may
     * reach, hands auth to each helper. binding must exist before setupViews wires the buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()

        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()

        // May call setupSignIn right away, later from a dialog button, or not at all when there is
        // no connection.
        checkNetwork()
    }

    /**
     * Every result goes to both Google and Facebook once they are set up, so each helper must
     * ignore request codes that are not its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only Google and Facebook get results forwarded here. The Apple and email helpers receive
        // nothing from this method.
        if (::signInWithGoogle.isInitialized) {
            signInWithGoogle.onGetResult(requestCode, data)
        }
        if (::signInWithFacebook.isInitialized) {
            signInWithFacebook.onGetResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only attaches listeners. The Google, Facebook and Apple handlers touch helpers that
     * setupSignIn creates, so they depend on that having run; setupSignIn is also where the
     * buttons are set visible.
     */
    private fun setupViews() {

        // 버튼들 초기화.
        binding.btnMoreInfo.setOnClickListener {
            MoreInfoActivity.startActivity(this@LoginActivity)
        }

        // 약관 처리
        makeTermsLinks()

        binding.btnGoogle.setOnClickListener {
            setSigningNow(true)
            signInWithGoogle.signIn()
        }

        binding.btnFacebook.setOnClickListener {
            setSigningNow(true)
            signInWithFacebook.signIn()
        }

        // Neither menu choice starts loading by itself. The loading dialog appears only when the
        // user confirms the dialog that opens next.
        binding.btnEmail.setOnClickListener {
            val bottomPopupMem = BottomPopupMenu2(
                this@LoginActivity,
                getString(R.string.select_email_signin_method)
            ).apply {
                setOnDismissListener {}
                addMenu(getString(R.string.signin_email_sending_method), false) {
                    showInputEmailDialog()
                }
                addMenu(getString(R.string.email_password_method), false) {
                    showEmailPasswordDialog()
                }
            }
            bottomPopupMem.show()
        }

        binding.btnApple.setOnClickListener {
            setSigningNow(true)
            signInWithApple.signIn()
        }
    }

    /**
     * With no connection, it shows an error, and setupSignIn never runs in this activity instance.
     */
    private fun checkNetwork() {
        if (NetworkUtils.isConnectedNetwork(mContext) == false) {
            showErrorAlert(getString(R.string.check_network_state), null)
        } else {
            // On a mobile-data connection, a data-use warning appears first. The positive button
            // continues to setupSignIn; the negative button only shows a short message, leaving
            // sign-in unset.
            if (NetworkStateUtil._networkType.TYPE_MOBILE.getValue() == NetworkStateUtil.getConnectivityStatus(mContext)) {
                showNotiDataWarning({ dialog, id ->
                    setupSignIn()
                }, { dialog, id ->
                    Nlog.show(mContext, getString(R.string.check_network_connect))
                })
            } else {
                setupSignIn()
            }
        }
    }

    /**
     * Builds all five helpers in one pass. The email-link step also looks at the launch intent,
     * and the Apple step calls check(), so both can start work as soon as this runs.
     */
    private fun setupSignIn() {
        // 로그인 방식들 열어두기.
        binding.btnGoogle.visibility = View.VISIBLE
        binding.btnFacebook.visibility = View.VISIBLE
        binding.btnEmail.visibility = View.VISIBLE
        binding.btnApple.visibility = View.VISIBLE
        // 로그인 셋업
        setupGoogleSignIn()
        setupFacebookSignIn()
        setupEmailLinkSignIn()
        setupEmailPasswordSignIn()
        setupAppleSignIn()
    }

    /**
     * Turns every match of the localized terms and privacy words inside tvTerms into a link. The
     * words are compiled as regex patterns, so any regex metacharacters in those strings are
     * treated as regex syntax.
     */
    private fun makeTermsLinks() {
        // 약관과 개인정보 취급 방침 링크 작성.
        val termsPageUrl = "https://terms.example/termsofservice?language=${AppUtils.languageCode()}"
        val privacyPageUrl = "https://terms.example/privacy?language=${AppUtils.languageCode()}"

        binding.tvTerms.setLinkTextColor(ContextCompat.getColor(this, R.color.white))

        // 약관, 개인정보 워딩 찾기
        val termsPattern = Pattern.compile(getString(R.string.termsofservice))
        val privacyPattern = Pattern.compile(getString(R.string.privacy))

        // %s 붙지 않게 필터.
        val filter = object : Linkify.TransformFilter {
            // Linkify treats the scheme argument as a prefix to add when the transformed text
            // lacks it. Returning an empty string makes the link target exactly termsPageUrl or
            // privacyPageUrl, with no matched text appended.
            override fun transformUrl(match: Matcher, url: String): String {
                return ""
            }
        }

        Linkify.addLinks(binding.tvTerms, termsPattern, termsPageUrl, null, filter)
        Linkify.addLinks(binding.tvTerms, privacyPattern, privacyPageUrl, null, filter)
    }

    /**
     * Success passes null as the email, so signInDoy keeps an empty fallback display name for
     * Google. The failure title includes the step number the helper reports.
     */
    private fun setupGoogleSignIn() {
        signInWithGoogle = SignInWithGoogle(
            this,
            auth,
            object : SignInWithGoogleListener {
                override fun onSignInSucceeded(snsId: String, accessToken: String, user: FirebaseUser) {
                    signInDoy(SNSType2.GOOGLE, snsId, accessToken, user, null)
                }

                override fun onSignInFailed(msg: String, step: Int) {
                    setSigningNow(false)
                    showErrorAlert(msg, getString(R.string.google_signin_failed, step)) {
                        signOut()

                    }
                }
            }
        )
    }

    /**
     * Same shape as Google: success goes to signInDoy with no typed email, and failure hides
     * loading and offers signOut.
     */
    private fun setupFacebookSignIn() {
        signInWithFacebook = SignInWithFacebook(
            this,
            auth,
            object : SignInWithFacebookListener {
                override fun onSignInSucceeded(snsId: String, accessToken: String, user: FirebaseUser) {
                    signInDoy(SNSType2.FACEBOOK, snsId, accessToken, user, null)
                }

                override fun onSignInFailed(msg: String, step: Int) {
                    setSigningNow(false)
                    showErrorAlert(msg, getString(R.string.facebook_signin_failed, step)) {
                        signOut()
                    }
                }
            }
        )
    }

    /**
     * Email-link sign-in works in two phases. sendEmail leads to onEmailSent, which closes this
     * screen. Opening the emailed link later starts the activity with that link as intent data,
     * which checkAndSignIn handles below.
     */
    private fun setupEmailLinkSignIn() {
        // EmailLink를 처리.
        signInWithEmailLink = SignInWithEmailLink(
            this,
            auth,
            object : SignInWithEmailLinkListener {
                override fun onEmailSent() {
                    // 이메일 전송 성공으로 모드가 변경된 경우처리.
                    setSigningNow(false)
                    // The confirm callback finishes the activity, so the user leaves here and
                    // comes back through the link.
                    showConfirm(getString(R.string.send_signin_email), getString(R.string.email_signin), null, {
                        // 앱을 종료!
                        finish()
                    })
                }

                override fun onSignInSucceeded(snsId: String, accessToken: String, user: FirebaseUser, email: String) {
                    signInDoy(SNSType2.EMAILLINK, snsId, accessToken, user, email)
                }

                override fun onSignInFailed(msg: String, step: Int) {
                    setSigningNow(false)
                    showErrorAlert(msg, getString(R.string.emaillink_signin_failed, step)) {
                        signOut()
                    }
                }
            }
        )

        // 시작인텐트에서 URL을 꺼내오기.
        intent.data?.toString().orEmpty().let {
            if (signInWithEmailLink.checkAndSignIn(it)) {
                // 링크를 처리한 경우라면... 로딩 보여주기.(실제론 로그인 중임.)
                setSigningNow(true)
            }
        }
    }

    /**
     * A success is reported to signInDoy as EMAILLINK, and failures use the email-link failure
     * text. The server therefore sees both email methods under one type.
     */
    private fun setupEmailPasswordSignIn() {
        // Email & Password를 처리
        signInWithEmailPassword = SignInWithEmailPassword(
            this,
            auth,
            object : SignInWithEmailPasswordListener {
                override fun onSignInSucceeded(snsId: String, accessToken: String, user: FirebaseUser, email: String) {
                    signInDoy(SNSType2.EMAILLINK, snsId, accessToken, user, email)
                }

                override fun onSignInFailed(msg: String, step: Int) {
                    setSigningNow(false)
                    showErrorAlert(msg, getString(R.string.emaillink_signin_failed, step)) {
                        signOut()
                    }
                }
            }
        )
    }

    private fun setupAppleSignIn() {
        // Apple Signin 셋업
        signInWithApple = SignInWithApple(
            this,
            auth,
            object : SignInWithAppleListener {
                // The Apple user signs in to the server like the other providers, under its Firebase uid.
                override fun onSignInSucceeded(user: FirebaseUser) {
                    // Apple has no provider token here, so accessToken is empty. user.email may be
                    // null, which leaves signInDoy to fall back to an empty email.
                    signInDoy(SNSType2.APPLE, user.uid, "", user, user.email)
                }

                override fun onSignInFailed(msg: String, step: Int) {
                    setSigningNow(false)
                    showErrorAlert(msg, getString(R.string.apple_signin_failed, step)) {
                        signOut()
                    }
                }
            }
        )

        // Apple 체크
        signInWithApple.check()
    }

    /**
     * Signs out the Google and Facebook helpers, then clears stored account data and the shared
     * UserInfo. Both helpers must already exist; every caller in this class runs only after
     * setupSignIn.
     */
    internal fun signOut() {
        // 로그아웃
        signInWithGoogle.signOut()
        signInWithFacebook.signOut()

        // 계정 정보 초기화
        AccountManager.signOut(this)
        // user 초기화
        UserInfo.getInstance().init()
    }

    // 이메일 입력창
    internal fun showInputEmailDialog() {
        // 입력창
        val userInputEmail = NPreference.getString(this, NPreference.SettingsInfo.SignInEmail).let {
            if (it.isNullOrBlank() == true) {
                ""
            } else {
                it
            }
        }
        // The callback receives the typed address, turns on loading and asks the helper to send
        // the sign-in mail.
        InputTextDialog(32, userInputEmail, getString(R.string.email_address), getString(R.string.email_signin), 50, {
            Log.d("SignInActivity", "입력 이메일: $it")

            // 로그인 중 표시
            setSigningNow(true)

            signInWithEmailLink.sendEmail(it)
        }).show(this)
    }

    internal fun showEmailPasswordDialog() {
        // 저장되어 있던 이메일 주소 불러오기.
        val userInputEmail = NPreference.getString(this, NPreference.SettingsInfo.SignInEmail).let {
            if (it.isNullOrBlank() == true) {
                ""
            } else {
                it
            }
        }
        // 팝업 창
        InputEmailPasswordDialog(userInputEmail, getString(R.string.email_signin), { inputEmail, inputPassword ->
            setSigningNow(true)
            signInWithEmailPassword.signIn(inputEmail, inputPassword)
        }).show(this)
    }

    /**
     * Shared entry point for every provider success. It combines the Firebase user with provider
     * data, then lets the server decide between sign-in and sign-up.
     */
    internal fun signInDoy(snsType: SNSType2, snsId: String, accessToken: String, user: FirebaseUser, inputEmail: String?) {
        var finUserDisplayName = ""


        if(snsType == SNSType2.EMAILLINK || snsType == SNSType2.APPLE) {
            // 이메일로 로그인시에는 displayName도 이메일로 채워주고...
            // userName을 받아오지 못했을때는 입력된 이메일주소로 표시.(애플의 경우 공개를 설정하지 않았다면...)
            if(user.displayName.isNullOrBlank()) {
                // 이메일 주소에서 아이디 부분만 사용한다.
                if(!inputEmail.isNullOrBlank()) {
                    finUserDisplayName = inputEmail.substringBefore('@', "")
                }
            }
        }

        // token 가져오기
        user.getIdToken(true)
            .addOnSuccessListener { result ->
                if(result.token == null) {
                    signInFailed(snsType, getString(R.string.no_token_info))
                } else {
                    // DOY용 유저 정보를 만들어 본다.
                    val profileFirebase = DoySnsProfile(
                        snsType = SNSType2.FIREBASE.name,
                        snsId = user.uid,
                        accessToken = result.token?:"",
                        email = user.email?:inputEmail?:""
                    )

                    val profileSnsType = DoySnsProfile(
                        snsType = snsType.name,
                        snsId = snsId,
                        accessToken = accessToken,
                        email = user.email?:inputEmail?:""
                    )

                    // The display name falls back to finUserDisplayName only when user.displayName
                    // is null. The country code is fixed to "ko" here.
                    val doyProfile = DoyProfile(
                        user.uid,
                        0L,
                        UserStatus2.CREATED,
                        // 닉네임
                        user.displayName?:finUserDisplayName,
                        // 이메일
                        user.email?:inputEmail?:"",
                        null,
                        //국가코드
                        "ko",
                        null,
                        null,
                        null
                    )

                    val doyUser = DoyUser(
                        0,
                        0,
                        doyProfile,
                        profileFirebase,
                        profileSnsType
                    )
                    doyUser.dump()

                    // Looks up an existing account by provider name and snsId. A non-null result
                    // means the account exists and its userId is used; null sends the
                    // already-built DoyUser to sign-up.
                    ApiHelper.signIn(this@LoginActivity, snsType.name, snsId, false, {
                        if(it != null) {
                            signInSucceeded(snsType, it.userId, doyUser)
                        } else {
                            signUpDoy(snsType, doyUser)
                        }
                    }, {
                        signInFailed(snsType, it.getLocalizedMessage2())
                    })
                }
            }
            .addOnFailureListener {
                signInFailed(snsType, it.getLocalizedMessage2())
            }
    }

    /**
     * Creates the account on the server. The success callback receives the new account id, and the
     * flow then continues exactly as for an existing account.
     */
    internal fun signUpDoy(snsType: SNSType2, doyUser: DoyUser) {
        ApiHelper.signUp(this, doyUser, true, {
            // 아이디를 받아 왔음...
            signInSucceeded(snsType, it, doyUser)
        }, {
            signInFailed(
                snsType,
                it.getLocalizedMessage2()
            )
        })
    }

    /**
     * Stores the account id on doyUser, then fetches the full profile. If AccountManager rejects
     * the profile, the user sees a contact-administrator message and is signed out. Otherwise the
     * terms flag is set, the cached managers are reset, the club cache is marked dirty and the
     * device token is updated.
     */
    internal fun signInSucceeded(snsType: SNSType2, accountId: Long, doyUser: DoyUser) {
        // AccountID 세팅
        doyUser.setAccountId(accountId)
        ApiHelper.getProfile(this, accountId, true, {
            setSigningNow(false)

            // User 정보 업데이트
            UserInfo.getInstance().setUserInfo(it)
            if(AccountManager.signIn(this@LoginActivity, it) == false) {
                showConfirm(
                    getString(R.string.contact_administrator),
                    getString(R.string.doy_signin_failed),
                    null,
                ) {
                    signOut()
                }
            } else {
                // 다년 이용약관 처리
                NPreference.setBoolean(this@LoginActivity, NPreference.SettingsInfo.DaysOfYearsTerms, true)

                // My Post 관리자 초기화.
                MyPostManager.instance.reset()

                HomeManager.instance.reset()
                LibraryManager.instance.reset()
                ClubCacheHolder.get().isDirty = true

                updateDeviceRegistrationToken()

                // The version check ignores case, so "v2" and "V2" both trigger migration. A null
                // version goes straight to closeSignIn.
                if(it.version?.uppercase() == "V2") {
                    v2migrate(accountId)
                } else {
                    closeSignIn()
                }

            }
        }, {
            setSigningNow(false)
            signInFailed(snsType, it.getLocalizedMessage2())
        })
    }

    /**
     * Either outcome ends in closeSignIn. On failure, the error is shown first and closeSignIn
     * runs from the alert's callback.
     */
    internal fun v2migrate(accountId: Long) {
        ApiHelper.versionUp(this, accountId, true, {
            closeSignIn()
        }, {
            showErrorAlert(it.getLocalizedMessage2()) {
                closeSignIn()
            }
        })
    }

    /**
     * Starts MainActivity; this method does not call finish itself.
     */
    internal fun closeSignIn() {
        MainActivity.startActivity(this, null)
    }

    /**
     * Common server-side failure: hides loading, logs the provider type and message, and signs out
     * when the alert is dismissed.
     */
    internal fun signInFailed(snsType: SNSType2, msg: String) {
        setSigningNow(false)

        Log.d("SignInActivity", "Signed failed. snsType: $snsType, error: $msg")
        showErrorAlert(msg, getString(R.string.doy_signin_failed)) {
            signOut()
        }
    }

    companion object {
        private const val TAG = "SignInActivity"

        /**
         * NEW_TASK with CLEAR_TASK clears the existing task so LoginActivity becomes its only
         * activity, and it can be started from a non-activity context.
         */
        fun startActivity(context: Context) {
            Intent(context, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                context.startActivity(it)
            }
        }
    }
}
