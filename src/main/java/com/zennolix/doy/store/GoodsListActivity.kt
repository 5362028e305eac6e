/*
 * Shows the store's books in a three-column grid and reloads them when the screen is created and
 * on each swipe-to-refresh. ApiHelper.getStoreBooks delivers either a list, which goes to
 * GoodsListAdapter and sets isEmpty, or an error, which is shown in an alert. Tapping a cover
 * opens DayBookActivity for that book. binding must be inflated before loadStoreBooks runs,
 * because the isEmpty setter writes to it.
 */
package com.zennolix.doy.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.GridLayoutManager
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.databinding.ActivityGoodsListBinding
import com.zennolix.doy.home.daybook.DayBookActivity
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.getLocalizedMessage2
import com.zennolix.doy.utils.stopChangeAnimation

class GoodsListActivity : AnimatedBaseActivity() {
    companion object {
        val TAG = DoyUtils.makeTag(GoodsListActivity::class.java)
        fun startActivity(context: Context) {
            val intentGoodsList = Intent(context, GoodsListActivity::class.java)
            // If an instance of this screen is already in the task, the activities above it are
            // closed instead of a second copy being stacked.
            intentGoodsList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intentGoodsList)
        }
    }
    private lateinit var binding: ActivityGoodsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        loadStoreBooks()
    }

    private fun setupViews() {
        binding.toolbar.listener = object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        }
        binding.toolbar.showDone = false
        binding.toolbar.showLine = false
        with(binding.rvGoods) {
            stopChangeAnimation()
            val lm = GridLayoutManager(this@GoodsListActivity, 3).apply {
                isItemPrefetchEnabled = true
                // Twelve items are four full rows at three columns.
                initialPrefetchItemCount = 12
            }
            layoutManager = lm
            adapter = goodsListAdapter
        }
        binding.swipeToRefresh.setOnRefreshListener {
            loadStoreBooks()
            // The spinner is cleared as soon as the request is issued, not in its success or error
            // callback.
            binding.swipeToRefresh.isRefreshing = false
        }
    }

    private fun loadStoreBooks() {
        ApiHelper.getStoreBooks(this, true, { storeBooks ->
            goodsListAdapter.setData(storeBooks)
            // On error this is not touched, so the empty layout keeps its previous state.
            isEmpty = storeBooks.isEmpty()
        }, { error ->
            showErrorAlert(error.getLocalizedMessage2(), getString(R.string.get_book_list_fail), null)
        })
    }

    var isEmpty = false
        set(value) {
            field = value
            // A false value hides the empty layout but keeps its space in the layout, and a true
            // value shows it.
            binding.layoutEmpty.isInvisible = !value
        }

    /**
     * Built lazily on its first use in setupViews. Stable ids, taken from each book's id, let the
     * grid match item views across the full refresh that setData triggers.
     */
    private val goodsListAdapter: GoodsListAdapter by lazy {
        GoodsListAdapter(this) { book ->
            DayBookActivity.startActivity(this, book, true)
        }.apply {
            setHasStableIds(true)
        }
    }
}
