/*
 * Shows a book's members as rows with avatar, name, email, an editing-role button and a kick-out
 * button. setData replaces the whole list and redraws it. bind fills each row from items and sends
 * button clicks to listener with that row's profile. isOwner decides whether the role and kick-out
 * buttons show. isWorkingNow is fixed at construction and decides whether kick-out is enabled.
 */
package com.zennolix.doy.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zennolix.doy.R
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.store.SmoothRecyclerViewAdapter
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.avatar
import com.support.nam.widget.NCircleImageView

class BookMemberAdapter(
        context: Context,
        val isOwner: Boolean,
        private val isWorkingNow: Boolean,
        val listener: BookMemberAdapterListener?
):
        SmoothRecyclerViewAdapter<BookMemberAdapter.ViewHolder>(context) {
    companion object {
        val TAG = DoyUtils.makeTag(BookMemberAdapter::class.java)
    }

    /**
     * Backing list read by getItemCount, getItemId and bind; setData replaces it, and changing it
     * directly needs a notify call before rows redraw.
     */
    val items = ArrayList<DoyProfile>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Uses the member's userId as the row id, so two profiles with the same userId share an id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].userId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_book_member, parent, false)

        return ViewHolder(view)
    }

    override fun bind(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.avatar.avatar(context, item.avatar)
        holder.nickname.text = item.name
        holder.email.text = item.email

        // Only owners see the role button: AUTHOR shows a gray "+" before the label and EDITOR a
        // blue "✓". A null or any other role hides it, as does not being owner.
        if (isOwner) {
            when (item.roleType) {
                null -> holder.editingRole.visibility = View.INVISIBLE
                BookRoleType2.AUTHOR -> {
                    holder.editingRole.text = "+" + context.getString(R.string.editing_role)
                    holder.editingRole.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
                    holder.editingRole.visibility = View.VISIBLE
                }
                BookRoleType2.EDITOR -> {
                    holder.editingRole.text = "✓" + context.getString(R.string.editing_role)
                    holder.editingRole.setTextColor(ContextCompat.getColor(context, R.color.main_blue))
                    holder.editingRole.visibility = View.VISIBLE
                }
                else -> holder.editingRole.visibility = View.INVISIBLE
            }
        } else {
            holder.editingRole.visibility = View.INVISIBLE
        }

        // Set again on every bind, so a recycled row reports the profile it shows now, not the one
        // it held before.
        holder.editingRole.setOnClickListener {
            listener?.toggleEditingRole(item)
        }

        // Neu dang la owner
        holder.kickOut.visibility = if (isOwner) { View.VISIBLE } else { View.INVISIBLE }
        // Enabled only while isWorkingNow, which is fixed at construction; changing it means
        // building a new adapter.
        holder.kickOut.isEnabled = isWorkingNow
        holder.kickOut.setOnClickListener {
            listener?.kickOut(item)
        }
    }

    /**
     * Clears first, so null leaves an empty list; notifyDataSetChanged redraws every row, not only
     * changed ones.
     */
    fun setData(members: List<DoyProfile>?) {
        items.clear()
        members?.let { items.addAll(it) }

        notifyDataSetChanged()
    }

    /**
     * Looks up the row's child views once so bind can reuse them; each id must exist in
     * item_book_member, or assigning the null lookup to these non-null fields throws.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: NCircleImageView = view.findViewById(R.id.iv_avatar)
        val nickname: AppCompatTextView = view.findViewById(R.id.tv_nickname)
        val email: AppCompatTextView = view.findViewById(R.id.tv_email)
        val kickOut: AppCompatButton = view.findViewById(R.id.btn_kick_out)
        val editingRole: AppCompatButton = view.findViewById(R.id.btn_editing_role)
    }
}
