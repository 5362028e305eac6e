/*
 * Shows a banner for the current event, based on whether this book is linked to it. Setting
 * ongoingEvent first hides the banner and clears its click handler. It then shows the banner only
 * for an APPLY event whose id matches bookEventId, an APPLY event when bookEventId is 0, or a
 * DOING event whose id matches. Only the second case is tappable, and a tap calls
 * listener.applyForEvent. bookEventId is read only inside that setter, so it must be assigned
 * before ongoingEvent; changing it later does not redraw the banner.
 */
package com.zennolix.doy.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zennolix.doy.R
import com.zennolix.doy.databinding.WidgetOngoingEventBinding
import com.zennolix.doy.model2.DoyEvent

class OngoingEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetOngoingEventBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 0 is the only value for which an APPLY event offers the apply action.
     */
    var bookEventId: Long = 0L

    var ongoingEvent: DoyEvent? = null
        set(value) {
            field = value

            // Resetting first means nothing from an earlier event remains when the new one matches
            // no case.
            binding.root.visibility = View.GONE
            binding.root.setOnClickListener(null)

            if (value != null) {

                when(value.eventStatus) {

                    DoyEvent.DoyEventStatus.APPLY -> {
                        if (bookEventId == value.id) {
                            binding.tvEvent.text = value.name
                            binding.tvEventParticipation.text = context.getString(R.string.event_applied)
                            binding.tvEventParticipation.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
                            binding.root.visibility = View.VISIBLE
                        }
                        else if (bookEventId == 0L) {
                            binding.tvEvent.text = value.name
                            binding.tvEventParticipation.text = context.getString(R.string.event_apply)
                            binding.tvEventParticipation.setTextColor(ContextCompat.getColor(context, R.color.main_blue))
                            binding.root.visibility = View.VISIBLE
                            binding.root.setOnClickListener {
                                listener?.applyForEvent()
                            }
                        }
                    }

                    DoyEvent.DoyEventStatus.DOING -> {
                        // A DOING event never offers to apply, and it stays hidden unless its id
                        // matches.
                        if (value.id == bookEventId) {
                            binding.tvEvent.text = value.name
                            binding.tvEventParticipation.text = context.getString(R.string.event_joined)
                            binding.tvEventParticipation.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
                            binding.root.visibility = View.VISIBLE
                        }
                    }

                    else -> {  }
                }

            }
        }

    init {
        setupViews()
    }

    private fun setupViews() {

    }

    var listener: OngoingEventViewListener? = null

}
