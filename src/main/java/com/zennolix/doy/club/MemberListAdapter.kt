/*
 * A RecyclerView adapter shows club members and takes the master flag and the member list together
 * through setMembers, which redraws every row. Each bind sets both action buttons' visibility from
 * that flag. It points their clicks at the member bound at that position, so taps reach the
 * MemberActionHandler with the right member.
 */
package com.zennolix.doy.club

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.model.ClubMember
import com.zennolix.doy.utils.avatar

/**
 * The club's other members, each with its picture, nickname and role. A master sees the buttons to
 * hand the club over to a member and to remove it; taps go to the handler.
 */
class MemberListAdapter(private val context: Context, private val handler: MemberActionHandler)
    : RecyclerView.Adapter<MemberListAdapter.ViewHolder>() {

    private var isMaster = false
    private var members: List<ClubMember> = emptyList()

    /**
     * Both values are stored before notifyDataSetChanged, so every rebind sees a matching flag and
     * list.
     */
    fun setMembers(isMaster: Boolean, members: List<ClubMember>) {
        this.isMaster = isMaster
        this.members = members
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_club_member, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = members[position]
        holder.avatar.avatar(context, member.avatarUrl)
        holder.nickname.text = member.nickname
        // A member with no role gets null text, which leaves the role empty.
        holder.role.text = member.roleType?.getDisplayName(context)
        // Delegate and remove always share one visibility: both shown for a master, both gone
        // otherwise.
        val actions = if (isMaster) View.VISIBLE else View.GONE
        holder.delegate.visibility = actions
        holder.remove.visibility = actions
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // the member bound now, not the holder's earlier one.
        holder.delegate.setOnClickListener { handler.onDelegate(member) }
        holder.remove.setOnClickListener { handler.onRemove(member) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val nickname: TextView = view.findViewById(R.id.tv_nickname)
        val role: TextView = view.findViewById(R.id.tv_role)
        val delegate: Button = view.findViewById(R.id.btn_delegate)
        val remove: Button = view.findViewById(R.id.btn_remove)
    }
}
