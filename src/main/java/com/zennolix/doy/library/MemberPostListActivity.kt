/*
 * Fetches the book's members through ApiHelper and, only once that succeeds, the shared posts from
 * DoyDatabaseManager, then pairs them into one MemberPost per member. Loading runs from onResume,
 * which also covers the first start after onCreate, and from pull to refresh. Either failure shows
 * an alert and leaves the list as it was.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.databinding.ActivityMemberPostListBinding
import com.zennolix.doy.library.member.SharedPostListActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.MemberPost
import com.zennolix.doy.utils.ApiHelper

/**
 * The posts each member of a shared book has shared to it, one row per member; a row with posts
 * opens that member's shared posts.
 */
class MemberPostListActivity : AnimatedBaseActivity() {
    companion object {
        private const val EXTRA_BOOK_ID = "book_id"
        private const val EXTRA_IS_WORKING = "is_working"

        fun startActivity(activity: Activity, bookId: Long, isWorking: Boolean) {
            val intent = Intent(activity, MemberPostListActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_IS_WORKING, isWorking)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMemberPostListBinding
    private var bookId = 0L
    private var isWorking = false

    private val memberPostAdapter by lazy {
        // A row tap opens that member's shared posts with request code 0. No result is read back;
        // onResume reloads when this screen returns.
        MemberPostAdapter(this) { _, memberPost ->
            SharedPostListActivity.startActivityForResult(this, bookId, isWorking, memberPost.uid, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberPostListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)
        isWorking = intent.getBooleanExtra(EXTRA_IS_WORKING, false)

        binding.toolbar.setTitle(getString(R.string.member_posts))
        binding.toolbar.setShowDone(false)
        binding.toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        })
        binding.rvMemberPosts.layoutManager = LinearLayoutManager(this)
        binding.rvMemberPosts.adapter = memberPostAdapter
        binding.swipeToRefresh.setOnRefreshListener {
            // The spinner is stopped at once rather than when loading ends, so the reload runs
            // without it.
            binding.swipeToRefresh.isRefreshing = false
            loadMemberPosts()
        }
    }

    override fun onResume() {
        super.onResume()
        // the owner may have changed the order or a member shared more since
        loadMemberPosts()
    }

    private fun loadMemberPosts() {
        ApiHelper.getBookMembers(this, AccountManager.getAccountId(this), bookId, true, { members ->
            DoyDatabaseManager.getInstance().getSharedPosts(bookId) { error, posts ->
                if (error != null) {
                    showErrorAlert(getString(R.string.error_get_sharedposts, error.message), null)
                    return@getSharedPosts
                }
                // Rows keep the members' order, and each gets the posts whose uid equals its own.
                // A null post list gives every member an empty one, and a post matching no member
                // is not shown. For example, posts by A, A, B with members A, B, C give rows of 2,
                // 1 and 0 posts.
                memberPostAdapter.set(members.map { member ->
                    MemberPost(member.uid, member.name, member.avatar, member.roleType,
                        posts?.filter { it.uid == member.uid } ?: emptyList())
                })
            }
        }, { showErrorAlert(it.localizedMessage, getString(R.string.get_book_members_fail), null) })
    }
}
