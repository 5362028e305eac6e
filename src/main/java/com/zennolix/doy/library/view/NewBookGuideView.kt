/*
 * Inflates the new-book guide layout into itself and exposes its image, title and subtitle views
 * so callers can set their content directly. The three lateinit fields are filled from the binding
 * during init, so they are ready as soon as the view is constructed and never throw on first
 * access.
 */
package com.zennolix.doy.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.databinding.WidgetNewBookGuideBinding

class NewBookGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetNewBookGuideBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var imageView: AppCompatImageView
    lateinit var titleView: AppCompatTextView
    lateinit var subtitleView: AppCompatTextView


    init {
        setupViews()
    }

    private fun setupViews() {
        imageView = binding.ivGuide
        titleView = binding.tvGuideTitle
        subtitleView = binding.tvGuideSubtitle
    }

}
