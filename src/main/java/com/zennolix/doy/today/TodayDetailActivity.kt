/*
 * Shows "today" posts in a full-screen pager that grows out of a thumbnail rectangle given by the
 * caller and shrinks back into it when the user goes back. The companion launcher packs the
 * thumbnail bounds and the selected position into extras. onCreate reads them in handleIntent
 * before setupViews, because the lazy adapter reads isTop on first access and setupViews reads
 * currentPos. On the first pre-draw it measures the pager and derives the scales and offsets that
 * both the enter and exit animations use. The toolbars lead to like, unshare and report actions,
 * whose results update or remove adapter items.
 */
package com.zennolix.doy.today

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.common.toolbar.ToolbarBackMoreListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.TodayPostManager
import com.zennolix.doy.model2.TodayListItem2
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.widget.ViewPagerTransformer
import com.github.florent37.viewanimator.ViewAnimator
import com.support.nam.Nlog
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.activity_today_detail.*

class TodayDetailActivity : BaseActivity() {
    // Read from the intent; the adapter gets it on its first access, and when true the more button
    // is hidden.
    internal var isTop: Boolean = false
    // Thumbnail bounds in screen pixels from the intent extras, or 0 when an extra is absent.
    private var thumbnailLeft: Int = 0
    private var thumbnailTop: Int = 0
    private var thumbnailWidth: Int = 0
    private var thumbnailHeight: Int = 0
    // Thumbnail size divided by pager size, e.g. a 270 px thumbnail over a 1080 px pager gives
    // 0.25; these are only computed when there is no saved state and otherwise stay 0.
    private var widthScale: Float = 0.toFloat()
    private var heightScale: Float = 0.toFloat()
    private var currentPos: Int = 0

    // Screen offset from the pager's top-left corner to the thumbnail's, e.g. a thumbnail at x 40
    // over a pager at x 0 gives 40.
    private var leftDelta: Float = 0.toFloat()
    private var topDelta: Float = 0.toFloat()

    // Starts fully transparent so the previous screen shows through while the pager grows; its
    // alpha is animated between 0 and 255.
    private val backgroundDrawable = ColorDrawable(Color.BLACK).apply { alpha = 0 }

