/*
 * Shows today's posts as a grid with a top section followed by a latest section, and opens a
 * detail screen when a cell is tapped. onCreate reads the show-latest flag from the launching
 * intent and wires up the toolbar, the recycler view and pull-to-refresh. onResume then uses the
 * adapter's reload check to decide whether to fetch both lists again or only redraw. Top posts
 * come from ApiHelper keyed by account id, and latest posts come from DoyDatabaseManager keyed by
 * uid; both go through the adapter into TodayPostManager. The scroll-to-latest flag is cleared
 * after its first use, so later resumes keep the user's scroll position.
 */
package com.zennolix.doy.today

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zennolix.doy.Config
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.TodayListItem2
import com.zennolix.doy.network.util.NetworkUtils
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.activity_today.*

/**
 * 오늘의 화제 게시물 관리 Activity
 */
class TodayActivity : BaseActivity() {

    companion object {

        internal val TAG = DoyUtils.makeTag(TodayActivity::class.java)

        private const val EXTRA_KEY_SHOW_LATEST = "show_latest"


        /**
         * Passing isShowLatest as true makes the first resume scroll to the latest section header
         * instead of staying at the top.
         */
        fun startActivity(
            context: Context,
            isShowLatest: Boolean
        ) {
            val intent = Intent(context, TodayActivity::class.java)
            intent.putExtra(EXTRA_KEY_SHOW_LATEST, isShowLatest)
            context.startActivity(intent)
        }
    }

    private var isShowLatest = false

    // setHasStableIds pairs with the adapter's getItemId, which returns the position, so ids
    // identify grid slots rather than individual posts.
    private val todayAdapter by lazy {
        TodayAdapter(
            context = this,
            listener = { position, item ->
                this.onItemClick(position, item)
            }
        ).apply {
            setHasStableIds(true)
        }
    }

    private val layoutManager by lazy {
        // Each row holds COLUMN_COUNT cells, and the span lookup makes the two header rows fill a
        // whole row. For example, positions 0 and 10 span 3 columns, while positions 1 to 9 and 11
        // onward span 1.
        GridLayoutManager(this, TodayAdapter.COLUMN_COUNT).apply {
            setItemPrefetchEnabled(true)
            setInitialPrefetchItemCount(9)
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return TodayAdapter.getSpanCountOfPosition(position)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today)

        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)

        // This must run before onResume reads isShowLatest, which the activity lifecycle
        // guarantees because onCreate always comes first.
        handleIntent()

