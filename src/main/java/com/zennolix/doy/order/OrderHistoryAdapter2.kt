/*
 * Fills each order-history row with the cover, date, title, page and quantity, shipping and
 * payment methods, paid amount and status, plus up to three buttons whose taps go to the optional
 * listener. The host assigns orders, and the setter redraws every row; getItemCount and bind read
 * that same list. bind overrides the base adapter's hook and runs on recycled holders, so it sets
 * visibility and click handlers on every call to avoid leaving a previous row's state behind.
 */
package com.zennolix.doy.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.model2.DeliveryMethod2
import com.zennolix.doy.model2.OrderBookInfo
import com.zennolix.doy.model2.OrderStatus2
import com.zennolix.doy.store.SmoothRecyclerViewAdapter
import com.zennolix.doy.utils.coverImage
import java.util.Locale

class OrderHistoryAdapter2(context: Context, val listener: OrderHistoryAdapter2Listener?) : SmoothRecyclerViewAdapter<OrderHistoryAdapter2.ViewHolder>(context) {
    /**
     * Looks up every row view once per holder, so bind never repeats the findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: AppCompatImageView = itemView.findViewById(R.id.iv_book_cover)
        val date: AppCompatTextView = itemView.findViewById(R.id.tv_order_date)
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_book_title)
        val pageAndQuantity: AppCompatTextView = itemView.findViewById(R.id.tv_page_and_quantity)
        val shipmentAndPayment: AppCompatTextView = itemView.findViewById(R.id.tv_shipment_and_payment)
        val paidAmount: AppCompatTextView = itemView.findViewById(R.id.tv_paid_amount)
        val orderStatus: AppCompatTextView = itemView.findViewById(R.id.tv_order_status)
        val printInfoButton: AppCompatButton = itemView.findViewById(R.id.btn_print_info)
        val shipToButton: AppCompatButton = itemView.findViewById(R.id.btn_ship_to)
        val trackButton: AppCompatButton = itemView.findViewById(R.id.btn_track_package)
    }

    /**
     * Null means no data, which gives a count of zero; any assignment, even of the same list,
     * redraws the whole list.
     */
    var orders: List<OrderBookInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_history2, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orders?.size ?: 0
    }

    override fun bind(holder: ViewHolder, position: Int) {
        // This is null only when orders is null; the row is then blanked and all three buttons are
        // hidden.
        val order = orders?.get(position)
        if (order == null) {
            holder.cover.setImageResource(R.drawable.img_blank)
            holder.date.text = null
            holder.date.text = null
            holder.pageAndQuantity.text = null
            holder.shipmentAndPayment.text = null
            holder.paidAmount.text = null
            holder.orderStatus.text = null
            holder.printInfoButton.visibility = View.GONE
            holder.shipToButton.visibility = View.GONE
            holder.trackButton.visibility = View.GONE
            return
        }

        holder.cover.coverImage(context, order.frontCoverThumbnailUrl)
        holder.date.text = order.orderDate.trim()
        // A null title shows as empty text.
        holder.title.text = order.title?.trim() ?: ""
        holder.pageAndQuantity.text = context.getString(R.string.unit_book_page_and_quantity, order.totalPageNumber, order.quantity)
        holder.shipmentAndPayment.text = "${order.shippingMethod} | ${order.payMethod}"
        // The amount is formatted with the pattern from the resource string, using the default
        // locale.
        holder.paidAmount.text = String.format(Locale.getDefault(), context.getString(R.string.unit_won_format), order.paidAmount)
        holder.orderStatus.text = order.orderStatus
        holder.printInfoButton.apply {
            setVisibility(View.VISIBLE)
            // Each bind replaces the click handler, so the handler always captures the order
            // currently shown in this row.
            setOnClickListener {
                listener?.showPrintInfo(order.productSummary)
            }
        }
        holder.shipToButton.apply {
            // An empty recipientSummary hides the ship-to button.
            setVisibility(if (order.recipientSummary.isNotEmpty()) View.VISIBLE else View.GONE)
            setOnClickListener {
                listener?.showShippingInof(order.recipientSummary)
            }
        }
        val isParcel = order.orderListItem.deliveryMethod == DeliveryMethod2.PARCEL
        holder.trackButton.apply {
            // The button is shown only for SHIPPED, DELIVERED or COMPLETED, whatever the delivery
            // method; the tracking URL is passed on even when it is null.
            setVisibility(
                when (order.status) {
                    OrderStatus2.SHIPPED, OrderStatus2.DELIVERED, OrderStatus2.COMPLETED -> View.VISIBLE
                    else -> View.GONE
                }
            )
            setOnClickListener {
                listener?.trackPackage(order.orderListItem.trackingUrl)
            }
        }
    }
}
