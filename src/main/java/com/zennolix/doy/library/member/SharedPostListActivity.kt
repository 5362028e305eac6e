/*
 * Shows one member's shared posts for a book in a four-column grid and, when the signed-in user is
 * that member, lets them reorder the posts and save the new order. On creation it reads the intent
 * extras, wires the views, then loads the saved order list before the posts, so the adapter
 * already holds the orders when the post data arrives. For the owner, a live change observer
 * patches single items in the adapter and rebroadcasts them locally. Ordering mode, the selected
 * target and the pristine flag are shared state: tapping a post selects it and opens the page
 * menu, each move marks the order dirty and enables Done, and cancel or a successful save resets
 * these flags.
 */
package com.zennolix.doy.library.member

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.DoyDatabaseManager.DoyDatabaseError
import com.zennolix.doy.DoyDatabaseManager.OnGetDataListener
import com.zennolix.doy.DoyDatabaseManager.OnGetListListener
import com.zennolix.doy.DoyDatabaseManager.OnGetResultListener
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.databinding.ActivitySharedPostListBinding
import com.zennolix.doy.library.sharedposts.SharedPostDetailActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.PostOrder
import com.zennolix.doy.model2.SharedPostListItem2
import com.zennolix.doy.utils.localizedMessage2
import com.zennolix.doy.widget.PullPushMenuListener
import com.google.firebase.database.ChildEventListener
import com.support.nam.Nlog

class SharedPostListActivity : AnimatedBaseActivity() {
    companion object {
        private const val TAG = "MemberPostListActivity"
        private const val EXTRA_BOOK_ID = "book_id"
        private const val EXTRA_MEMBER_UID = "member_uid"
        private const val EXTRA_IS_WORKING = "is_working"
        private const val SPAN_COUNT = 4

        /**
         * Callers must pass a bookId above 0 and a non-blank memberUid, otherwise every load in
         * this screen returns early and the grid stays empty.
         */
        fun startActivityForResult(
            activity: BaseActivity,
            bookId: Long,
            isWorking: Boolean,
            memberUid: String,
            requestCode: Int
        ) {
            val intent = Intent(activity, SharedPostListActivity::class.java).apply {
                putExtra(EXTRA_BOOK_ID, bookId)
                putExtra(EXTRA_IS_WORKING, isWorking)
                putExtra(EXTRA_MEMBER_UID, memberUid)
            }

            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivitySharedPostListBinding
    
    private var bookId = 0L
    private var isWorking = false
    private var memberUid: String? = null

    /**
     * True only when memberUid matches AccountManager.uid; it controls whether the toolbar shows
     * Done, whether the change observer is registered, and is handed to the adapter.
     */
    private var isPostOwner = false

    private var isOrderingMode = false

    /**
     * True while no move has been made since entering ordering mode or since the last cancel or
     * save; btnOrderingDone is enabled only while this is false.
     */
    private var isPristine = true

    /**
     * Built lazily on first access in setupViews, which runs after readIntent, so the adapter
     * receives the final isPostOwner value rather than its initial false.
     */
    private val postAdapter: SharedPostListAdapter by lazy {
        val listener = object : SharedPostListAdapterListener {
            override fun itemSelected(position: Int, totalCount: Int) {
                if (isOrderingMode) {
                    // With fewer than two posts there is nothing to move, so no target is selected
                    // and the page menu stays hidden.
                    if (totalCount > 1) {
                        selectTarget(position)
                    }
                }
                else {
                    // Outside ordering mode, a tap opens the detail screen with the tapped
                    // position and the adapter's current data list.
                    if (bookId > 0) {
                        SharedPostDetailActivity.startActivity(
                            this@SharedPostListActivity,
                            bookId,
                            position, postAdapter.getData()
                        )
                    }
                }
            }
        }

        SharedPostListAdapter(this, isPostOwner, listener)
    }

    private val broadcaster: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(this) }
    private var postChangeListener: ChildEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySharedPostListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // readIntent must run after binding is assigned, because setWorking and setPostOwner
        // update the toolbar, and before setupViews, so the lazy adapter sees isPostOwner.
        readIntent()
        setupViews()
        // Posts are requested only from the order callback's success branch, so a failed order
        // request means the posts are never loaded.
        loadSharedPostOrder { loadSharedPosts() }
        registerSharedPostChangeListener()
    }

    override fun onDestroy() {
        unregisterSharedPostChangeListener()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Always reports RESULT_OK, whether or not the order was changed.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private fun readIntent() {
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)
        setWorking(intent.getBooleanExtra(EXTRA_IS_WORKING, false))
        memberUid = intent.getStringExtra(EXTRA_MEMBER_UID)

        // A null or blank memberUid never counts as the owner, even if AccountManager.uid is also
        // blank.
        setPostOwner(!memberUid.isNullOrBlank() && AccountManager.uid == memberUid)
    }

