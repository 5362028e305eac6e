/*
 * Lets the signed-in user choose which of their own posts are shared to one book, identified by a
 * long id passed in the launching intent. On creation it reads that id, wires the toolbar and the
 * embedded post list fragment, then loads the posts already shared to the book so the user's own
 * ones start out selected. When the user presses share, the current selection is compared with
 * that starting set and a queue of share and unshare requests is built. The queue is sent to the
 * database one entry at a time, and the activity closes on success or after an error alert.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.mypost.MyPostListFragment
import com.zennolix.doy.common.mypost.MyPostListFragmentListener
import com.zennolix.doy.common.toolbar.ToolbarPrevNext
import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.page.PostListItem
import com.zennolix.page.PostMeta
import com.support.nam.StringUtils

import java.util.LinkedList
import java.util.Queue

class ShareToBookActivity : BaseActivity() {
    companion object {
        private val TAG = DoyUtils.makeTag(ShareToBookActivity::class.java)
        private const val MAXIMUM_SHARED_POST_COUNT = 400

        fun startActivity(context: Context, bookId: Long) {
            val intent = Intent(context, ShareToBookActivity::class.java)
            intent.putExtra("book_id", bookId)
            // FLAG_ACTIVITY_CLEAR_TOP means that if this activity already exists in the task, the
            // activities above it are removed and that instance is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun startActivityForResult(activity: Activity, bookId: Long, requestCode: Int) {
            val intent = Intent(activity, ShareToBookActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Stays 0 when the extra is missing. Any value below 1 makes loading skip silently and makes
     * sharing show an error.
     */
    var bookId: Long = 0L
    lateinit var myPostListFragment: MyPostListFragment
    /**
     * Counts every post shared to the book, including other users' posts. It is used only for the
     * 400-post limit check.
     */
    var totalSharedCount: Int = 0
    /**
     * Holds the ids of the current user's posts that were shared to the book at load time. It is
     * the baseline that the fragment's selection is diffed against.
     */
    var originalSharedIdSet: HashSet<String> = HashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_to_book)
        handleIntent()
        setupViews()
        loadSharedPosts()
    }

    private fun handleIntent() {
        bookId = intent.getLongExtra("book_id", 0L)
    }

    private fun setupViews() {
        findViewById<ToolbarPrevNext>(R.id.toolbar_common).prevTitle = getString(R.string.common_close)
        findViewById<ToolbarPrevNext>(R.id.toolbar_common).nextTitle = getString(R.string.common_share)

        findViewById<ToolbarPrevNext>(R.id.toolbar_common).setListener(object : ToolbarPrevNextListener {
            override fun onPrev() {
                onBackPressed()
            }

            override fun onNext() {
                updateMultiplePostShareStaus()
            }

            override fun onHelp() {}
        })

        myPostListFragment = supportFragmentManager.findFragmentById(R.id.fragment_my_post_list) as MyPostListFragment
        myPostListFragment.listener = object : MyPostListFragmentListener{
            override fun onItemClick(position: Int) {}
            override fun onLoadBegin() {
                showLoadingDlg()
            }
            override fun onLoadEnd() {
                hideLoadingDlg()
                findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
            }
            override fun onError(msg: String, title: String) {
                showErrorAlert(msg, title, null)
            }
            override fun onSelectionChanged(cnt: Int) {
                findViewById<ToolbarPrevNext>(R.id.toolbar_common).setTitle(getString(R.string.n_post_selected, cnt))
                // The share button is enabled only when the selection differs in content from the
                // loaded baseline. Selecting a post and then deselecting it disables the button
                // again.
                findViewById<ToolbarPrevNext>(R.id.toolbar_common).nextEnabled = (originalSharedIdSet != myPostListFragment.selectedIdSet)
            }
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setColorSchemeResources(R.color.black, R.color.blue, R.color.gray)
        // Pulling to refresh reloads the fragment's list. The spinner is cleared in onLoadEnd
        // above.
        findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            (supportFragmentManager.findFragmentById(R.id.fragment_my_post_list) as? MyPostListFragment)?.loadPosts()
        }
    }

    private fun loadSharedPosts() {
        val uid = AccountManager.uid ?: return

        if (bookId < 1) {
            return
        }

        showLoadingDlg()
        DoyDatabaseManager.getInstance().getSharedPosts(bookId, object : DoyDatabaseManager.OnGetListListener<PostListItem> {
            override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: List<PostListItem>?) {
                // Callbacks can arrive after the user has closed the screen, so they are ignored
                // once the activity is finishing.
                if (this@ShareToBookActivity.isFinishing) {
                    return
                }
                hideLoadingDlg()
                if (e != null) {
                    showErrorAlert(e.localizedMessage, title = getString(R.string.get_posts_fail), onClose = null)
                } else if (list != null) {
                    totalSharedCount = list.size
                    originalSharedIdSet.clear()
                    // Only posts owned by the current user become preselected. Posts from other
                    // users still count toward totalSharedCount.
                    list.filter { it.uid == uid }.forEach {
                        originalSharedIdSet.add(it.postId)
                    }
                    myPostListFragment.applySelection(originalSharedIdSet)
                    myPostListFragment.prepareData()
                    findViewById<ToolbarPrevNext>(R.id.toolbar_common).setTitle(getString(R.string.n_post_selected, originalSharedIdSet.size))
                }
            }
        })
    }


    private fun updateMultiplePostShareStaus() {
        val uid = AccountManager.uid ?: return
        val bookId = bookId

        if (StringUtils.isNullOrEmpty(uid) || bookId < 1) {
            showErrorAlert("정보가 올바르지 않습니다.", getString(R.string.share_post_fail), null)
            return
        }

        // Set subtraction gives the ids that appear in the first set but not in the second.
        val toBeSharedItems = myPostListFragment.selectedIdSet - originalSharedIdSet   // 새로 공유되어야 하는 항목
        val toBeUnsharedItems = originalSharedIdSet - myPostListFragment.selectedIdSet // 기존에 공유되었다가 해제 되어야 하는 항목

        // This projects the book's count after the change. For example, with 398 already shared, 5
        // new shares and 2 unshares, the result is 398 + 5 - 2 = 401, which exceeds 400, so
        // nothing is sent.
        if (totalSharedCount + (toBeSharedItems.size) - (toBeUnsharedItems.size) > MAXIMUM_SHARED_POST_COUNT) {
            showErrorAlert(getString(R.string.shared_post_count_exceeded), getString(R.string.share_post_fail), null)
            return
        }

        toBeSharedItems.forEach {
            Log.d(TAG, "공유하는 글: $it")
        }

        toBeUnsharedItems.forEach {
            Log.d(TAG, "공유해제하는 글: $it")
        }

        // A FIFO queue, so all shares are sent before any unshares.
        val queue = LinkedList<Pair<String, Boolean>>()
        toBeSharedItems.forEach {
            queue.add(Pair(it, true))  // true 는 추가
        }
        toBeUnsharedItems.forEach {
            queue.add(Pair(it, false))  // false 는 삭제
        }

        showLoadingDlg()
        shareUnsharePosts(uid, bookId, queue)  // update multiple posts share status
    }

    /**
     * Processes the queue sequentially by calling itself from the sharePost callback, so only one
     * request is in flight at a time. Each call removes one entry from the caller's queue. The
     * chain stops at the first error, and entries already processed are not undone. An empty
     * queue, including one that was empty from the start, goes straight to success.
     */
    private fun shareUnsharePosts(uid: String, bookId: Long, targets: Queue<Pair<String, Boolean>>) {
        if (targets.peek() == null) {
            updateShareSucceeded()
            return
        }

        val target = targets.poll()

        // The post's metadata is fetched first, and a lookup error ends the chain before sharePost
        // is called for that post.
        DoyDatabaseManager.getInstance().getPostMeta(target.first, object : DoyDatabaseManager.OnGetDataListener<PostMeta> {
            override fun onGetData(e: DoyDatabaseManager.DoyDatabaseError?, meta: PostMeta?) {
                if (this@ShareToBookActivity.isFinishing) {
                    return
                }

                if (e != null) {
                    updateShareFailed(e.localizedMessage)
                } else {
                    // The map holds a single entry, bookId mapped to true to share or false to
                    // unshare, matching the flag stored in the queue pair.
                    DoyDatabaseManager.getInstance().sharePost(uid, target.first, mapOf(Pair(bookId, target.second)), object : DoyDatabaseManager.OnGetResultListener {
                        override fun onResult(e: DoyDatabaseManager.DoyDatabaseError?) {
                            if (this@ShareToBookActivity.isFinishing) {
                                return
                            }

                            if (e != null) {
                                updateShareFailed(e.localizedMessage)
                            } else {
                                shareUnsharePosts(uid, bookId, targets)  // next loop
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * RESULT_OK is set before closing so that a caller using startActivityForResult sees the
     * update succeeded.
     */
    private fun updateShareSucceeded() {
        hideLoadingDlg()
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    /**
     * No result is set here. The activity closes only after the user dismisses the error alert.
     */
    private fun updateShareFailed(msg : String) {
        hideLoadingDlg()
        showErrorAlert(msg, getString(R.string.share_post_fail)) {
            onBackPressed()
        }
    }


}
