/*
 * Builds the home screen: it inflates a view binding, wires listeners and horizontal lists in
 * setupViews, then fills them from home content that arrives in a static part and a dynamic part.
 * prepareContents shows the copies cached in HomeManager when both exist, and otherwise calls
 * loadContents. loadContents fetches the static part first and asks for the dynamic part only once
 * that succeeds, caching each part as it arrives. setStaticContents spreads the static part over
 * the adapters and views, while setDynamicContents hands the dynamic part to the user info view.
 * While the fragment is resumed, a handler-posted runnable advances the best-review pager every
 * ten seconds.
 */
package com.zennolix.doy.home

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.activity.CouponActivity
import com.zennolix.doy.activity.EditorActivity
import com.zennolix.doy.activity.WebViewActivity
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.databinding.FragmentHome3Binding
import com.zennolix.doy.exhibition.ExhibitionActivity
import com.zennolix.doy.fragment.BaseFragment
import com.zennolix.doy.home.banner.BannerActivity
import com.zennolix.doy.home.banner.BannerAdapter
import com.zennolix.doy.home.daybook.DayBookActivity
import com.zennolix.doy.home.daypost.HomeTodayAdapter
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.home.new_.HomeNewItemAdapter
import com.zennolix.doy.home.review.BestReviewPagerAdapter
import com.zennolix.doy.home.review.ReviewDetailActivity
import com.zennolix.doy.home.selfpublishing.HomeGoodsAdapter
import com.zennolix.doy.home.view.EstimateViewListener
import com.zennolix.doy.home.view.UserInfoViewListener
import com.zennolix.doy.library.BookGuideActivity
import com.zennolix.doy.main.MainActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.Banner2
import com.zennolix.doy.model2.DoyEvent
import com.zennolix.doy.model2.HomeDynamicContents
import com.zennolix.doy.model2.HomeProductionStat
import com.zennolix.doy.model2.HomeStaticContents
import com.zennolix.doy.model2.PostTemplate
import com.zennolix.doy.model2.RealmManager
import com.zennolix.doy.model2.RecommendImage
import com.zennolix.doy.model2.StoreBook
import com.zennolix.doy.model2.UserReview
import com.zennolix.doy.network.util.NetworkUtils
import com.zennolix.doy.store.GoodsListActivity
import com.zennolix.doy.today.TodayActivity
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.FontUtils
import com.zennolix.doy.utils.NPreference
import com.zennolix.doy.widget.TutorialSlidePopup
import com.support.nam.StringUtils

import java.util.Objects
import java.util.Timer

class HomeFragment3 : BaseFragment() {

    /**
     * Assigned in onCreateView, so every member that reads it, including the click listeners and
     * load callbacks, must run only after that call.
     */
    private lateinit var binding: FragmentHome3Binding
    private var staticContents: HomeStaticContents? = null
    private var dynamicContents: HomeDynamicContents? = null
    /**
     * Read by the event image click listener, which does nothing while this is null;
     * setOngoingEvent also hides the event layout in that case.
     */
    private var ongoingEvent: DoyEvent? = null
    /**
     * Holds the first entry of dayBookList, or null when that list is empty or missing; the cover
     * click listener opens it.
     */
    private var dayBook: StoreBook? = null
    private var productionStat: HomeProductionStat? = null