    private fun setupViews() {
        binding.toolbar.apply {
            setListener(object : ToolbarBackDoneListener {
                override fun onBack() {
                    onBackPressed()
                }

                override fun onDone() {
                    // The toolbar's Done action enters ordering mode; Done is shown only for the
                    // owner and enabled only when isWorking is true.
                    setOrderingMode(true)
                }
            })

            setDoneTitle(getString(R.string.order_change))
        }

        binding.btnOrderingCancel.setOnClickListener {
            postAdapter.cancelChanges()
            setOrderingMode(false)
            setPristine(true)
        }

        binding.btnOrderingDone.setOnClickListener {
            updateSharedPostOrder()
        }

        binding.pageMenu.apply {
            pullTitle = getString(R.string.common_forward)
            pushTitle = getString(R.string.common_backward)
            listener = object : PullPushMenuListener {
                override fun onPullPages() {
                   moveForward()
                }
                override fun onPushPages() {
                    moveBackward()
                }
                override fun onCloseMenu() {
                    deselectTarget()
                }
            }
        }

        binding.rvPosts.apply {
            adapter = postAdapter
            // Prefetches 12 items up front, three rows of four columns.
            layoutManager = GridLayoutManager(this@SharedPostListActivity, SPAN_COUNT).apply {
                isItemPrefetchEnabled = true
                initialPrefetchItemCount = SPAN_COUNT * 3
            }
        }

        binding.swipeToRefresh.apply {
            setOnRefreshListener {
                // The swipe spinner is cleared at once; the loading dialog shown by
                // loadSharedPostOrder indicates progress instead.
                isRefreshing = false
                loadSharedPostOrder { loadSharedPosts() }
            }
        }
    }

    private fun registerSharedPostChangeListener() {
        // Only the owner of a valid book listens for changes; unregisterSharedPostChangeListener
        // checks the same conditions.
        if (bookId < 1 || !isPostOwner) return

        postChangeListener = DoyDatabaseManager.getInstance()
            .registerSharedPostChangeObserver(bookId, object : OnGetDataListener<SharedPostListItem2> {
                override fun onGetData(e: DoyDatabaseError?, item: SharedPostListItem2?) {
                    // Results can arrive after finish() has begun, so they are dropped rather than
                    // applied to the adapter of a closing screen.
                    if (isFinishing) return

                    when {
                        e != null ->
                            Log.d(TAG, "공유글 변경 이벤트 등록 실패: ${e.localizedMessage2}")
                        else -> {
                            if (item != null) {
                                postAdapter.updateItem(item)

                                // Local receivers registered for the "SharedPostChangedData"
                                // action get the changed item under the "sharedPostListItem"
                                // extra.
                                val intent = Intent("SharedPostChangedData").apply {
                                    putExtra("sharedPostListItem", item)
                                }
                                broadcaster.sendBroadcast(intent)
                            }

                            Log.d(
                                TAG, "공유글이 변경되었다. bookId=$bookId, postId=${item?.postId}, " +
                                "postOwner=${item?.uid} ${item?.lastChat?.read}"
                            )
                        }
                    }
                }
            })
        Log.d(TAG, "공유글 변경 이벤트 옵저버를 등록하였습니다.")
    }

    private fun unregisterSharedPostChangeListener() {
        // The returned listener is cleared after unregistering, so a second call does nothing.
        if (bookId >= 1 && isPostOwner && postChangeListener != null) {
            DoyDatabaseManager.getInstance().unregisterSharedPostChangeObserver(bookId, postChangeListener)
            postChangeListener = null
            Log.d(TAG, "공유글 변경 이벤트 옵저버를 등록해제하였습니다.")
        }
    }

    private fun loadSharedPostOrder(successListener: () -> Unit) {
        // Without a valid book or member, no dialog is shown and successListener is never called.
        if (bookId < 1 || memberUid.isNullOrBlank()) return

        showLoadingDlg()

        DoyDatabaseManager.getInstance()
            .getSharedPostOrderByMember(bookId, memberUid, object: OnGetListListener<PostOrder> {
                override fun onGetList(e: DoyDatabaseError?, list: List<PostOrder>) {
                    // Returning here when finishing also skips hideLoadingDlg.
                    if (isFinishing) return

                    hideLoadingDlg()

                    when {
                        e != null -> {
                            Nlog.d(TAG, "Failed to load shared post order. ${e.message}")
                            showErrorAlert(getString(R.string.error_get_sharedposts_order, e.message), null)
                        }
                        else -> {
                            // The orders are stored before successListener runs, so
                            // loadSharedPosts hands its data to an adapter that already has them.
                            postAdapter.orders = list
                            successListener()
                        }
                    }
                }
            })
    }

