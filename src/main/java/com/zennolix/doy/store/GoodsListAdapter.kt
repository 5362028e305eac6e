/*
 * Binds a list of StoreBook into grid cells showing title, cover thumbnail and price, and passes a
 * tapped book to the listener. setData replaces the whole list and redraws everything. Item ids
 * are the book ids. The fade-in on first display comes from SmoothRecyclerViewAdapter.
 */
package com.zennolix.doy.store

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.databinding.ItemGoodsBinding
import com.zennolix.doy.model2.StoreBook
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.coverImage

class GoodsListAdapter(
    context: Context,
    val listener: (StoreBook) -> Unit
) : SmoothRecyclerViewAdapter<GoodsListAdapter.ViewHolder>(context) {

    companion object {
        val TAG = DoyUtils.makeTag(GoodsListAdapter::class.java)
    }

    /**
     * This field is overwritten by every onCreateViewHolder call, so it only refers to the most
     * recently inflated cell. Each holder keeps its own view references.
     */
    private lateinit var binding: ItemGoodsBinding

    override fun bind(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.title.text = item.title
        holder.cover.coverImage(context, item.frontCoverThumbnailUrl)
        holder.price.text = item.getBookPriceString(context)

        // The click listener is set again on every bind, so a recycled cell reports the book it
        // currently shows.
        holder.cover.setOnClickListener {
            listener.invoke(item)
        }
    }

    /**
     * The activity enables stable ids, so each book id in the list has to be distinct.
     */
    override fun getItemId(position: Int) = items[position].id

    override fun getItemCount() = items.size

    fun setData(storeBooks: List<StoreBook>?) {
        items.clear()
        // A null list leaves the adapter empty.
        storeBooks?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    val items = ArrayList<StoreBook>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(binding: ItemGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        val cover: AppCompatImageView = binding.ivBookCover
        val title: AppCompatTextView = binding.tvBookTitle
        val price: AppCompatTextView = binding.tvBookPrice
    }
}
