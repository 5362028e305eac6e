/*
 * Shows the signed-in account's profile summary and a menu for profile editing, coupons, order
 * history, email inquiry, more info and sign-out. Profile data reaches the views only through
 * setProfile, which also stores it in the profile field; that field gates most menu clicks and is
 * written to the saved-instance bundle. onResume fills the views from AccountManager.profileSimple
 * when it is set, and otherwise loadProfile fetches through ApiHelper.getProfile and writes the
 * result back into that cache. setupViews needs the inflated view, because every lookup goes
 * through requireView().
 */
package com.zennolix.doy.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zennolix.doy.R
import com.zennolix.doy.LoginActivity
import com.zennolix.doy.activity.CouponActivity
import com.zennolix.doy.activity.MoreInfoActivity
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarMain2
import com.zennolix.doy.common.view.CircularImageView
import com.zennolix.doy.fragment.BaseFragment
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.SNSType2
import com.zennolix.doy.order.OrderHistoryActivity2
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.avatar
import com.zennolix.doy.utils.NPreference
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.support.nam.StringUtils
import kotlinx.android.parcel.Parcelize

class MyFragment2: BaseFragment() {
    companion object {
        /**
         * Tag used by the Google sign-out completion logs.
         */
        val TAG = DoyUtils.makeTag(MyFragment2::class.java)

        // 프로필 편집 화면 요청 코드
        private const val REQUEST_CODE = 10005
    }

    /**
     * Parcelable snapshot kept in the saved-instance bundle under "USER_PROFILE_SIMPLE" and
     * restored only for the same accountId.
     */
    @Parcelize
    data class UserProfileSimple(
        val accountId: Long,
        val snsType: SNSType2?,
        // 프로필 이미지 url
        val photoUrl: String?,
        // 빠른탭 닉네임
        val nickname: String,
        // 로그인 이메일
        val email: String,
        // 자기소개글
        val intro: String?,
        // 쿠폰 갯수
        val couponCount: Int,
        // 주문내역 갯수
        val orderCount: Int
    ): Parcelable

    /**
     * Null until setProfile receives a value; while null, the edit, coupon, order and more-info
     * clicks do nothing.
     */
    private var profile: UserProfileSimple? = null

    /**
     * A null value clears the screen: text fields become empty, the default image is shown and
     * both counts show 0.
     */
    private fun setProfile(value: UserProfileSimple?) {
        profile = value

        // 프로필 사진
        val photoUrl = value?.photoUrl ?: ""
        // A missing or empty URL falls back to the bundled default image instead of loading.
        if (!StringUtils.isNullOrEmpty(photoUrl)) {
            requireView().findViewById<CircularImageView>(R.id.iv_profile).avatar(this, photoUrl)
        } else {
            val avatar = requireView().findViewById<CircularImageView?>(R.id.iv_profile)
            avatar.setImageResource(R.drawable.img_default_profile)
        }

        // 빠른탭 닉네임
        requireView().findViewById<AppCompatTextView>(R.id.tv_nickname).text = value?.nickname ?: ""

        // 로그인 이메일
        val snsName = value?.snsType?.name?.toLowerCase() ?: ""
        requireView().findViewById<AppCompatTextView>(R.id.tv_email).text = "${snsName} / ${value?.email ?: ""}"

        // 자기소개글
        requireView().findViewById<AppCompatTextView>(R.id.tv_intro).text = value?.intro ?: ""

        // 쿠폰 갯수
        requireView().findViewById<MyMenuItem>(R.id.menu_item_coupon).summary = getString(R.string.unit_coupon, (value?.couponCount ?: 0))

        // 주문내역 갯수
        requireView().findViewById<MyMenuItem>(R.id.menu_item_order).summary = getString(R.string.unit_order, (value?.orderCount ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // With no valid account id (zero or less), the listeners are still attached but no saved
        // snapshot is restored.
        val accountId = AccountManager.getAccountId(context).takeIf { it > 0 } ?: return

        val stored = savedInstanceState?.getParcelable<UserProfileSimple>("USER_PROFILE_SIMPLE")
        // The saved snapshot is applied only when it belongs to the current account, so data from
        // another account is not shown after a switch.
        if (stored?.accountId?.takeIf { it == accountId } != null) {
            setProfile(stored)
        }
    }

    private fun setupViews() {
        requireView().findViewById<ToolbarMain2>(R.id.toolbar_main).apply {
            findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.bottom_navi_my)
        }

        // 프로필 편집
        requireView().findViewById<AppCompatButton>(R.id.btn_edit_profile).setOnClickListener {
            // Ignored until a profile has been loaded.
            profile ?: return@setOnClickListener

            activity?.let { activity ->
                EditProfileActivity2.startActivityForResult(activity, REQUEST_CODE)
            }
        }

        // 쿠폰
        requireView().findViewById<MyMenuItem>(R.id.menu_item_coupon).apply {
            title = getString(R.string.my_menu_coupon)
        }

        requireView().findViewById<MyMenuItem>(R.id.menu_item_coupon).setOnClickListener {
            profile ?: return@setOnClickListener
            context ?: return@setOnClickListener

            CouponActivity.startActivity(context)
        }

        // 주문 내역
        requireView().findViewById<MyMenuItem>(R.id.menu_item_order).apply {
            title = getString(R.string.my_menu_order)
        }

        requireView().findViewById<MyMenuItem>(R.id.menu_item_order).setOnClickListener {
            profile ?: return@setOnClickListener
            val context = context ?: return@setOnClickListener

            OrderHistoryActivity2.startActivity(context)
        }

        // 1:1 문의
        requireView().findViewById<MyMenuItem>(R.id.menu_item_inquery).apply {
            title = getString(R.string.my_menu_question)
            isShowArrow = true
        }

        // Unlike the other items, the inquiry item works even before a profile is loaded.
        requireView().findViewById<MyMenuItem>(R.id.menu_item_inquery).setOnClickListener {
            inquiry()
        }

        // 추가 정보
        requireView().findViewById<MyMenuItem>(R.id.menu_item_info).apply {
            title = getString(R.string.my_menu_moreinfo)
            isShowArrow = true
        }

        requireView().findViewById<MyMenuItem>(R.id.menu_item_info).setOnClickListener {
            profile ?: return@setOnClickListener
            context ?: return@setOnClickListener

            MoreInfoActivity.startActivity(context)
        }

        // 로그아웃 / signout
        requireView().findViewById<MyMenuItem>(R.id.menu_item_signout).apply {
            title = getString(R.string.my_menu_logout)
            isDanger = true
        }

        // Signing out happens only from the alert's confirm action.
        requireView().findViewById<MyMenuItem>(R.id.menu_item_signout).setOnClickListener {
            (activity as? BaseActivity)?.showAlert(
                getString(R.string.logout),
                getString(R.string.my_menu_logout),
                getString(R.string.my_menu_logout),
                true,
                {
                    signOut()
                },
                null
            )
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            // The spinner is stopped at once rather than when the request finishes.
            requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_to_refresh).isRefreshing = false
            loadProfile()
        }
    }