    private fun loadSharedPosts() {
        if (bookId < 1 || memberUid.isNullOrBlank()) return

        showLoadingDlg()

        DoyDatabaseManager.getInstance()
            .getSharedPostsByMember2(bookId, memberUid, object: OnGetListListener<SharedPostListItem2> {
                override fun onGetList(e: DoyDatabaseError?, list: List<SharedPostListItem2>) {
                    if (isFinishing) return

                    hideLoadingDlg()

                    when {
                        e != null -> {
                            Nlog.d(TAG, "Failed to load shared posts. ${e.message}")
                            showErrorAlert(getString(R.string.error_get_sharedposts, e.message), null)
                        }
                        else -> {
                            // Posts are sorted by writeDate ascending before reaching the adapter;
                            // for example, write dates 3, 1, 2 arrive as 1, 2, 3.
                            postAdapter.setData(list.sortedBy { it.writeDate })
                        }
                    }
                }
            })
    }

    private fun updateSharedPostOrder() {
        if (bookId < 1 || memberUid.isNullOrBlank()) return

        // The order is captured from the adapter's current arrangement before the save request
        // starts.
        val order = postAdapter.exportOrder()

        showLoadingDlg()

        DoyDatabaseManager.getInstance()
            .updateSharedPostOrderOfMember(
                bookId, memberUid, order,
                object : OnGetResultListener {
                    override fun onResult(e: DoyDatabaseError?) {
                        if (isFinishing) return

                        hideLoadingDlg()

                        when {
                            e != null -> {
                                Nlog.d(TAG, "Failed to update shared post order. ${e.message}")
                                showErrorAlert(getString(R.string.error_get_sharedposts, e.message), null)
                            }
                            else -> {
                                showConfirm(
                                    getString(R.string.change_order_succeeded),
                                    getString(R.string.update_success), null
                                ) {
                                    // Only after a successful save, inside the confirm callback,
                                    // are the adapter's changes committed, Done disabled and
                                    // ordering mode left.
                                    postAdapter.doneChanges()
                                    setPristine(true)
                                    setOrderingMode(false)
                                }
                            }
                        }
                    }
                })
    }

    private fun setOrderingMode(value: Boolean) {
        isOrderingMode = value

        // INVISIBLE rather than GONE keeps the panel's space in the layout, so the grid does not
        // shift when the mode toggles.
        binding.topPanel.visibility = if (value) View.VISIBLE else View.INVISIBLE
        binding.rvPosts.setBackgroundColor(
            ContextCompat.getColor(this, if (value) R.color.light_red_back else R.color.light_gray_back))

        // The adapter keeps its own copy of the mode flag, so both are always set together here.
        postAdapter.isOrderingMode = value
    }

    private fun selectTarget(position: Int) {
        postAdapter.apply {
            selectTarget(position)
            updateOrderingMenu()
        }

        // The page menu is hidden again only through its close action, which calls deselectTarget.
        binding.pageMenu.visibility = View.VISIBLE
    }

    private fun deselectTarget() {
        postAdapter.deselectTarget()

        binding.pageMenu.visibility = View.INVISIBLE
    }

    private fun moveForward() {
        // Any move marks the order as dirty, which enables the save button.
        setPristine(false)
        postAdapter.moveForward()
        updateOrderingMenu()
    }
    private fun moveBackward() {
        setPristine(false)
        postAdapter.moveBackward()
        updateOrderingMenu()
    }

    /**
     * Pull (forward) needs a target above position 0 and push (backward) a target before the last
     * item; with 5 items, target 0 gives pull off and push on, target 4 gives pull on and push
     * off, and no target (-1) disables both.
     */
    private fun updateOrderingMenu() {
        val position = postAdapter.getTargetPosition()
        val count = postAdapter.itemCount
        binding.pageMenu.apply {
            isPullEnabled = position > 0
            isPushEnabled = position > -1 && position < count - 1
        }
    }

    private fun setPostOwner(value: Boolean) {
        isPostOwner = value
        // Done is shown only to the owner; setWorking separately decides whether it can be
        // pressed.
        binding.toolbar.setShowDone(isPostOwner)
    }

    private fun setWorking(value: Boolean) {
        isWorking = value
        // isWorking only affects whether the toolbar's Done button is enabled.
        binding.toolbar.setDoneEnabled(value)
    }

    private fun setPristine(value: Boolean) {
        isPristine = value
        binding.btnOrderingDone.isEnabled = !value
    }
}
