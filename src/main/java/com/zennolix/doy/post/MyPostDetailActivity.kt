/*
 * Shows the signed-in user's own posts as a swipeable pager that opens on the selected position.
 * Header and footer toolbars show the current post's write date and offer back, more, edit and
 * share actions. The pager adapter reports taps, page changes and requests for more pages back
 * here. These toggle the toolbars, refresh the date and fetch older posts in pages of 40. A post
 * change observer registered in onCreate pushes changed posts into the adapter until finish or
 * onDestroy removes it, and each asynchronous callback returns early once the activity is
 * finishing.
 */
package com.zennolix.doy.post

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.zennolix.doy.Config
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.DoyDatabaseManager.DoyDatabaseError
import com.zennolix.doy.DoyDatabaseManager.OnGetDataListener
import com.zennolix.doy.DoyDatabaseManager.OnGetListListener
import com.zennolix.doy.DoyDatabaseManager.OnGetResultListener
import com.zennolix.doy.R
import com.zennolix.doy.activity.EditorActivity
import com.zennolix.doy.activity.SelectShareBookActivity
import com.zennolix.doy.activity.ShareActivity
import com.zennolix.doy.adapter.MyPostDetailPagerAdapter
import com.zennolix.doy.adapter.MyPostDetailPagerAdapterListener
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.model.TodayPostManager
import com.zennolix.doy.today.TodayActivity
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.NPreference
import com.zennolix.doy.utils.PostHelper
import com.zennolix.page.PostListItem
import com.zennolix.page.PostMeta
import com.github.florent37.viewanimator.ViewAnimator
import com.google.firebase.database.ChildEventListener
import com.support.nam.DateTimeUtil
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.activity_my_post_detail.*

import java.util.Calendar

class MyPostDetailActivity : BaseActivity(), ToolbarMyPostDetailListener {

    /**
     * Built lazily on first access in setupViews, after setContentView has inflated pager and
     * after handleIntent has stored position, so the adapter receives the intent's selected index
     * rather than 0.
     */
    private val adapter: MyPostDetailPagerAdapter by lazy {
        MyPostDetailPagerAdapter(this@MyPostDetailActivity, pager, position, object: MyPostDetailPagerAdapterListener {
            override fun onPageClicked(position: Int) {
                toggleToolbars()
            }

            override fun onPageChanged(position: Int) {
                updateToolbar()
            }

            override fun onNeedMore() {
                // Older pages are fetched only while isLoadMore is still true and the adapter
                // reports an oldest write date above zero. The bound passed is one below that
                // date, e.g. an endWriteDate of 1000 becomes 999, so the query boundary sits just
                // below the oldest loaded post.
                if (isLoadMore && adapter.endWriteDate > 0) {
                    loadOlderPosts(adapter.endWriteDate - 1)
                }
            }

        })
    }

    private var thumbnailTop: Int = 0
    private var thumbnailLeft: Int = 0
    private var thumbnailRight: Int = 0
    private var thumbnailBottom: Int = 0
    /**
     * Index from the "selected_pos" extra, defaulting to 0; it is read once when the lazy adapter
     * is constructed.
     */
    var position: Int = 0

    /**
     * Handle returned by registerPostChangeObserver; null means nothing is registered or it was
     * already removed.
     */
    private var postChangeListener: ChildEventListener? = null
    /**
     * The uid the observer was registered with; it stays empty when no user was signed in at
     * registration.
     */
    private var postChangeUid: String = ""

