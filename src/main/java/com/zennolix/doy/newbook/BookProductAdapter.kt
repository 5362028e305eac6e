/*
 * Shows a list of ProductResp items in a RecyclerView, each row with the product name, a formatted
 * price and an image taken from the on or off URL depending on whether the row is selected.
 * Selection lives in each product's own isSelected flag: select() sets it from a page count after
 * loading, and a row tap toggles it, calls listener with the position and redraws every row.
 * addAll and clear do not notify the RecyclerView, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.zennolix.doy.newbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.network.response.ProductResp
import java.util.Locale

class BookProductAdapter(val context: Context, val listener: (Int) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<com.zennolix.doy.newbook.BookProductAdapter.ViewHolder>() {

    val products = ArrayList<ProductResp>()

    override fun getItemCount(): Int {
        return products.size
    }

    fun getItem(position: Int): ProductResp? {
        // Positions at or past the end of the list give null.
        return if (position < products.size) products[position]
        else null
    }

    fun clear() {
        products.clear()
    }

    /**
     * Replaces the current contents rather than appending to them.
     */
    fun addAll(products: List<ProductResp>) {
        this.products.clear()
        this.products.addAll(products)
    }

    /**
     * Marks the first product whose page equals pageCount and clears the flag on all the others,
     * so if page counts repeat only the first match is selected. For example, pages [24, 32, 32]
     * with pageCount 32 select index 1 only. If nothing matches, every product ends up unselected.
     */
    fun select(pageCount: Int) {
        var toSelect = true
        products.forEach {
            if (toSelect && it.page == pageCount) {
                it.isSelected = true
                toSelect = false
            } else {
                it.isSelected = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < products.size) {
            val product = products[position]
            holder.title.text = product.name ?:""
            // The price is turned into a Float and formatted with the unit_won_format string under
            // the default locale.
            holder.price.text = String.format(Locale.getDefault(), context.getString(R.string.unit_won_format), product.price.toFloat())
            val url = if (product.isSelected) product.onImageUrl else product.offImageUrl
            // When the chosen URL is null no load is started; otherwise img_blank shows while
            // loading and on failure.
            if (url != null) {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(holder.productThumbnail)
            }
            // Tapping the selected row deselects it, and tapping any other row clears all flags
            // before selecting it, so at most one product is selected after a tap. The listener
            // receives the position captured at bind time, and notifyDataSetChanged rebinds every
            // row so the images switch between their on and off URLs.
            holder.itemView.setOnClickListener {
                if (product.isSelected) product.isSelected = false
                else {
                    products.forEach { it.isSelected = false }
                    product.isSelected = true
                }
                listener(position)
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(view)  {
        val productThumbnail = view.findViewById<ImageView>(R.id.iv_product)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val price = view.findViewById<TextView>(R.id.tv_price)
    }
}
