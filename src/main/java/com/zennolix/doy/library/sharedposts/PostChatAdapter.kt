/*
 * Shows a list of chat messages in a RecyclerView, choosing one of two row layouts by comparing
 * each message's sender uid with the adapter's `uid`. Matching messages use the right-side layout
 * with text and relative time. Others use the left-side layout, whose avatar and nickname come
 * from the `members` list. Both lists are changed only through `addChat`, `clearAll` and
 * `setMembers`, and each call redraws the whole list.
 */
package com.zennolix.doy.library.sharedposts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zennolix.doy.common.view.CircularImageView
import com.zennolix.doy.databinding.ItemChatLeftBinding
import com.zennolix.doy.databinding.ItemChatRightBinding
import com.zennolix.doy.model2.Chat
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.utils.DateHelper
import com.zennolix.doy.utils.avatar

/**
 * `uid` is compared with every chat's `uid` to decide which side a message appears on.
 */
class PostChatAdapter(val context: Context, val uid: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "PostChatAdapter"

        private const val LEFT_CHAT_VIEW = 1
        private const val RIGHT_CHAT_VIEW = 2
    }

    /**
     * Kept in display order, so an adapter position indexes this list directly.
     */
    private var chats = arrayListOf<Chat>()
    /**
     * Read only when binding left-side rows, and it may hold no profile for a given sender.
     */
    private var members = arrayListOf<DoyProfile>()

    class RightViewHolder(binding: ItemChatRightBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val message: AppCompatTextView = binding.tvMessage
        val timestamp: AppCompatTextView = binding.tvTimestamp
    }

    class LeftViewHolder(binding: ItemChatLeftBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val avatar: CircularImageView = binding.ivAvatar
        val nickname: AppCompatTextView = binding.tvNickname
        val message: AppCompatTextView = binding.tvMessage
        val timestamp: AppCompatTextView = binding.tvTimestamp
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than `LEFT_CHAT_VIEW` gets the right-side holder.
        return when (viewType) {
            LEFT_CHAT_VIEW -> {
                val binding = ItemChatLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LeftViewHolder(binding)
            }

            else -> {
                val binding = ItemChatRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RightViewHolder(binding)
            }
        }
    }

    /**
     * For example, a chat whose `uid` is "a" in an adapter built with `uid` "a" yields
     * `RIGHT_CHAT_VIEW`.
     */
    override fun getItemViewType(position: Int): Int {
        return chats[position].run {
            if (this.uid == this@PostChatAdapter.uid) {
                RIGHT_CHAT_VIEW
            } else {
                LEFT_CHAT_VIEW
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = chats[position]

        // Repeats the comparison from `getItemViewType`, so the holder's class matches the branch
        // taken here. If it did not, the `as?` cast would give null and the row would stay
        // unbound.
        if (item.uid == uid) {
            (holder as? RightViewHolder)?.let {
                with(it) {
                    message.text = item.text
                    timestamp.text = DateHelper.ago(context, item.writeDate)
                }
            }
        } else {
            (holder as? LeftViewHolder)?.let {
                // Searches the members in order for every bind. With no match, the avatar call
                // receives null and the nickname falls back to the chat's own `name`.
                val user = members.firstOrNull { atom -> atom.uid == item.uid }
                with(it) {
                    avatar.avatar(context, user?.avatar)
                    nickname.text = user?.name ?: item.name
                    message.text = item.text
                    timestamp.text = DateHelper.ago(context, item.writeDate)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return chats.size
    }

    /**
     * Adds the message at the end and redraws every row, not just the new one.
     */
    fun addChat(chat: Chat) {
        chats.add(chat)
        notifyDataSetChanged()
    }

    fun clearAll() {
        chats.clear()
        notifyDataSetChanged()
    }

    /**
     * Refills the existing list in place, and a null argument leaves it empty. Visible left-side
     * rows are then redrawn with the new names and avatars.
     */
    fun setMembers(members: List<DoyProfile>?) {
        with(this.members) {
            clear()
            members?.let { addAll(it) }
        }
        notifyDataSetChanged()
    }
}
