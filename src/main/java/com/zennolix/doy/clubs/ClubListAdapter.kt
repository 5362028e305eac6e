/*
 * A RecyclerView adapter holds the user's club summaries. setItems replaces the list and redraws
 * every row, and getItemId reports each club's own id. Each bind shows the picture and name and
 * wires a tap to onClick.
 */
package com.zennolix.doy.clubs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.model.ClubSummary
import com.zennolix.doy.utils.avatar

/**
 * The user's clubs, each with its picture and name; a tap hands its position and club to onClick.
 * Item ids are the clubs' ids, so stable ids hold across setItems.
 */
class ClubListAdapter(private val context: Context, private val onClick: (Int, ClubSummary) -> Unit)
    : RecyclerView.Adapter<ClubListAdapter.ViewHolder>() {

    private var clubs: List<ClubSummary> = emptyList()

    /**
     * The new list replaces the old one whole, without diffing, so every visible row is rebound.
     */
    fun setItems(items: List<ClubSummary>) {
        clubs = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = clubs.size

    /**
     * Uses the club id from the current list, so an id follows its club when positions shift.
     */
    override fun getItemId(position: Int): Long = clubs[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_club, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val club = clubs[position]
        holder.avatar.avatar(context, club.avatarUrl)
        holder.name.text = club.name
        // The position is read at tap time, not bind time, so it reflects later moves. It is
        // RecyclerView.NO_POSITION (-1) if the row has already left the adapter.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, club) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val name: TextView = view.findViewById(R.id.tv_name)
    }
}
