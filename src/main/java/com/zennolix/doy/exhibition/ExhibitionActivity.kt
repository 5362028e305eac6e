/*
 * Shows the books of one event in a three-column grid, with the event's content as the toolbar
 * title. The event arrives as a Parcelable extra set by startActivity. onCreate inflates the
 * binding, reads the event, wires the toolbar and grid, then requests the book list through
 * ApiHelper. Results fill the adapter and toggle the empty view, and tapping a book opens
 * DayBookActivity.
 */
package com.zennolix.doy.exhibition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.databinding.ActivityExhibitionBinding
import com.zennolix.doy.home.daybook.DayBookActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.DoyEvent
import com.zennolix.doy.store.GoodsListAdapter
import com.zennolix.doy.utils.ApiHelper

class ExhibitionActivity : BaseActivity() {

    private lateinit var binding: ActivityExhibitionBinding

    /**
     * The setter mirrors the event into the toolbar title and uses an empty title when the event
     * is null.
     */
    private var event: DoyEvent? = null
        set(value) {
            field = value
            binding.toolbar.title = value?.content ?: ""
        }

    /**
     * INVISIBLE rather than GONE keeps the empty view's space in the layout. The initial false
     * does not run the setter, so until a list arrives the view keeps its layout-defined
     * visibility.
     */
    var isEmpty: Boolean = false
        set(value) {
            field = value
            binding.layoutEmpty.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExhibitionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: handleIntent assigns event, and its setter writes to the binding inflated
        // above.
        handleIntent()
        setupViews()
        loadBooks()
    }

    private fun handleIntent() {
        val event: DoyEvent? = intent.getParcelableExtra(EXTRA_EVENT)
        this.event = event
    }

    private fun setupViews() {
        binding.toolbar.apply {

            listener = object : ToolbarBackDoneListener {
                override fun onBack() { this@ExhibitionActivity.onBackPressed() }
            }

            isShowDone = false
            isShowLine = true
        }

        binding.rvGoods.apply {
            val gridLayoutManager = GridLayoutManager(
                this@ExhibitionActivity,
                3,
                RecyclerView.VERTICAL,
                false
            )
            gridLayoutManager.isItemPrefetchEnabled = true
            // Twelve items make four full rows of the three-column grid.
            gridLayoutManager.initialPrefetchItemCount = 12
            layoutManager = gridLayoutManager
            adapter = goodsAdapter
        }
    }

    private fun loadBooks() {
        val accountId = AccountManager.getAccountId(this)
        val eventId: Long = this.event?.id ?: 0
        // A missing event gives eventId 0, so the request is skipped and the screen stays as laid
        // out, with no error shown.
        if(accountId < 1 || eventId < 1) return
        ApiHelper.getEventBooks(
            activity = this,
            eventId = eventId,
            accountId = accountId,
            isShowLoading = true,
            onGetList = { bookList ->
                goodsAdapter.setData(bookList)
                this@ExhibitionActivity.isEmpty = bookList.isEmpty()
            },
            onGetError = {
                showErrorAlert(
                    it.localizedMessage,
                    getString(R.string.get_book_list_fail),
                    null
                )
            }
        )
    }

    /**
     * Created on first access in setupViews; each tapped item opens DayBookActivity with false as
     * its last argument.
     */
    private val goodsAdapter: GoodsListAdapter by lazy {
        GoodsListAdapter(this) {
            DayBookActivity.startActivity(this@ExhibitionActivity, it, false)
        }.apply {
            hasStableIds()
        }
    }

    companion object {
        private const val TAG: String = "ExhibitionActivity"
        private const val EXTRA_EVENT = "extra_event"
        /**
         * The event is stored under EXTRA_EVENT, the same key that handleIntent reads back.
         */
        fun startActivity(context: Context, event: DoyEvent) {
            val intent = Intent(context, ExhibitionActivity::class.java)
            intent.putExtra(EXTRA_EVENT, event)
            context.startActivity(intent)
        }
    }

}