    /**
     * Cleared once a page of older posts comes back with fewer than 40 items, and never set back
     * to true in this class, so paging stops for the rest of the screen's life.
     */
    var isLoadMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs with the exit animation set in finish.
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)

        setContentView(R.layout.activity_my_post_detail)

        // Must run before setupViews, because the adapter reads position when it is first created
        // there.
        handleIntent()
        setupViews()

        registerPostChangeObserver()

    }

    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)

        // The observer is removed in finish, or in onDestroy when finish is not reached, so it
        // stays registered for as long as the screen is open. It is unregistered with the uid it
        // was registered with.
        unregisterPostChangeObserver()

    }

    override fun onDestroy() {
        // Safe to reach after finish already unregistered, because the first call nulls
        // postChangeListener and this call then does nothing.
        unregisterPostChangeObserver()
        super.onDestroy()
    }

    private fun handleIntent() {
        // The four bounds stay 0 when the screen was opened through the shorter
        // startActivityForResult overload, which sends only selected_pos.
        thumbnailLeft = intent.getIntExtra("ani_view_x", 0)
        thumbnailTop = intent.getIntExtra("ani_view_y", 0)
        thumbnailRight = intent.getIntExtra("ani_view_width", 0)
        thumbnailBottom = intent.getIntExtra("ani_view_height", 0)
        position = intent.getIntExtra("selected_pos", 0)
    }

    private fun setupViews() {

        // Routes the header's onBack, onMore, onEdit and onShare callbacks to this activity.
        toolbar_header.listener = this

        pager.adapter = adapter

        // Set after the adapter is attached so the pager opens on the chosen post; updateToolbar
        // then shows that post's date.
        pager.currentItem = position

        updateToolbar()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // A cancelled copy leaves the list untouched; no other request code is acted on.
            Config.REQUEST_COPY_PASTE -> if (resultCode == Activity.RESULT_OK) {
                // The writing tab lists the copy when it is shown again, also if this screen closes first.
                MyPostManager.instance.isNeedToLoadLatestPosts = true

                Thread {
                    try {
                        // Reload newer posts after a short delay
                        pager.postDelayed({
                            if (!isFinishing) {
                                loadNewerPosts()
                            }
                        }, 1000)
                    } catch (ignore: Exception) {
                    }
                }.start()

            }
        }

    }

    internal fun toggleToolbars() {
        // Header visibility decides both bars: they fade and slide together over 600 ms, the
        // header by its own height upward and the footer by its own height downward. Hiding sets
        // INVISIBLE only when the animation stops, while showing sets VISIBLE at its start so the
        // fade-in is seen.
        if (toolbar_header.visibility == View.VISIBLE) {
            ViewAnimator.animate(toolbar_header)
                    .duration(600L).alpha(1f, 0f)
                    .translationY(0f, (-toolbar_header.height).toFloat())
                    .onStop { toolbar_header.visibility = View.INVISIBLE }
                    .start()

            ViewAnimator.animate(toolbar_footer)
                    .duration(600L).alpha(1f, 0f)
                    .translationY(0f, toolbar_footer.height.toFloat())
                    .onStop { toolbar_footer.visibility = View.INVISIBLE }
                    .start()
        } else {
            ViewAnimator.animate(toolbar_header)
                    .duration(600L).alpha(0f, 1f)
                    .translationY((-toolbar_header.height).toFloat(), 0f)
                    .onStart { toolbar_header.visibility = View.VISIBLE }
                    .start()

            ViewAnimator.animate(toolbar_footer)
                    .duration(600L).alpha(0f, 1f)
                    .translationY(toolbar_footer.height.toFloat(), 0f)
                    .onStart { toolbar_footer.visibility = View.VISIBLE }
                    .start()
        }
    }

    internal fun updateToolbar() {
        // With no current item, such as an empty adapter, the date label keeps its previous text.
        val currentPost = adapter.currentItem
        if (currentPost != null) {
            tv_date.text = DateTimeUtil.convertString(getString(R.string.common_datetime_format), currentPost.writeDate)
        }
    }

    /**
     * Without a signed-in uid an error is shown and no request is made; isLoadMore stays true, so
     * the next onNeedMore tries again.
     */
    internal fun loadOlderPosts(endWriteDate: Long) {

        val uid = AccountManager.uid
        if (StringUtils.isNullOrEmpty(uid)) {

            showErrorAlert(getString(R.string.error_no_login_info), getString(R.string.get_posts_fail), null)
            return
        }

        showLoadingDlg()

        DoyDatabaseManager.getInstance().getMyPosts(uid, endWriteDate, 40, true,
                OnGetListListener<PostListItem> { ex: DoyDatabaseError?, list: List<PostListItem> ->

                    if (isFinishing) return@OnGetListListener

                    // Reached only while the screen is still open, so the loading dialog is hidden
                    // on a live activity.
                    hideLoadingDlg()

                    if (ex != null) {
                        showErrorAlert(ex.localizedMessage, getString(R.string.get_posts_fail), null)
                    } else {

                        adapter.addOlder(list)
                        // A short page marks the end of the list, e.g. 25 posts returned means no
                        // further requests; on error isLoadMore is left unchanged.
                        if (list.size < 40) {
                            isLoadMore = false
                        }
                    }

                })

    }

    /**
     * Returns silently without a uid, unlike loadOlderPosts, which shows an error.
     */
    internal fun loadNewerPosts() {

        val uid = AccountManager.uid
        if (StringUtils.isNullOrEmpty(uid)) {
            return
        }

        showLoadingDlg()

        val endDate = MyPostManager.instance.latestWriteDate
        // The query starts one past the newest write date MyPostManager knows, e.g. 5000 becomes
        // 5001, and asks for up to 40 posts.
        DoyDatabaseManager.getInstance().getNewerPosts(uid, endDate + 1, 40,
                OnGetListListener<PostListItem> { ex: DoyDatabaseError?, list: List<PostListItem> ->

                    if (isFinishing) return@OnGetListListener

                    hideLoadingDlg()

                    if (ex != null) {
                        showErrorAlert(ex.localizedMessage, getString(R.string.get_posts_fail), null)
                    } else {
                        adapter.addNewer(list)
                        // After adding the newer posts the pager is reset to the first page.
                        pager.currentItem = 0
                    }

                })

    }

    private fun registerPostChangeObserver() {

        val uid = AccountManager.uid
        if (StringUtils.isNullOrEmpty(uid)) {
            return
        }

        // Kept so that unregistering uses the same uid even if AccountManager.uid changes while
        // the screen is open.
        postChangeUid = uid
        postChangeListener = DoyDatabaseManager.getInstance().registerPostChangeObserver(uid,
                OnGetDataListener<PostListItem> { ex: DoyDatabaseError?, post: PostListItem? ->

                    if (ex == null && post != null) {
                        // Only a successful, non-null post reaches the adapter; errors are ignored
                        // here.
                        adapter.update(post)
                    }

                    // Runs for every callback, including errors, so the date label follows
                    // whatever the adapter currently holds.
                    updateToolbar()
                })

    }

    private fun unregisterPostChangeObserver() {
        val uid = postChangeUid
        // Requiring both the stored uid and the listener, then nulling the listener, keeps the
        // second call from finish and onDestroy a no-op.
        if (!StringUtils.isNullOrEmpty(uid) && postChangeListener != null) {
            DoyDatabaseManager.getInstance().unregisterPostChangeObserver(uid, postChangeListener)
            postChangeListener = null
        }

    }

    override fun onBack() {
        onBackPressed()
    }

    override fun onMore() {

        BottomPopupMenu2(this, getString(R.string.menu_description_writing))
                .addMenu(getString(R.string.menu_change_day), false) { this.changeWriteDate() }
                .addMenu(getString(R.string.menu_copy_paste), false) { this.newCopy() }
                .addMenu(getString(R.string.menu_delete), true) {
                    // Delete goes through a confirmation alert first; deletePost runs only from
                    // its delete button.
                    showAlert(getString(R.string.delete_page_msg),
                            getString(R.string.delete_page_title),
                            getString(R.string.common_btn_delete), true, { this.deletePost() }, null)
                }
                .show()

    }

    override fun onEdit() {
        val post = adapter.currentItem

        if (post != null) {
            // The UseOldEditor preference picks EditorActivity or ComposeActivity; both receive
            // the post id and the same request code.
            if (NPreference.isBoolean(this, NPreference.SettingsInfo.UseOldEditor)) {
                // REQUEST_EDIT_POST is the request code for editing the current post; no branch in
                // onActivityResult handles it.
                EditorActivity.startActivityForResult(this, post.postId, true, Config.REQUEST_EDIT_POST)
            } else {
                ComposeActivity.startActivityForResult(this, post.postId, true, Config.REQUEST_EDIT_POST)
            }
        }
    }

    override fun onShare() {

        val post = adapter.currentItem
        if (post != null) {

            showLoadingDlg()

            // The share menu is built only after the post's meta arrives; if meta is null without
            // an error, no menu appears.
            DoyDatabaseManager.getInstance().getPostMeta(post.postId,
                    OnGetDataListener<PostMeta> { ex: DoyDatabaseError?, meta: PostMeta? ->

                        if (isFinishing) return@OnGetDataListener

                        hideLoadingDlg()

                        if (ex != null) {

                            showErrorAlert(ex.localizedMessage, getString(R.string.get_post_meta_fail), null)
                        } else if (meta != null) {

                            val menu = BottomPopupMenu2(mContext, getString(R.string.menu_description_writing))
                            // The harubook option is offered only for posts whose meta is not
                            // marked as today.
                            if (!meta.isToday) {
                                menu.addMenu(getString(R.string.menu_share_harubook), false) { this.shareOnHarubook() }
                            }
                            menu.addMenu(getString(R.string.menu_share_facebook), false) { this.shareOnFacebook() }
                                    .addMenu(getString(R.string.menu_share_together), false) { this.shareToBook() }
                                    .addMenu(getString(R.string.menu_share_capture), false) { this.exportToImage() }
                                    .show()
                        }
                    })

        }

    }

    private fun newCopy() {

        val post = adapter.currentItem
        if (post != null) {

            if (NPreference.isBoolean(this, NPreference.SettingsInfo.UseOldEditor)) {
                // REQUEST_COPY_PASTE marks a new copy; its result triggers the newer posts reload
                // in onActivityResult.
                EditorActivity.startActivityForResult(this, post.postId, false, Config.REQUEST_COPY_PASTE)
            } else {
                ComposeActivity.startActivityForResult(this, post.postId, false, Config.REQUEST_COPY_PASTE)
            }

        }

    }

    /**
     * Two-step picker: a date dialog seeded from the post's write date, then a time dialog seeded
     * with its hour and minute in 12-hour mode. Both selections flow into updatePostDate together
     * with the uid checked here.
     */
    private fun changeWriteDate() {
        val post = adapter.currentItem
        if (post != null) {

            val uid = AccountManager.uid
            if (StringUtils.isNullOrEmpty(uid)) {
                showErrorAlert(getString(R.string.login_no_userdata), null)
                return
            }

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = post.writeDate

            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val dateDlg = DatePickerDialog(this, { _, selectedYear, selectedMonth, selectedDay ->

                val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                val timeDlg = TimePickerDialog(this, { _, selectedHour, selectedMinute -> updatePostDate(uid, post, selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute) }, hourOfDay, minute, false)

                timeDlg.show()
            }, year, month, day)

            dateDlg.show()
        }
    }

    internal fun updatePostDate(uid: String, post: PostListItem, year: Int, monthOfYear: Int, dayOfMonth: Int, hourOfDay: Int, minute: Int) {

        val calendar = Calendar.getInstance()
        // Month is zero-based, as DatePickerDialog delivers it. Seconds and milliseconds are not
        // set, so they keep the values of the moment getInstance ran.
        calendar.set(year, monthOfYear, dayOfMonth, hourOfDay, minute)

        val newWriteDate = calendar.timeInMillis

        val now = System.currentTimeMillis()
        // Future times are rejected before any request, e.g. picking tomorrow shows an error and
        // nothing is saved.
        if (newWriteDate > now) {
            showErrorAlert(getString(R.string.cannot_set_to_future_date), getString(R.string.change_write_date_fail), null)
            return
        }

        showLoadingDlg()

        DoyDatabaseManager.getInstance().updateMyPostWriteDate(uid, post.postId, newWriteDate,
                OnGetResultListener { ex: DoyDatabaseError? ->

                    if (isFinishing) return@OnGetResultListener

                    hideLoadingDlg()

                    if (ex != null) {
                        showErrorAlert(ex.localizedMessage, getString(R.string.change_write_date_fail), null)
                    } else {
                        // Flags MyPostManager to re-sort its list; this screen's adapter is not
                        // reordered here.
                        MyPostManager.instance.isNeedToSortList = true
                        Toast.makeText(this, getString(R.string.change_write_date_success), Toast.LENGTH_SHORT).show()
                    }

                })

    }

    internal fun deletePost() {

        val post = adapter.currentItem

        if (post != null) {
            // PostHelper.deletePost takes a success and a failure callback. On success the home
            // check runs first, then the post is removed from the adapter, then the screen backs
            // out.
            PostHelper.deletePost(this, post,
                    {
                        determineHomeContentsUpdate(post.postId)

                        adapter.remove(post.postId)

                        onBackPressed()

                    }
                    , { ex: Throwable ->
                showErrorAlert(ex.localizedMessage, getString(R.string.delete_post_fail), null)
            })
        }
    }

    /**
     * Home is marked dirty only when the deleted id equals MyPostManager's latest post; a null
     * latest or a different id leaves it as it is.
     */
    internal fun determineHomeContentsUpdate(postId: String) {
        val latestPost = MyPostManager.instance.latest

        val latestPostId = latestPost?.postId

        if (latestPostId != null && latestPostId == postId) {
            HomeManager.instance.isDirty = true
        }
    }

    internal fun shareOnHarubook() {

        val post = adapter.currentItem
        if (post != null) {

            val memberId = AccountManager.getAccountId(this)
            val uid = AccountManager.uid
            // Needs both an account id of at least 1 and a uid; otherwise only the missing-user
            // error is shown.
            if (memberId >= 1 && !StringUtils.isNullOrEmpty(uid)) {

                // The profile is fetched first because shareToday needs its nickname and photo
                // URL; the loading dialog starts only after the profile arrives.
                ApiHelper.getProfile(this, memberId, true, { profile ->

                    showLoadingDlg()

                    DoyDatabaseManager.getInstance().shareToday(uid, post.postId, profile.nickname, profile.photoUrl,
                            OnGetResultListener { ex: DoyDatabaseError? ->

                                if (isFinishing) return@OnGetResultListener

                                hideLoadingDlg()

                                if (ex != null) {
                                    //todo: 에러일 때는 어떻게 해야할까? 일단은 여기에 머문다.
                                    showErrorAlert(ex.localizedMessage, getString(R.string.share_my_post_fail), null)
                                } else {
                                    Toast.makeText(this, getString(R.string.share_my_post_success), Toast.LENGTH_SHORT).show()
                                    TodayPostManager.instance.setOutOfDate()//데이터가 갱신되었으니 오늘이 지났다고 플레그를 설정한다.
                                    // On success the screen closes with a result pointing the
                                    // caller at the today tab.
                                    gotoHomeToday()
                                }

                            })


                }, { ex: Throwable -> showErrorAlert(ex.localizedMessage, null) })

            } else {
                showErrorAlert(getString(R.string.login_no_userdata), null)
            }
        }
    }

    internal fun shareOnFacebook() {

        val post = adapter.currentItem
        // Sharing passes the post's previewUrl, not its id, to ShareActivity.
        post?.let { ShareActivity.startActivity(this, it.previewUrl) }
    }

    internal fun shareToBook() {
        val post = adapter.currentItem
        post?.let { SelectShareBookActivity.startActivity(this, it.postId) }
    }

    internal fun exportToImage() {
        val post = adapter.currentItem
        post?.let { PostHelper.exportToImage(this, it) }
    }

    internal fun gotoHomeToday() {

        // The caller that launched this screen for a result receives RESULT_OK and "open_fragment"
        // set to "TODAY".
        setResult(Activity.RESULT_OK, Intent().putExtra("open_fragment", "TODAY"))
        finish()
        actFinish()
    }

    private fun openToday() {
        TodayActivity.startActivity(this, true)
    }

    companion object {

        private val TAG = DoyUtils.makeTag(MyPostDetailActivity::class.java)

        /**
         * Carries the thumbnail bounds and selected position. It starts the screen only when
         * context is an Activity; with any other context it does nothing.
         */
        @JvmStatic
        fun startActivityForResult(context: Context, x: Int, y: Int, width: Int, height: Int, position: Int, requestCode: Int) {


            val intent = Intent(context, MyPostDetailActivity::class.java)
                    .putExtra("ani_view_x", x)
                    .putExtra("ani_view_y", y)
                    .putExtra("ani_view_width", width)
                    .putExtra("ani_view_height", height)
                    .putExtra("selected_pos", position)

            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Sends only the selected position, so the thumbnail bounds read in handleIntent fall back
         * to 0.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, position: Int, requestCode: Int) {
            val intent = Intent(activity, MyPostDetailActivity::class.java)
                    .putExtra("selected_pos", position)
            activity.startActivityForResult(intent, requestCode)

        }
    }
}
