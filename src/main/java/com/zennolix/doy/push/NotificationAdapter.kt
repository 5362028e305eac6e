/*
 * Shows stored push messages in a RecyclerView, tracks their changes and sends the handler the
 * item count after each change. Assigning messages triggers a full redraw and attaches a change
 * listener. That listener turns change-set indices into per-item notifications and then passes the
 * current count to listener. Each bound row is coloured by read state and gets a click that acts
 * on the message type: it opens the template dialog, order history or coupons. removeItem only
 * deletes the stored record, and the change listener then updates the rows.
 */
package com.zennolix.doy.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zennolix.doy.R
import com.zennolix.doy.activity.CouponActivity
import com.zennolix.doy.model2.DoyPushMessage
import com.zennolix.doy.model2.DoyPushMessageType
import com.zennolix.doy.model2.RealmManager
import com.zennolix.doy.order.OrderHistoryActivity2
import com.zennolix.doy.utils.DateHelper
import com.zennolix.doy.utils.DoyUtils

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults

class NotificationAdapter(
        val context: Context,
        val listener: (Int) -> Unit) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    companion object {
        val TAG = DoyUtils.makeTag(NotificationAdapter::class.java)
    }

    /**
     * Setting this redraws every row, then registers a listener that keeps the rows in step with
     * later changes to the results.
     */
    var messages: RealmResults<DoyPushMessage>? = null
        set(value) {
            field = value
            notifyDataSetChanged()

            // Called after each change to the results, including deletions made through
            // removeItem.
            messages?.addChangeListener(object : OrderedRealmCollectionChangeListener<RealmResults<DoyPushMessage>> {
                override fun onChange(collection: RealmResults<DoyPushMessage>, changeSet: OrderedCollectionChangeSet) {
                    changeSet.deletions.forEach { index ->
                        Log.d(TAG, "dev temp - DEL IDX=$index")
                    }

                    changeSet.insertions.forEach { index ->
                    }

                    // Deletions are notified before insertions; the change set's indices follow
                    // that order, deletions against the old list (so from the highest down, each
                    // removal leaving the lower ones in place) and insertions against the new one.
                    changeSet.deletions.reversed().forEach { index ->
                        notifyItemRemoved(index)
                    }
                    changeSet.insertions.forEach { index ->
                        notifyItemInserted(index)
                    }

                    // Reports the count after the change: four messages with one deleted gives 3,
                    // and an unset collection gives 0.
                    listener.invoke(messages?.size ?: 0)
                }
            })
        }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)  {
        val root: ConstraintLayout = view.findViewById(R.id.layout_root)
        val ago: AppCompatTextView = view.findViewById(R.id.tv_ago)
        val title: AppCompatTextView = view.findViewById(R.id.tv_title)
        val body: AppCompatTextView = view.findViewById(R.id.tv_body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false)
        return ViewHolder(view)
    }

    /**
     * Zero until messages is assigned.
     */
    override fun getItemCount() = messages?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is null only when messages is unset; the else branch then shows a blank row.
        val item = messages?.get(position)

        if (item != null) {
            // Read messages are white and unread ones light blue.
            holder.root.setBackgroundColor(
                    if (item.isRead) ContextCompat.getColor(context, R.color.white)
                    else ContextCompat.getColor(context, R.color.light_blue_back))

            holder.root.setOnClickListener {
                Log.d(TAG, "노티 메시지 아이템 타입: ${item.type}")
                if (item.type == DoyPushMessageType.DAYTEMPLATE.name) {
                    // A dataId that is not a number becomes 0, which skips the dialog. For
                    // example, "abc" gives 0.
                    val templateId: Long = item.dataId.toLongOrNull() ?: 0L

                    // The dialog needs an Activity, so a tap does nothing when the context is not
                    // one.
                    val activity = context as? Activity
                    if (templateId > 0 && activity != null) {
                        // When the dialog's write action runs, the Activity returns RESULT_OK with
                        // the template_id extra and closes through a back press.
                        TodayTemplateDialog.startDialog(activity, templateId, item.body) {
                            activity.setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("template_id", templateId)
                            })
                            activity.onBackPressed()
                        }
                    }
                }
                else if (item.type == DoyPushMessageType.SHIPPED.name) {
                    OrderHistoryActivity2.startActivity(context)
                }
                else if (item.type == DoyPushMessageType.COUPONFIRED.name) {
                    CouponActivity.startActivity(context)
                }
            }
            holder.title.setText(item.title)
            holder.body.setText(item.body)
            holder.ago.setText(DateHelper.ago(context, item.sendDate))
        }
        else {
            // Holders are recycled, so the colour, click handler and text are reset to avoid
            // showing an earlier row's content.
            holder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.root.setOnClickListener(null)
            holder.title.text = ""
            holder.body.text = ""
            holder.ago.text = ""
        }
    }

    /**
     * Deletes the stored message without notifying the adapter here. The change listener set up in
     * messages removes the row and reports the new count.
     */
    fun removeItem(position: Int) {
        val item = messages?.get(position)

        if (item != null) {
            // 삭제 루틴
            if (RealmManager.instance.deletePushMessage(item)) {
                // 삭제 성공한 상황
                Log.d(TAG, "노티 메시지 삭제 성공. position=$position count=${messages?.size ?: 0}")
            }
        }
    }
}
