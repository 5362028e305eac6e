/*
 * Shows a list of StoreBook entries as tiles with title, cover and price, and passes the tapped
 * book to the listener. Callers replace the whole list through setData, and each holder's views
 * come from the generated item binding.
 */
package com.zennolix.doy.home.selfpublishing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.databinding.ItemHomeGoodsBinding
import com.zennolix.doy.model2.StoreBook
import com.zennolix.doy.store.SmoothRecyclerViewAdapter
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.coverImage

class HomeGoodsAdapter(context: Context, val listener: (book: StoreBook) -> Unit) : SmoothRecyclerViewAdapter<HomeGoodsAdapter.ViewHolder>(context) {
    private lateinit var binding: ItemHomeGoodsBinding
    /**
     * Backing list read by bind, getItemId and getItemCount; setData replaces its contents.
     */
    val items = ArrayList<StoreBook>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemHomeGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun bind(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.cover.coverImage(context, item.frontCoverThumbnailUrl)
        holder.price.text = item.getBookPriceString(context)

        // Only the cover reacts to taps. The lambda captures this position's item, so a rebound
        // holder reports its new book.
        holder.cover.setOnClickListener {
            listener.invoke(item)
        }
    }

    /**
     * Uses the book's own id as the row id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null argument leaves the list empty. The whole data set is then reported as changed, so
     * every row is redrawn.
     */
    fun setData(storeBooks: List<StoreBook>?) {
        items.clear()
        storeBooks?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    class ViewHolder(binding: ItemHomeGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        val cover = binding.ivBookCover
        val title = binding.tvBookTitle
        val price = binding.tvBookPrice
    }

    companion object {
        val TAG = DoyUtils.makeTag(HomeGoodsAdapter::class.java)
    }
}
