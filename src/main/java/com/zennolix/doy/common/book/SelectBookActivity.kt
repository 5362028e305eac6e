/*
 * The screen loads the current account's books through ApiHelper and lists them with a private
 * adapter. Tapping a row calls pick, which may ask for confirmation first, and select returns the
 * book's id as the result. The title and confirm message come from string resource ids in the
 * intent extras. Callers should start it through Launcher, which supplies every extra onCreate and
 * pick read.
 */
package com.zennolix.doy.common.book

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDone
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookListItem2
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.coverImage
import com.zennolix.doy.utils.getLocalizedMessage2

/**
 * Lists the user's books under the given title; a tap picks one, after the confirm message (with
 * the book's title) when confirm is set. Closes with RESULT_OK and the book's id in "param_book_id".
 */
class SelectBookActivity : AnimatedBaseActivity() {
    companion object {
        /**
         * Public, so the caller can read the chosen id from the result intent.
         */
        const val PARAM_BOOK_ID = "param_book_id"
        private const val EXTRA_CONFIRM = "extra_confirm"
        private const val EXTRA_CONFIRM_MSG = "extra_confirm_msg"
        private const val EXTRA_TITLE = "extra_title"

        @JvmField
        val launcher = Launcher()
    }

    class Launcher {
        /**
         * confirmMsg must be a format string that takes the book title as its one argument; title
         * is also used as the confirm alert's title.
         */
        fun launch(activity: Activity, confirm: Boolean, @StringRes confirmMsg: Int, @StringRes title: Int, requestCode: Int) {
            val intent = Intent(activity, SelectBookActivity::class.java)
                .putExtra(EXTRA_CONFIRM, confirm)
                .putExtra(EXTRA_CONFIRM_MSG, confirmMsg)
                .putExtra(EXTRA_TITLE, title)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_book)
        val toolbar = findViewById<ToolbarBackDone>(R.id.toolbar)
        toolbar.setTitle(toolbarTitle())
        // Done stays hidden, because a tap on a row completes the pick.
        toolbar.setShowDone(false)
        toolbar.setShowHelp(false)
        // Back goes through onBackPressed, which sets no result.
        toolbar.listener = ToolbarBackDoneListener { onBackPressed() }
        val books = findViewById<RecyclerView>(R.id.rv_books)
        books.layoutManager = LinearLayoutManager(this)
        // Loads every book of the current account with access type ALL.
        ApiHelper.getBooks(this, AccountManager.getAccountId(this), BookAccessType2.ALL, true, {
            // The adapter is set only when the load succeeds. Until then, and after a failed load,
            // the list shows no rows.
            books.adapter = BookAdapter(it)
            // The empty view shows only for a loaded list of zero books.
            findViewById<View>(R.id.tv_empty).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }, { showErrorAlert(it.getLocalizedMessage2(), getString(R.string.get_book_list_fail), null) })
    }

    private fun pick(book: BookListItem2) {
        // Without the extra, confirm defaults to false and a tap selects at once.
        if (intent.getBooleanExtra(EXTRA_CONFIRM, false)) {
            // The message is formatted with the title, so a message like "Share %s?" becomes
            // "Share Tales?". Only the alert's confirm callback calls select, so dismissing the
            // alert picks nothing.
            showAlert(getString(intent.getIntExtra(EXTRA_CONFIRM_MSG, 0), book.title), toolbarTitle(), null, false, { select(book) }, null)
        } else {
            select(book)
        }
    }

    /**
     * A missing title extra gives id 0, which getString cannot resolve.
     */
    private fun toolbarTitle(): String = getString(intent.getIntExtra(EXTRA_TITLE, 0))

    private fun select(book: BookListItem2) {
        // The result intent carries only the book id under PARAM_BOOK_ID.
        setResult(RESULT_OK, Intent().putExtra(PARAM_BOOK_ID, book.id))
        finish()
    }

    /**
     * An inner class, so rows can call pick and use the activity as the image context.
     */
    private inner class BookAdapter(private val items: List<BookListItem2>) : RecyclerView.Adapter<BookViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
            return BookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pick_book, parent, false))
        }

        override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
            val book = items[position]
            holder.cover.coverImage(this@SelectBookActivity, book.frontCoverThumbnailUrl)
            holder.title.text = book.title
            // Reset on each bind so a recycled row picks its current book.
            holder.itemView.setOnClickListener { pick(book) }
        }
    }

    private class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: AppCompatImageView = view.findViewById(R.id.iv_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
    }
}