    // Built on first use in setupViews, after handleIntent has set isTop; the lambda lets the
    // adapter toggle the toolbars.
    private val adapter: TodayPagerAdapter by lazy {
        TodayPagerAdapter(this, vp_post, isTop, { toggleToolbarVisibility() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_today_detail)

        handleIntent()
        setupViews()

        // The enter animation runs only on a fresh start, not after the activity is recreated.
        if (savedInstanceState == null) {
            vp_post.viewTreeObserver
                    .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // Removed at once so the measurement and animation run on a single
                            // frame; returning true lets that frame draw.
                            vp_post.viewTreeObserver.removeOnPreDrawListener(this)

                            val location = intArrayOf(0, 0)
                            // Pre-draw comes after layout, so the pager's screen position and its
                            // width and height are final here.
                            vp_post.getLocationOnScreen(location)

                            leftDelta = (thumbnailLeft - location[0]).toFloat()
                            topDelta = (thumbnailTop - location[1]).toFloat()

                            widthScale = thumbnailWidth.toFloat() / vp_post.width
                            heightScale = thumbnailHeight.toFloat() / vp_post.height

                            runEnterAnimation()

                            return true
                        }
                    })
        }
    }

    override fun onBackPressed() {
        // The OK result is set before the exit animation, and finish is called only when that
        // animation ends.
        setResult(Activity.RESULT_OK, Intent())
        runExitAnimation(Runnable {
            finish()
        })
    }

    override fun finish() {
        super.finish()
        // Disables the window transition so only the shrink animation is seen.
        overridePendingTransition(0, 0)
    }

    private fun handleIntent() {
        isTop = intent.getBooleanExtra("isTop", false)
        thumbnailLeft = intent.getIntExtra("ani_view_x", 0)
        thumbnailTop = intent.getIntExtra("ani_view_y", 0)
        thumbnailWidth = intent.getIntExtra("ani_view_width", 0)
        thumbnailHeight = intent.getIntExtra("ani_view_height", 0)

        currentPos = intent.getIntExtra("selected_pos", 0)
    }

    private fun setupViews() {
        layout_root.background = backgroundDrawable

        toolbar.setListener(object : ToolbarBackMoreListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onMore() {
                openMoreMenu()
            }
        })
        // Reporting and unsharing are not offered when isTop is true.
        toolbar.setShowMore(!isTop)

        toolbar_bottom.listener = (object : ToolbarTodayBottomListener {
            override fun onLike(postId: String) {
                toggleLike(postId)
            }
        })

        vp_post.adapter = adapter
        vp_post.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Kept in sync because toggleLike looks up the item by currentPos.
                currentPos = position
                toolbar_bottom.todayListItem = adapter.getItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The parallax shift is applied to each page's child with id vp_image.
        val pager = ViewPagerTransformer(ViewPagerTransformer.TransformType.PARALLAX, R.id.vp_image)
        vp_post.setPageTransformer(false, pager)

        vp_post.currentItem = currentPos
        // The toolbar is set directly so that it shows the right item even if no page-selected
        // callback fires for the initial page.
        toolbar_bottom.todayListItem = adapter.getItem(currentPos)
    }

    // Pivots at 0 keep the top-left corner fixed while scaling, matching offsets measured from the
    // top-left corners; the exit animation relies on these pivots too.
    private fun runEnterAnimation() {
        val duration: Long = 200

        // Set starting values for properties we're going to animate. These
        // values scale and position the full size version down to the thumbnail
        // size/location, from which we'll animate it back up
        vp_post.pivotX = 0f
        vp_post.pivotY = 0f
        vp_post.scaleX = widthScale
        vp_post.scaleY = heightScale
        vp_post.translationX = leftDelta
        vp_post.translationY = topDelta

        vp_post.animate()
                .setDuration(duration)
                .scaleX(1f).scaleY(1f)
                .translationX(0f).translationY(0f)

        // The background fades in over the same 200 ms as the pager grows.
        val bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255)
        bgAnim.duration = duration
        bgAnim.start()
    }

    // Plays the enter animation in reverse, back to the stored scales and offsets, then runs
    // endRunnable.
    private fun runExitAnimation(endRunnable: Runnable) {
        val duration : Long = 200

        vp_post
                .animate().setDuration(duration)
                .scaleX(widthScale)
                .scaleY(heightScale)
                .translationX(leftDelta)
                .translationY(topDelta)
                .withEndAction(endRunnable)

        // With a single value the alpha animates from its current value down to 0.
        val bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0)
        bgAnim.duration = duration
        bgAnim.start()
    }

    private fun openMoreMenu() {
        // The menu is silently skipped when there is no item at the current page or no logged-in
        // uid.
        val todayListItem = adapter.getItem(vp_post.currentItem) ?: return

        val myUid = AccountManager.uid
        if (StringUtils.isNullOrEmpty(myUid)) {
            return
        }

        val menu = BottomPopupMenu2(this, getString(R.string.menu_description_today_share))
        // The post's owner gets an unshare entry and any other user gets a report entry; each asks
        // for confirmation before acting.
        if (todayListItem.uid == myUid) {
            menu.addMenu(getString(R.string.menu_unshare), false) {
                showAlert(getString(R.string.unshare_msg),
                        getString(R.string.menu_unshare), getString(R.string.menu_unshare), false,
                        { unsharePost(todayListItem.postId) }, null)
            }

        } else {
            menu.addMenu(getString(R.string.menu_report), true) {
                showAlert(getString(R.string.report_msg),
                        getString(R.string.report_title), getString(R.string.menu_report), true,
                        { reportPost(todayListItem.postId) }, null)
            }
        }
        menu.show()
    }

    // The direction follows the top toolbar's visibility. Hiding slides the toolbars off the top
    // and bottom edges and sets INVISIBLE when done. Showing sets VISIBLE at the start so the 600
    // ms fade-in can be seen.
    internal fun toggleToolbarVisibility() {
        if (toolbar.visibility == View.VISIBLE) {
            ViewAnimator.animate(toolbar)
                    .duration(600)
                    .alpha(1f, 0f)
                    .translationY(0f, (-toolbar.height).toFloat())
                    .onStop { toolbar.visibility = View.INVISIBLE }
                    .start()

            ViewAnimator.animate(toolbar_bottom)
                    .duration(600)
                    .alpha(1f, 0f)
                    .translationY(0f, toolbar_bottom.height.toFloat())
                    .onStop { toolbar_bottom.visibility = View.INVISIBLE }
                    .start()
        } else {
            ViewAnimator.animate(toolbar)
                    .duration(600)
                    .alpha(0f, 1f)
                    .translationY((-toolbar.height).toFloat(), 0f)
                    .onStart { toolbar.visibility = View.VISIBLE }
                    .start()

            ViewAnimator.animate(toolbar_bottom)
                    .duration(600)
                    .alpha(0f, 1f)
                    .translationY(toolbar_bottom.height.toFloat(), 0f)
                    .onStart { toolbar_bottom.visibility = View.VISIBLE }
                    .start()
        }
    }

    // Liking requires a login and is refused for one's own post, each with a toast; otherwise a
    // loading dialog covers the database call.
    private fun toggleLike(postId: String) {
        // The item is the page shown, from the list the pager walks (top or latest), while postId
        // comes from the bottom toolbar.
        val todayListItem : TodayListItem2 = adapter.getItem(currentPos) ?: return

        val myUid = AccountManager.uid
        if (StringUtils.isNullOrEmpty(myUid)) {
            Toast.makeText(mContext, getString(R.string.error_no_login_info), Toast.LENGTH_SHORT).show()
            return
        }

        if (todayListItem.uid == myUid) {
            Toast.makeText(mContext, getString(R.string.share_like_my_post), Toast.LENGTH_SHORT).show()
            return
        }

        showLoadingDlg()
        // An error shows an alert; a returned item replaces the adapter entry and the bottom
        // toolbar's item; when both are null only the dialog is hidden.
        DoyDatabaseManager.getInstance().toggleLikeToday(myUid, postId) { e, item ->
            hideLoadingDlg()
            when {
                e != null -> showErrorAlert(e.localizedMessage, getString(R.string.error_system), null)

                item != null -> {
                    adapter.update(item)
                    toolbar_bottom.todayListItem = item
                }
            }
        }
    }

    // An account id below 1 or an empty postId returns without any message.
    internal fun reportPost(postId: String) {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1 || StringUtils.isNullOrEmpty(postId)) {
            return
        }

        ApiHelper.reportPost(this@TodayDetailActivity, accountId, postId, true, {
            // The success callback is skipped if the activity is finishing, so no toast appears
            // and no item is removed from a closing pager.
            if (isFinishing) {
                return@reportPost
            }
            Nlog.show(mContext, getString(R.string.report_success))

            adapter.remove(postId)
        }) { error -> showErrorAlert(error.localizedMessage, getString(R.string.report_fail), null) }
    }

    // On success the post is dropped from the pager; on failure an alert shows the error.
    internal fun unsharePost(postId: String) {
        if (StringUtils.isNullOrEmpty(postId)) {
            return
        }
        showLoadingDlg()
        DoyDatabaseManager.getInstance().unshareToday(postId, object : DoyDatabaseManager.OnGetResultListener {
            override fun onResult(e: DoyDatabaseManager.DoyDatabaseError?) {
                // When finishing, the result is dropped before the loading dialog is hidden.
                if (isFinishing) {
                    return
                }

                hideLoadingDlg()

                if (e != null) {
                    showErrorAlert(e.localizedMessage, getString(R.string.unshare_failed), null)
                } else {
                    Toast.makeText(this@TodayDetailActivity, getString(R.string.unshare_success), Toast.LENGTH_SHORT).show()
                    adapter.remove(postId)
                }
            }
        })

    }

    companion object {
        private val TAG = DoyUtils.makeTag(TodayDetailActivity::class.java)

        /**
         * context must be an Activity, or the cast throws ClassCastException. x and y must be
         * screen coordinates, since they are compared with getLocationOnScreen, and the extra keys
         * must match those read in handleIntent.
         */
        fun startActivityForResult(context: Context, isTop: Boolean, x: Int, y: Int, width: Int, height: Int, selectedPos: Int, requestCode: Int) {
            val intent = Intent(context, TodayDetailActivity::class.java)
            intent.putExtra("isTop", isTop)
            intent.putExtra("ani_view_x", x)
            intent.putExtra("ani_view_y", y)
            intent.putExtra("ani_view_width", width)
            intent.putExtra("ani_view_height", height)
            intent.putExtra("selected_pos", selectedPos)

            (context as Activity).startActivityForResult(intent, requestCode)
            (context as Activity).overridePendingTransition(0, 0)
        }
    }

}