        setupViews()

    }

    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)
    }

    override fun onResume() {
        super.onResume()

        // When the shared manager reports stale data, both lists are fetched again. The scroll
        // waits for the posts callback because the latest rows only exist once that list has
        // arrived.
        if (todayAdapter.isNeedToReload()) {
            loadSharedTop()
            loadSharedPosts {
                // 최신 게시물 표시하라는 플래그가 있으면 해당 위치로 스크롤 이동
                if (isShowLatest) {
                    // Clearing the flag first stops later resumes or refreshes from jumping again.
                    // The target, TODAY_TOP_COUNT + 1 = 10, is the latest section's header row.
                    isShowLatest = false
                    // Scroll to Latest
                    layoutManager.scrollToPositionWithOffset(TodayAdapter.TODAY_TOP_COUNT + 1, 0)
                }
            }
        } else {
            // Top posts are fetched on their own when the manager holds none. Otherwise the cached
            // data is only redrawn, without any network call.
            if (!todayAdapter.isTopLoaded()) {
                loadSharedTop()
            } else {
                todayAdapter.notifyDataSetChanged()
            }

            // 최신 게시물 표시하라는 플래그가 있으면 해당 위치로 스크롤 이동
            if (isShowLatest) {
                // In this branch no reload is pending, so the scroll happens at once against the
                // rows already held.
                isShowLatest = false
                // Scroll to Latest
                layoutManager.scrollToPositionWithOffset(TodayAdapter.TODAY_TOP_COUNT + 1, 0)
            }
        }
    }

    private fun handleIntent() {
        isShowLatest = intent.getBooleanExtra(EXTRA_KEY_SHOW_LATEST, false)
    }

    private fun setupViews() {
        toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onHelp() {
                // Ignore
            }

            override fun onDone() {
                // Ignore
            }

        })

        toolbar.setShowHelp(false)
        toolbar.setShowDone(false)
        toolbar.setShowLine(false)

        (rv_today.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rv_today.adapter = todayAdapter
        rv_today.layoutManager = layoutManager

        swipe_to_refresh.setColorSchemeResources(R.color.black, R.color.blue, R.color.gray)
        // Pull-to-refresh reloads both lists, and the spinner is turned off in the posts
        // completion callback rather than in the top-posts callback.
        swipe_to_refresh.setOnRefreshListener {
            loadSharedTop()
            loadSharedPosts {
                swipe_to_refresh.isRefreshing = false
            }
        }
    }

    // This returns silently when the account id is below 1. A failed request is only logged, so
    // the adapter keeps whatever top list it already had.
    internal fun loadSharedTop() {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1L) {
            return
        }

        ApiHelper.getTodayTop(
            this,
            accountId,
            false,
            onGetList = {
                todayAdapter.setTop(it)
            },
            onGetError = { e ->
                Log.d(TAG, "Get Today top posts failed. error=${e.localizedMessage}")
            }
        )
    }

    // If uid is empty, this returns before clearing anything. Otherwise the latest list is emptied
    // first, so the grid shows blank latest cells while loading. When the network is down,
    // completeListener runs at once, and the network listener retries with the same listener if it
    // later reports a connection.
    internal fun loadSharedPosts(completeListener: (() -> Unit)? = null) {
        val uid = AccountManager.uid
        if (StringUtils.isNullOrEmpty(uid)) {
            return
        }

        todayAdapter.clear()

        if (!NetworkUtils.isConnectedNetwork(this,
            object : Config.OnClickNetworkListener {
                override fun onClick(isConnected: Boolean) {
                    if (isConnected) {
                        loadSharedPosts(completeListener)
                    }
                }
            })
        ) {
            completeListener?.invoke()
            return
        }

        showLoadingDlg()

        DoyDatabaseManager.getInstance().getTodayPosts(object :
            DoyDatabaseManager.OnGetListListener<TodayListItem2> {
            override fun onGetList(
                e: DoyDatabaseManager.DoyDatabaseError?,
                list: List<TodayListItem2>?
            ) {
                // The database callback can arrive after the activity is finishing; returning
                // early skips every dialog and adapter update, including hiding the loading
                // dialog.
                if (isFinishing) {
                    return
                }
                hideLoadingDlg()

                // On error, an alert is shown and the latest list stays empty from the earlier
                // clear(). On success, posts reported by the current uid are dropped before they
                // are stored. completeListener runs in both cases.
                if (e != null) {
                    showErrorAlert(e.localizedMessage, getString(R.string.get_today_posts_failed), null)
                } else if (list != null) {
                    // 신고한 게시물은 제외하고 표시
                    todayAdapter.set(list.filter { !it.isReport(uid) })
                }

                completeListener?.invoke()
            }
        })
    }

    // This reloads only the latest posts, passing the listener through as the completion callback.
    fun refresh(listener: () -> Unit) {
        loadSharedPosts(listener)
    }

    internal fun onItemClick(position: Int, item: TodayListItem2) {
        // If the tapped cell has no bound holder, nothing opens. Otherwise the cell's screen
        // position and size are passed so the detail screen can start from that cell.
        rv_today.findViewHolderForAdapterPosition(position)?.let { holder ->
            val (x, y) = IntArray(2).also {
                holder.itemView.getLocationOnScreen(it)
            }
            val isTop = TodayAdapter.isInTop(position)
            // Grid positions become manager indexes: for example, position 5 maps to top index 4,
            // and position 12 maps to latest index 1. coerceAtLeast(0) keeps header positions from
            // producing -1.
            val itemPosition: Int = if (isTop) {
                todayAdapter.toTopPosition(position).coerceAtLeast(0)
            } else {
                todayAdapter.toLatestPosition(position).coerceAtLeast(0)
            }
            TodayDetailActivity.startActivityForResult(
                context = this,
                isTop = isTop,
                x = x,
                y = y,
                width = holder.itemView.width,
                height = holder.itemView.height,
                selectedPos = itemPosition,
                requestCode = Config.REQUEST_TODAY_DETAIL
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


}
