package com.zennolix.doy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.model.Inquiry

/**
 * The account's inquiries, one row each with its type and title; a tap on a row hands its inquiry
 * to onClick. Item ids are the inquiries' ids, so stable ids hold across setItems.
 */
class InquiryListAdapter(private val context: Context, private val onClick: (Inquiry) -> Unit)
    : RecyclerView.Adapter<InquiryListAdapter.ViewHolder>() {

    private var inquiries: List<Inquiry> = emptyList()

    fun setItems(items: List<Inquiry>) {
        // The list is held as given, not copied; after changing it, the caller must call setItems
        // again.
        inquiries = items
        // Every row is rebound, with no item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = inquiries.size

    /**
     * The id comes from the inquiry, so a row keeps its id when setItems reorders the list.
     */
    override fun getItemId(position: Int): Long = inquiries[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with false gives the row layout params without attaching it.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inquiry, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inquiry = inquiries[position]
        // An inquiry without an issue type shows a dash.
        holder.issueType.text = inquiry.issueType?.getDisplayName(context) ?: "-"
        holder.title.text = inquiry.title
        // The listener is set on every bind, so a recycled row hands over the inquiry bound last.
        holder.itemView.setOnClickListener { onClick(inquiry) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val issueType: TextView = view.findViewById(R.id.tv_issue_type)
        val title: TextView = view.findViewById(R.id.tv_title)
    }
}
