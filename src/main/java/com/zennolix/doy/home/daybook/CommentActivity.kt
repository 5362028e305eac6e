/*
 * Shows the comments for one book in a list, loaded through ApiHelper with the book id passed in
 * the launching intent. The adapter calls back into deleteBookComment when a row's delete button
 * is tapped, and the write dialog calls commentAdded. Both paths update the shown count and set
 * hasChanged. On finish the flag goes back as the activity result, which the caller reads with
 * commentsHasChanged.
 */
package com.zennolix.doy.home.daybook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.home.WriteCommentDialog
import com.zennolix.doy.home.WriteCommentDialogListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.StoreComment
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import kotlinx.android.synthetic.main.activity_comment.*

class CommentActivity : BaseActivity(), WriteCommentDialogListener {

    // Gives the write dialog the id of the book this screen was opened for.
    override fun getCommentTargetBookId(): Long    { return bookId }

    companion object {
        val TAG = DoyUtils.makeTag(CommentActivity::class.java)

        private const val EXTRA_BOOK_ID = "extra_book_id"
        private const val EXTRA_COMMENTS_CHANGED = "extra_comments_changed"

        /**
         * Launches the screen for a result; since finish always sets RESULT_OK, callers learn
         * about edits only through commentsHasChanged.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, bookId: Long, requestCode: Int) {
            val intent = Intent(activity, CommentActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Returns false when the intent is null or lacks the flag.
         */
        @JvmStatic
        fun commentsHasChanged(intent: Intent?): Boolean
            = intent?.getBooleanExtra(EXTRA_COMMENTS_CHANGED, false) ?: false
    }

    // Stays 0 if the launching intent carried no book id.
    var bookId: Long = 0
    // Set once a comment is added or deleted; finish returns it to the caller.
    var hasChanged = false

    // The setter rewrites the title on every assignment, so it may only be set after
    // setContentView; for example, 4 shows the counted title and 0 the plain one.
    private var commentCount: Int = 0
        set(value) {
            field = value
            if (field > 0) {
                tv_comments_title.text = getString(R.string.book_comments_n, value)
            } else {
                tv_comments_title.text = getString(R.string.book_comments)
            }
        }

    // Built on first use in setupViews; maxDisplayCount 0 means the adapter shows every comment.
    private val adapter: CommentAdapter by lazy {
        CommentAdapter(
            context = this,
            accountId = AccountManager.getAccountId(this),
            maxDisplayCount = 0,
            listener = object : CommentAdapterListener {
                override fun deleteItem(pos: Int, comment: StoreComment) {
                    deleteBookComment(pos, comment)
                }
            })
    }

    //==============================================================================================
    // Lifecycle methods
    //==============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        // bookId must be read before loadBookComments, which sends it with the request.
        handleIntent()
        setupViews()
        loadBookComments()
    }

    override fun finish() {
        // Setting the result here means closing through the close button or back still returns the
        // flag.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(EXTRA_COMMENTS_CHANGED, hasChanged))
        super.finish()
    }

    //==============================================================================================
    // Helper methods
    //==============================================================================================

    private fun handleIntent() {
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)
    }

    private fun setupViews() {
        btn_close.setOnClickListener { onBackPressed() }
        val itemAnimator = rv_comments.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations stops rows from cross-fading when an item is rebound.
            itemAnimator.supportsChangeAnimations = false
        }
        rv_comments.adapter = adapter
        // One column makes the grid a single vertical list.
        val manager = GridLayoutManager(this, 1)
        manager.isItemPrefetchEnabled = true
        manager.initialPrefetchItemCount = 9
        rv_comments.layoutManager = manager
        btn_write_comment.setOnClickListener {
            WriteCommentDialog.startDialog(supportFragmentManager)
        }
    }

    private fun loadBookComments() {
        // On success it replaces the whole list, takes the count from the full fetched list, and
        // enables the write button.
        ApiHelper.getStoreComments(this, bookId, true,
            onGetList = { comments ->
                adapter.setData(comments)
                commentCount = comments.size
                btn_write_comment.isEnabled = true
            },
            onGetError = {
                showErrorAlert(it.localizedMessage, getString(R.string.get_book_comments_failed), null)
            })
    }

    // Does nothing unless the stored account id is above 0, matching the adapter, which shows
    // delete buttons only on the user's own comments.
    internal fun deleteBookComment(pos: Int, comment: StoreComment) {
        val accountId = AccountManager.getAccountId(this)
        if (accountId > 0L) {
            showAlert(getString(R.string.delete_confirm),
                getString(R.string.delete_book_comment),
                getString(R.string.common_btn_delete),
                true,
                {
                    // After removal the count uses totalItemCount, the full list size, not the
                    // possibly capped row count.
                    ApiHelper.deleteStoreComment(this, comment.id, accountId, true,
                        onSuccess = {
                            adapter.removeComment(pos, comment)
                            commentCount = adapter.totalItemCount
                            if (!hasChanged) hasChanged = true
                        },
                        onGetError = {
                            showErrorAlert(it.localizedMessage,
                                getString(R.string.delete_book_comments_failed), null)
                        })
                },
                null)
        }
    }

    //==============================================================================================
    // WriteCommentDialogListener methods
    //==============================================================================================

    override fun commentAdded() {
        // Reloads the full list instead of inserting locally, so the new comment takes its place
        // in the adapter's id sort and the count is recomputed.
        loadBookComments()
        this.hasChanged = true
    }

}