    /**
     * Attached to the banner list in setupViews, so a fling comes to rest with one banner aligned
     * instead of stopping between items.
     */
    private val snapHelper = LinearSnapHelper()
    /**
     * Every lazy adapter here uses context!!, so its first access must happen while the fragment
     * is attached; setupViews makes that first access from onViewCreated.
     */
    private val bannerAdapter by lazy {
        BannerAdapter(
            context!!, this, true,
            { _, banner ->
                bannerSelected(banner)
            }).apply { setHasStableIds(true) }
    }
    /**
     * The section value is turned into a boolean flag for TodayActivity: 1 passes true and any
     * other value passes false.
     */
    private val todayAdapter by lazy {
        HomeTodayAdapter(
            context!!, this
        ) { section ->
            TodayActivity.startActivity(
                context!!, section == 1
            )
        }.apply { setHasStableIds(true) }
    }
    /**
     * Opens DayBookActivity with true as the third argument, while the day book cover click passes
     * false for the same kind of book.
     */
    private val selfPublishingAdapter by lazy {
        HomeGoodsAdapter(
            context!!
        ) { book ->
            DayBookActivity.startActivity(
                context!!, book, true
            )
        }.apply { setHasStableIds(true) }
    }
    /**
     * Its count drives the wrap-around decision in runnable, and setReviews replaces its data.
     */
    private val bestReviewPagerAdapter by lazy {
        BestReviewPagerAdapter(
            context!!
        ) { review ->
            ReviewDetailActivity.startActivity(
                context!!, review
            )
        }
    }
    /**
     * A tapped template goes through showNewTemplateDialog, so taps do nothing when the host is
     * not MainActivity.
     */
    private val templateAdapter by lazy {
        HomeNewItemAdapter<PostTemplate>(
            context!!, this, false
        ) { template ->
            showNewTemplateDialog(template)
        }
    }
    /**
     * Both image adapters get empty click handlers, so tapping an item does nothing; only the
     * third constructor argument differs between them (false here, true for imageAdapter).
     */
    private val bgImageAdapter by lazy {
        HomeNewItemAdapter<RecommendImage>(
            context!!, this, false
        ) { }
    }
    private val imageAdapter by lazy {
        HomeNewItemAdapter<RecommendImage>(
            context!!, this, true
        ) { }
    }
    private val timer by lazy { Timer() }
    /**
     * The no-argument Handler binds to the looper of the thread that first reads it, which is the
     * main thread here, since onResume triggers that first read.
     */
    private val handler by lazy { Handler() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentHome3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // The listener runs only after content is shown. It clears HomeManager's isOpenTodayLatest
        // flag before opening the latest Today screen, so that screen opens once; if loading fails
        // the listener never runs and the flag stays set.
        prepareContents {
            if (HomeManager.instance.isOpenTodayLatest) {
                HomeManager.instance.isOpenTodayLatest = false
                context?.let {
                    TodayActivity.startActivity(it, true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on every resume keeps the badge current after messages are read on another
        // screen.
        updateNotiCount()
        startTimer()
    }

    override fun onPause() {
        super.onPause()

        // Removing the pending post stops the pager from advancing while the fragment is paused;
        // onResume starts the loop again.
        stopTimer()
    }

    /**
     * Worked example: with 4 reviews, item 3 is the last, so 3 >= 3 jumps back to 0 without
     * animation, while item 1 animates to 2. With no reviews, count - 1 is -1 and the pager is set
     * to 0. Each run posts itself again, so the loop continues until stopTimer.
     */
    private val runnable = object : Runnable {
        override fun run() {
            val current = binding.vpBestReview.currentItem
            if (current >= bestReviewPagerAdapter.count - 1) {
                binding.vpBestReview.setCurrentItem(0, false)
            } else {
                binding.vpBestReview.setCurrentItem(current + 1, true)
            }

            startTimer()
        }
    }

    private fun startTimer() {
        // The delay is in milliseconds, so the review pager advances every ten seconds.
        handler.postDelayed(runnable, 10000)
    }

    private fun stopTimer() {
        // Removes any pending post of this runnable, which ends the self-rescheduling loop.
        handler.removeCallbacks(runnable)
    }

    private fun setupViews() {
        context?.let {
            binding.tvWelcome.typeface = FontUtils.getSerifTypeface(it)
            binding.tvSource.typeface = FontUtils.getSerifTypeface(it)
        }

        // UserInfo
        binding.vUserInfo.listener = (object : UserInfoViewListener {
            // Points and posts are left without actions; only coupon and push message taps do
            // anything.
            override fun onPoint() {}

            override fun onPost() {}

            override fun onCoupon() {
                CouponActivity.startActivity(context)
            }

            override fun onPushMessage() {
                showNotification()
            }
        })

        // Banner
        binding.btnBannerMore.setOnClickListener {
            context?.let {
                BannerActivity.startActivity(it)
            }
        }

        binding.rvBanner.adapter = bannerAdapter
        binding.rvBanner.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own size; the
        // Today list passes false and is measured again on changes.
        binding.rvBanner.setHasFixedSize(true)
        (binding.rvBanner.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Turning off change animations keeps a rebind after setAll from cross-fading the items.
        snapHelper.attachToRecyclerView(binding.rvBanner)


        // Today
        binding.rvToday.adapter = todayAdapter
        binding.rvToday.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvToday.setHasFixedSize(false)
        (binding.rvToday.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false


        // Event
        binding.ivEvent.setOnClickListener {
            // Both values are checked because this listener can fire before content arrives or
            // after a reload clears the event.
            if (context != null && ongoingEvent != null) {
                ExhibitionActivity.startActivity(context!!, ongoingEvent!!)
            }
        }


        // DayBook
        binding.vDayBookCover.findViewById<AppCompatImageView>(R.id.iv_book).setOnClickListener {
            if (context != null && dayBook != null) {
                DayBookActivity.startActivity(context!!, dayBook!!, false)
            }
        }
        binding.btnDayBookMore.setOnClickListener {
            context?.let {
                GoodsListActivity.startActivity(it)
            }
        }

        binding.rvSelfPublishing.adapter = selfPublishingAdapter
        binding.rvSelfPublishing.layoutManager = LinearLayoutManager(
            binding.rvSelfPublishing.context, RecyclerView.HORIZONTAL, false
        ).apply {
            // When the list first scrolls into view, up to 12 items are prefetched, so the first
            // horizontal swipes do not stall on binding.
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 12
        }
        binding.rvSelfPublishing.setHasFixedSize(true)
        binding.vIndiePublishing.setOnClickListener {
            WebViewActivity.startActivity(context, "https://service.example/publish/guide")
        }


        // BestReview
        binding.vpBestReview.adapter = bestReviewPagerAdapter


        // New Templates
        binding.rvNewTemplates.adapter = templateAdapter
        binding.rvNewTemplates.layoutManager = LinearLayoutManager(
            binding.rvNewTemplates.context,
            RecyclerView.HORIZONTAL, false
        ).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 12
        }

        binding.rvNewBgimages.adapter = bgImageAdapter
        binding.rvNewBgimages.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.btnTryNewBgimages.setOnClickListener {
            openEditor(ComposeActivity.StartupMode.OPEN_BGIMAGE_TOOLBAR)
        }

        binding.rvNewImages.adapter = imageAdapter
        binding.rvNewImages.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.btnTryNewImages.setOnClickListener {
            openEditor(ComposeActivity.StartupMode.OPEN_IMAGE_TOOLBAR)
        }


        binding.vEstimate.listener = (object : EstimateViewListener {
            override fun estimate() {
                WebViewActivity.startActivity(context, "https://service.example/quickestimate")
            }
        })

        binding.vGroupGuide.setOnClickListener {
            WebViewActivity.startActivity(context, "https://service.example/grouporder/about")
        }

        binding.vUserGuide.setOnClickListener {
            WebViewActivity.startActivity(context, "https://service.example/howtouse")
        }

        binding.vBookGuide.setOnClickListener {
            activity?.let {
                BookGuideActivity.startActivity(
                    it,
                    binding.vBookGuide.imageView,
                    binding.vBookGuide.titleView,
                    binding.vBookGuide.subtitleView
                )
            }
        }


        // SwipeRefresh
        binding.swipeToRefresh.setColorSchemeResources(
            R.color.black, R.color.blue, R.color.gray
        )
        binding.swipeToRefresh.setOnRefreshListener {
            // The spinner is hidden at once rather than when loading ends, because loadContents
            // signals completion only on success.
            binding.swipeToRefresh.isRefreshing = false
            loadContents { }
        }
    }

    /**
     * Called on each resume; the badge changes only for a logged-in account (id above 0), and
     * otherwise it keeps its last value.
     */
    fun updateNotiCount() {
        context?.let {
            val userNo = AccountManager.getAccountId(it)
            if (userNo > 0) {
                val count =
                    RealmManager.instance.getUnreadPushMessageCount(userNo)
                binding.vUserInfo.notiCount = count.toInt()
            }
        }
    }

    private fun setStaticContents(staticContents: HomeStaticContents?) {
        this.staticContents = staticContents

        // The elvis branch runs only when the URL is null, because the Glide chain returns a
        // target. Resource 0 clears the hero image, so no stale picture remains.
        staticContents?.material?.bgImageUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding.ivHero)
        } ?: binding.ivHero.setImageResource(0)

        binding.tvWelcome.text = staticContents?.material?.title
        binding.tvSource.text = staticContents?.material?.subTitle

        // Banner
        staticContents?.latestBannerList?.let {
            bannerAdapter.setAll(it)
        }

        // Today
        staticContents?.let {
            // Today data changes only when static content exists; null content leaves the last
            // lists showing.
            todayAdapter.setAll(it.topDayPostList, it.latestDayPostList)
        }

        // The event decides which of the event and day book sections is visible; see
        // setOngoingEvent.
        setOngoingEvent(staticContents?.event)

        // DayBook
        setDayBook(staticContents?.dayBookList?.let {
            if (it.isNotEmpty()) {
                it[0]
            } else null
        })

        // Selfpublishing
        selfPublishingAdapter.setData(staticContents?.latestPublishBookList)

        // Templates
        templateAdapter.setData(staticContents?.latestPageTemplateList)
        bgImageAdapter.setData(staticContents?.latestBGImageList)
        imageAdapter.setData(staticContents?.latestImageList)

        setReviews(staticContents?.bestTestimonialList)
        setProductionStat(staticContents?.productionStat)
    }

    private fun setDynamicContents(dynamicContents: HomeDynamicContents?) {
        this.dynamicContents = dynamicContents

        binding.vUserInfo.dynamicContents = dynamicContents
    }

    private fun setOngoingEvent(event: DoyEvent?) {
        ongoingEvent = event
        // Event
        event?.let {
            Glide.with(this)
                .load(it.imgUrl)
                .into(binding.ivEvent)
        }
        // Exactly one of the two sections is visible: the event section when an event exists,
        // otherwise the day book section.
        binding.layoutEvent.visibility = if (event != null) View.VISIBLE else View.GONE
        binding.layoutDayBook.visibility = if (event != null) View.GONE else View.VISIBLE
    }

    private fun setDayBook(book: StoreBook?) {
        dayBook = book
        val thumbnailUrl = book?.frontCoverThumbnailUrl
        // The cover is loaded only when a thumbnail URL is present, so an earlier cover stays
        // otherwise; title and summary are set either way and cleared by null.
        if (context != null && !StringUtils.isNullOrEmpty(thumbnailUrl)) {
            Glide.with(context!!)
                .load(thumbnailUrl)
                .into(binding.vDayBookCover.findViewById<AppCompatImageView>(R.id.iv_book))
        }
        binding.tvDayBookTitle.text = book?.title
        binding.tvDayBookIntro.text = book?.summary
    }

    private fun getReviews(): List<UserReview> = bestReviewPagerAdapter.getReviews()

    private fun setReviews(reviews: List<UserReview>?) {
        bestReviewPagerAdapter.setData(reviews)
    }

    private fun setProductionStat(productionStat: HomeProductionStat?) {
        binding.vLeadTime.productionStat = productionStat
    }

    /**
     * With both caches present, the listener runs at once; otherwise it runs only after a
     * successful network load.
     */
    private fun prepareContents(completeListener: () -> Unit) {
        var staticContents = HomeManager.instance.staticContents
        var dynamicContents = HomeManager.instance.dynamicContents

        if (staticContents != null && dynamicContents != null) {
            setStaticContents(staticContents)
            setDynamicContents(dynamicContents)
            completeListener()

        } else {
            // Either cache being empty forces a full reload of both parts. Note that
            // completeListener is passed to loadContents, which invokes it once static content
            // has loaded.
            loadContents {
                completeListener()
            }
        }
    }

    private fun loadContents(completeListener: () -> Unit) {
        // A host that is not a BaseActivity makes this return silently, so completeListener never
        // runs.
        val activity = activity as? BaseActivity ?: return

        // 사용자 정보
        val userNo = AccountManager.getAccountId(context)
        // Ids below 1 mean no logged-in account; an error alert is shown and nothing is requested.
        if (userNo < 1) {
            activity.showErrorAlert(
                getString(R.string.error_no_login_info),
                getString(R.string.get_home_contents_fail),
                null
            )
            return
        }

        // When there is no network, this returns false and the listener is kept; a later true
        // answer calls loadContents again with the same completeListener.
        if (!NetworkUtils.isConnectedNetwork(context,
                Config.OnClickNetworkListener { okCancel ->
                    if (okCancel) {
                        loadContents(completeListener)
                    }
                })
        ) {
            return
        }

        ApiHelper.getHomeStatic(activity, userNo, true, { contents ->
            if (!isAdded || !isVisible) {
                return@getHomeStatic
            }

            // The order is: show the content, cache it, then request the dynamic part.
            // completeListener therefore runs before the dynamic content arrives.
            setStaticContents(contents)
            HomeManager.instance.cacheStaticContents(contents)

            loadDynamicContents(activity, userNo)
            completeListener()

        }, { t ->
            if (!isAdded || !isVisible) {
                return@getHomeStatic
            }

            activity.showErrorAlert(
                t.localizedMessage,
                getString(R.string.get_home_contents_fail),
                null
            )
        })
    }

    private fun loadDynamicContents(activity: BaseActivity, userNo: Long) {
        // Reached only after static content loaded, so the user info view never gets dynamic data
        // before the rest of the screen is filled.
        ApiHelper.getHomeDynamic(activity, userNo, true, { contents ->
            if (!isAdded || !isVisible) {
                return@getHomeDynamic
            }

            setDynamicContents(contents)
            HomeManager.instance.cacheDynamicContents(contents)

        }, { t ->
            if (!isAdded || !isVisible) {
                return@getHomeDynamic
            }

            activity.showErrorAlert(
                t.localizedMessage,
                getString(R.string.get_home_contents_fail),
                null
            )
        })
    }

    internal fun bannerSelected(banner: Banner2) {
        // The banner's link opens in the web view only when its image URL is non-empty; other
        // banners ignore taps.
        if (!StringUtils.isNullOrEmpty(banner.imgUrl)) {
            WebViewActivity.startActivity(context, banner.linkUrl)
        }
    }

    private fun openEditor(startupMode: ComposeActivity.StartupMode) {
        // The saved editor preference picks the editor. startupMode applies only to
        // ComposeActivity, and both paths use REQUEST_CODE_EDITOR so the host activity handles the
        // result the same way.
        if (NPreference.isBoolean(activity, NPreference.SettingsInfo.UseOldEditor)) {
            EditorActivity.startActivityForResult(activity, Config.REQUEST_CODE_EDITOR)
        } else {
            // requireNonNull throws if the fragment has no activity, instead of passing null on.
            ComposeActivity.startActivityForResult(
                Objects.requireNonNull(activity) as Activity,
                startupMode,
                Config.REQUEST_CODE_EDITOR
            )
        }
    }

    private fun showNotification() {
        (activity as? MainActivity)?.gotoNotifications()
    }

    internal fun showNewTemplateDialog(template: PostTemplate) {
        (activity as? MainActivity)?.let {
            // The template id and the localized label are both taken through the host activity.
            it.openDayTemplate(
                template.id, it.getString(R.string.use_new_template)
            )
        }
    }

    private fun showHelp() {
        // The popup is built from mContext in the home tutorial mode and shown at once.
        val popup = TutorialSlidePopup(mContext, TutorialSlidePopup.TutorialMode.HOME, true)
        popup.show()
    }

    companion object {
        /**
         * The tag is built from this class by DoyUtils.makeTag.
         */
        private val TAG = DoyUtils.makeTag(HomeFragment3::class.java)
    }
}