    override fun onResume() {
        super.onResume()

        // Uses the shared cache when present, so coming back to this screen does not refetch;
        // pull-to-refresh or a successful profile edit forces a fetch.
        if (AccountManager.profileSimple != null) {
            setProfile(AccountManager.profileSimple)
        } else {
            loadProfile()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // onActivityResult runs before onResume, so the cached profile is shown briefly and
        // replaced when the fetched one arrives.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadProfile()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved until a profile has been loaded.
        this.profile?.let {
            outState.putParcelable("USER_PROFILE_SIMPLE", it)
        }
    }

    private fun prepareData() {
        loadProfile()
    }

    private fun loadProfile() {
        // Returns silently when the host is not a BaseActivity.
        val activity = activity as? BaseActivity ?: return

        // Ids below 1 mean no signed-in account, which is reported as an error instead of calling
        // the API.
        val accountId = AccountManager.getAccountId(context).takeIf { it >= 1 }
        if (accountId == null) {
            activity.showErrorAlert(
                getString(R.string.error_no_login_info),
                getString(R.string.get_profile_failed),
                null
            )
            return
        }

        ApiHelper.getProfile(activity, accountId, true,
            { profile ->
                if (isAdded && isVisible) {
                    // The result is applied only while the fragment is added and visible;
                    // otherwise it is dropped and the shared cache stays unchanged.
                    setProfile(UserProfileSimple(
                        accountId = accountId,
                        snsType = profile.snsType,
                        photoUrl = profile.photoUrl,
                        nickname = profile.nickname,
                        email = profile.email,
                        intro = profile.introText,
                        couponCount = profile.totalCoupon,
                        orderCount = profile.totalOrder
                    ))
                    // Reads back the snapshot just stored by setProfile, so the cache and the
                    // screen hold the same value.
                    AccountManager.profileSimple = this.profile
                }
            },
            { error ->
                activity.showErrorAlert(
                    error.localizedMessage, activity.getString(R.string.get_profile_failed), null
                )
            }
        )
    }

    /**
     * Shows a notice first; the email chooser opens only from the OK action, and the other action
     * does nothing.
     */
    private fun inquiry() {
        val activity = activity as? BaseActivity ?: return

        activity.showAlert(
            getString(R.string.question_noti),
            getString(R.string.question_popup_title),
            getString(R.string.common_btn_ok),
            false,
            {
                // SENDTO with a mailto URI limits the chooser to email apps, and the subject is
                // prefilled from resources.
                val shareIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "help@support.example"))
                // The new-task flag is added before the intent is wrapped in the chooser.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.question_title))
                shareIntent.putExtra(Intent.EXTRA_TEXT, "")
                startActivity(Intent.createChooser(shareIntent, getString(R.string.question_select_email_app)))
            },
            {

            }
        )
    }

    fun signOut() {
        // Without an attached context nothing is cleared.
        val context = context ?: return
        // 타입별 로그아웃 처리 - facebook
        LoginManager.getInstance()?.logOut()

        // 타입별 로그아웃 처리 - google
        FirebaseAuth.getInstance().signOut()

        // The third-party sessions are ended first; the local account and the saved login type are
        // cleared after.
        googleSignOut(context)

        AccountManager.signOut(context)

        NPreference.setString(context, NPreference.SettingsInfo.LoginType, "")

        // This fragment's activity is not finished here.
        LoginActivity.startActivity(context)
    }

    /**
     * Builds a client with the default sign-in options and starts signOut and revokeAccess
     * together without waiting; each completion, success or failure, is only logged. revokeAccess
     * also removes the app's grant, so the next Google sign-in asks for consent again.
     */
    private fun googleSignOut(context: Context) {
        val googleSignInClient = GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        )

        googleSignInClient.signOut().addOnCompleteListener {
            Log.d(TAG, "google signOut")
        }

        googleSignInClient.revokeAccess().addOnCompleteListener {
            Log.d(TAG, "google revokeAccess")
        }
    }
}
