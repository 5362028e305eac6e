/*
 * Bottom editing panel that inflates its own layout and turns button taps into listener calls,
 * grouped into paper, text and image tool rows. Callers report the selected item through
 * selectionChanged, whose type decides which row is visible. They then set currentToolbar to
 * highlight the button of the open toolbar in that row. The highlight uses type as it is when
 * currentToolbar is set, so the type must be updated first; a later type change does not redo the
 * highlight.
 */
package com.zennolix.doy.compose.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.zennolix.doy.R
import com.zennolix.doy.compose.items.CompItem.CompItemType
import com.zennolix.doy.compose.tools.CompToolbar.CompToolbarType
import kotlinx.android.synthetic.main.comp_bottom_panel.view.*

class CompBottomPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Receives every button tap; while it is null, taps do nothing.
    var listener: CompBottomPanelListener? = null

    init {
        // Inflation must come first, because the buttons and rows used below and in the setters
        // exist only once the layout is attached to this panel.
        LayoutInflater.from(context).inflate(R.layout.comp_bottom_panel, this, true)

        btn_add_text.setOnClickListener {
            listener?.onNewText()
        }
        btn_add_image.setOnClickListener {
            listener?.onNewImage()
        }
        btn_bg_color.setOnClickListener {
            listener?.onBgColor()
        }
        btn_bg_image.setOnClickListener {
            listener?.onBgImage()
        }
        btn_template.setOnClickListener {
            listener?.onPageTemplate()
        }

        btn_text_color.setOnClickListener {
            listener?.onTextColor()
        }
        btn_text_size.setOnClickListener {
            listener?.onTextSize()
        }
        btn_text_alignment.setOnClickListener {
            listener?.onTextAlignment()
        }
        btn_font.setOnClickListener {
            listener?.onFont()
        }
        btn_rotate_text.setOnClickListener {
            listener?.onRotateText()
        }
        btn_delete_text.setOnClickListener {
            listener?.onDeleteText()
        }

        btn_replace_image.setOnClickListener {
            listener?.onReplaceImage()
        }
        btn_rotate_image.setOnClickListener {
            listener?.onRotateImage()
        }
        btn_delete_image.setOnClickListener {
            listener?.onDeleteImage()
        }
    }

    // Kind of the selected item; it chooses which tool row is shown. The default PAPER is written
    // straight to the field, so the rows keep the visibility given by the layout until a different
    // value is set.
    var type: CompItemType = CompItemType.PAPER
        set(value) {
            // Visibility changes only on a real change of kind. The hidden rows are INVISIBLE
            // rather than GONE, so they still take their place in the layout.
            if (field != value) {
                paper_tools.visibility = if (value == CompItemType.PAPER)
                    View.VISIBLE
                else
                    View.INVISIBLE
                text_tools.visibility = if (value == CompItemType.TEXT)
                    View.VISIBLE
                else
                    View.INVISIBLE
                image_tools.visibility = if (value == CompItemType.IMAGE)
                    View.VISIBLE
                else
                    View.INVISIBLE
            }
            field = value
        }

    var color: Int? = null

    var fontDisplayName: String? = null
        set(value) {
            field = value
            // A null name clears the font button label to an empty string.
            btn_font.text = value ?: ""
        }

    // Open toolbar, or null for none. Null marks every button of all three rows as selected. A
    // value clears only the row of the current type and then selects its matching button: TEXT
    // with SIZE leaves just btn_text_size selected, and ROTATE picks btn_rotate_text for TEXT and
    // btn_rotate_image for IMAGE.
    var currentToolbar: CompToolbarType? = null
        set(value) {
            field = value
            if (value == null) {
                paper_tools.children.forEach {
                    it.isSelected = true
                }
                text_tools.children.forEach {
                    it.isSelected = true
                }
                image_tools.children.forEach {
                    it.isSelected = true
                }
            } else {
                when (type) {
                    CompItemType.PAPER -> {
                        paper_tools.children.forEach {
                            it.isSelected = false
                        }
                        btn_bg_color.isSelected = currentToolbar == CompToolbarType.COLOR
                    }
                    CompItemType.TEXT -> {
                        text_tools.children.forEach {
                            it.isSelected = false
                        }
                        btn_text_color.isSelected = currentToolbar == CompToolbarType.TEXT_COLOR
                        btn_text_size.isSelected = currentToolbar == CompToolbarType.SIZE
                        btn_text_alignment.isSelected = currentToolbar == CompToolbarType.ALIGN
                        btn_rotate_text.isSelected = currentToolbar == CompToolbarType.ROTATE
                        btn_font.isSelected = currentToolbar == CompToolbarType.FONT
                    }
                    CompItemType.IMAGE -> {
                        image_tools.children.forEach {
                            it.isSelected = false
                        }
                        btn_rotate_image.isSelected = currentToolbar == CompToolbarType.ROTATE
                    }
                    else -> {
                    }
                }
            }
        }

    init {
        // This runs after the inflation and after currentToolbar is declared, so the setter can
        // reach the views and every button starts out selected.
        currentToolbar = null
    }

    // Setting type updates row visibility and setting the name updates the font label; the toolbar
    // highlight is left as it is.
    fun selectionChanged(type: CompItemType, color: Int?, fontDisplayName: String?) {
        this.type = type
        this.color = color
        this.fontDisplayName = fontDisplayName
    }

    companion object {
        const val TAG = "CompBottomPanel"
    }
}
