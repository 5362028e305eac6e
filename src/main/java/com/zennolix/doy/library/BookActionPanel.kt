/*
 * Shows a panel of book actions whose visibility follows the assigned book and the viewer's
 * profile, and forwards each button tap to an optional listener. Assigning bookDetail first hides
 * every button, then shows only the ones that fit ownership, the book's working or order state,
 * and its sharing. Assigning me can also reveal the edit button for an editor on a working book.
 * Because bookDetail's setter hides that button again, me must be set after bookDetail for the
 * editor case to stay visible.
 */
package com.zennolix.doy.library

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.OrderStatus2

class BookActionPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    var listener: BookActionPanelListener? = null
    /**
     * This setter can only reveal the edit button, never hide it. It does so only when the book is
     * working and the role is EDITOR, and it changes nothing while bookDetail is null.
     */
    var me: DoyProfile? = null
        set(value) {
            field = value
            if (bookDetail?.isWorking() == true && me?.roleType == BookRoleType2.EDITOR) {
                findViewById<AppCompatButton>(R.id.btn_edit_book)?.visibility = View.VISIBLE
            }
        }
    var bookDetail: BookDetail? = null
        set(value) {
            field = value
            // Resets every button first, so a reused panel never keeps actions from the previous
            // book. A null value leaves all of them hidden.
            findViewById<AppCompatButton>(R.id.btn_edit_book)?.visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btn_complete_book)?.visibility = View.GONE

            findViewById<AppCompatButton>(R.id.btn_order_book)?.visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btn_track_package)?.visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btn_cancel_order)?.visibility = View.GONE

            findViewById<AppCompatButton>(R.id.btn_share_posts)?.visibility = View.GONE

            value?.let {
                // Only owners get these actions; everyone else sees at most the share button.
                when (it.isOwner(AccountManager.getAccountId(context))) {
                    true -> {
                        when {
                            // The branches are checked in order and only the first match applies:
                            // a working book gets edit and complete, a book in an order gets
                            // tracking or cancelling, and a write-completed or made book can be
                            // ordered.
                            it.isWorking() -> {
                                findViewById<AppCompatButton>(R.id.btn_edit_book)?.visibility = View.VISIBLE
                                findViewById<AppCompatButton>(R.id.btn_complete_book)?.visibility = View.VISIBLE
                            }
                            it.isInOrder() -> {
                                when {
                                    // Shipped or delivered orders can be tracked. An order
                                    // awaiting deposit, or a paid one whose payment method allows
                                    // cancelling, can be cancelled. Any other order status shows
                                    // neither button.
                                    it.isOrderStatus(OrderStatus2.SHIPPED) || it.isOrderStatus(OrderStatus2.DELIVERED) ->
                                        findViewById<AppCompatButton>(R.id.btn_track_package)?.visibility = View.VISIBLE
                                    it.isOrderStatus(OrderStatus2.WAITDEPOSIT) ||
                                    (it.isOrderStatus(OrderStatus2.PAID) && it.isCancellablePayMethod()) ->
                                        findViewById<AppCompatButton>(R.id.btn_cancel_order)?.visibility =
                                                View.VISIBLE
                                }
                            }
                            it.status == BookStatus2.WRITECOMPLETED || it.status == BookStatus2.MADE ->
                                findViewById<AppCompatButton>(R.id.btn_order_book)?.visibility = View.VISIBLE
                        }
                    }
                    false -> {}
                }

                // Applies to owners and others alike, but only while the book is both working and
                // shared.
                findViewById<AppCompatButton>(R.id.btn_share_posts)?.visibility = when (it.isWorking() && it.isShared()) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

    /**
     * Inflates the layout into this view itself so the lookups below find the buttons. Each click
     * handler reads listener at tap time, so listener can be assigned later.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_book_action_panel, this, true)

        findViewById<AppCompatButton>(R.id.btn_edit_book).setOnClickListener {
            listener?.onEditBook()
        }
        findViewById<AppCompatButton>(R.id.btn_complete_book).setOnClickListener {
            listener?.onCompleteBook()
        }

        findViewById<AppCompatButton>(R.id.btn_order_book).setOnClickListener {
            listener?.onOrderBook()
        }
        findViewById<AppCompatButton>(R.id.btn_track_package).setOnClickListener {
            listener?.onTrackPackage()
        }
        findViewById<AppCompatButton>(R.id.btn_cancel_order).setOnClickListener {
            listener?.onCancelOrder()
        }

        findViewById<AppCompatButton>(R.id.btn_share_posts).setOnClickListener {
            listener?.onSharePosts()
        }
    }

}
