/*
 * Shows a swipeable pager of the shared posts of one book, opened with the book id, a starting
 * index and the post list carried in the launching intent. onCreate reads those extras, wires both
 * toolbars and the pager, then fetches the book's members and only after that hands the posts to
 * the adapter and jumps to the starting page. currentPosition is shared state: it is seeded from
 * the intent, then updated by page selection, and read by the chat button and the bottom toolbar.
 * A local broadcast carrying a changed post refreshes its page, and tapping a page fades both
 * toolbars in or out.
 */
package com.zennolix.doy.library.sharedposts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.databinding.ActivitySharedPostDetailBinding
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.SharedPostListItem2
import com.zennolix.doy.utils.ApiHelper
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator

class SharedPostDetailActivity : AnimatedBaseActivity() {

    companion object {
        private const val TAG = "SharedPostDetailAct"

        private const val EXTRA_BOOK_ID = "book_id"
        private const val EXTRA_SHARED_POSTS = "shared_posts"
        private const val EXTRA_CURRENT_POSITION = "current_position"

        /**
         * Packs the three extras under the same keys that readIntent reads back.
         */
        fun startActivity(
            context: Context,
            bookId: Long,
            position: Int,
            posts: ArrayList<SharedPostListItem2>
        ) {
            val intent = Intent(context, SharedPostDetailActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_CURRENT_POSITION, position)
            intent.putExtra(EXTRA_SHARED_POSTS, posts)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivitySharedPostDetailBinding

    private var bookId: Long = 0
    /**
     * -1 means no page; every reader checks it against -1 and the adapter's item count before
     * indexing.
     */
    private var currentPosition: Int = -1
    /**
     * Filled by loadBookMembers, then passed to the chat screen and searched for the post author's
     * profile.
     */
    private var members: ArrayList<DoyProfile> = arrayListOf()

    /**
     * Lazy because it needs binding.vpPosts, which exists only after onCreate inflates the
     * binding; page taps toggle the toolbars and item updates refresh the bottom toolbar.
     */
    private val pagerAdapter: SharedPostDetailAdapter by lazy {
        SharedPostDetailAdapter(
            this,
            binding.vpPosts,
            object : SharedPostDetailAdapterListener {
                override fun itemClicked(position: Int) {
                    toggleToolbarVisibility()
                }

                override fun itemUpdated(position: Int) {
                    updateToolbarBottom(position)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySharedPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before loadBookMembers, which checks the bookId set here.
        val posts = readIntent()

        setupViews()

        // Posts are shown only after members arrive, so the first bottom-toolbar update can find
        // the author's profile.
        loadBookMembers {
            loadCompleted(posts)
        }

        registerBroadcastReceiver()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the receiver stops when the screen is
        // destroyed.
        unregisterBroadcastReceiver()

        super.onDestroy()
    }

    private fun setupViews() {
        binding.toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        })
        binding.toolbar.setShowDone(false)

        binding.toolbarBottom.listener = object : ToolbarSharePostBottomListener {
            override fun onChat() {
                // Bounds check matters while members are still loading: the adapter has no items
                // yet, so a tap on chat does nothing.
                if (currentPosition > -1 && currentPosition < pagerAdapter.items.size) {
                    with(pagerAdapter.items[currentPosition] as SharedPostListItem2) {
                        PostChatActivity.startActivity(
                            this@SharedPostDetailActivity,
                            bookId,
                            postId,
                            uid,
                            members
                        )
                    }
                }
            }
        }

        binding.vpPosts.adapter = pagerAdapter
        binding.vpPosts.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps currentPosition in step with the visible page for the chat button.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateToolbarBottom(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun readIntent(): List<SharedPostListItem2>? {
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)
        // A missing extra defaults to 0, so the first page is chosen.
        currentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0)
        val posts = intent.getParcelableArrayListExtra<SharedPostListItem2>(EXTRA_SHARED_POSTS)

        return posts
    }

    private fun registerBroadcastReceiver() {
        // The action string here must match the one the sender broadcasts with.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver, IntentFilter("SharedPostChangedData"))
    }

    private fun unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // An intent without the item extra changes nothing, but it is still logged.
            val item = intent?.getParcelableExtra<SharedPostListItem2>("sharedPostListItem")
            if (item != null) {
                pagerAdapter.updateItem(item)
            }

            Log.d(TAG, "공유글 변경 브로드캐스트 메시지를 받았다!!! item=$item")
        }
    }

    private fun loadBookMembers(success: () -> Unit) {
        val accountId = AccountManager.getAccountId(this)
        // With an account id or book id below 1 this returns without calling success, so
        // loadCompleted never runs and the pager stays empty.
        if (accountId < 1 || bookId < 1L) return

        ApiHelper.getBookMembers(
            this,
            accountId,
            bookId,
            true,
            {
                // Clearing first makes a repeated load replace the list instead of appending
                // duplicates.
                members.clear()
                members.addAll(it)
                success()
            },
            {
                // On failure success is not called, so the posts are never handed to the adapter.
                showErrorAlert(
                    it.localizedMessage,
                    getString(R.string.get_book_members_fail),
                    null
                )
            })
    }

    private fun loadCompleted(posts: List<SharedPostListItem2>?) {
        pagerAdapter.setData(posts)

        // An out-of-range index skips the jump: currentPosition 3 with 2 posts leaves the pager on
        // its first page and the bottom toolbar unfilled.
        if (posts != null && currentPosition > -1 && currentPosition < posts.size) {
            // false jumps straight to the page without a scroll animation.
            binding.vpPosts.setCurrentItem(currentPosition, false)

            updateToolbarBottom(currentPosition)
        }
    }

    fun toggleToolbarVisibility() {
        // Current visibility picks the direction: hiding fades both bars out over 600 ms while
        // sliding the top one up and the bottom one down by their own heights.
        if (binding.toolbar.visibility == View.VISIBLE) {
            ViewAnimator.animate(binding.toolbar)
                .duration(600)
                .alpha(1f, 0f)
                .translationY(0f, -binding.toolbar.height.toFloat())
                .onStop(object : AnimationListener.Stop {
                    override fun onStop() {
                        // INVISIBLE rather than GONE keeps the bar's height, which the show branch
                        // uses as its slide distance.
                        binding.toolbar.visibility = View.INVISIBLE
                    }
                })
                .start()

            ViewAnimator.animate(binding.toolbarBottom)
                .duration(600)
                .alpha(1f, 0f)
                .translationY(0f, binding.toolbarBottom.height.toFloat())
                .onStop(object : AnimationListener.Stop {
                    override fun onStop() {
                        binding.toolbarBottom.visibility = View.INVISIBLE
                    }
                })
                .start()
        } else {
            // Showing plays the hide motion in reverse, from the off-screen offset back to 0.
            ViewAnimator.animate(binding.toolbar)
                .duration(600)
                .alpha(0f, 1f)
                .translationY(-binding.toolbar.height.toFloat(), 0f)
                .onStart(object : AnimationListener.Start {
                    override fun onStart() {
                        // Made visible at the start so the fade-in is actually drawn.
                        binding.toolbar.visibility = View.VISIBLE
                    }
                })
                .start()

            ViewAnimator.animate(binding.toolbarBottom)
                .duration(600)
                .alpha(0f, 1f)
                .translationY(binding.toolbarBottom.height.toFloat(), 0f)
                .onStart(object : AnimationListener.Start {
                    override fun onStart() {
                        binding.toolbarBottom.visibility = View.VISIBLE
                    }
                })
                .start()
        }
    }

    /**
     * Called on page selection, on adapter item updates and once after loading.
     */
    fun updateToolbarBottom(position: Int) {
        if (position > -1 && position < pagerAdapter.items.size) {
            with(pagerAdapter.items[position] as SharedPostListItem2) {
                // The author is compared with the signed-in user's uid.
                val isMyPost = (uid == AccountManager.uid)

                // An author who is no longer a member, e.g. one who left the book, shows no name.
                binding.toolbarBottom.member = members.firstOrNull { it.uid == uid }
                // The unread mark appears only on the user's own post whose last chat exists and
                // has read exactly false; a null read flag counts as not unread.
                binding.toolbarBottom.hasUnreadChat = isMyPost && lastChat != null && lastChat?.read == false
            }
        }
    }

}
