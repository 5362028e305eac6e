/*
 * Builds a one-shot chooser from two lists of PaperItem. show inflates the layout and creates the
 * AlertDialog, then fills each group container with rows before showing it. The chosen paper
 * leaves only through PaperSelectListener, and the class keeps no selection of its own.
 */
package com.zennolix.doy.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.zennolix.doy.R
import com.zennolix.doy.model2.PaperType
import com.zennolix.doy.paper.PaperItem

/**
 * Paper choice: the papers of two groups, one row each (swatch, name, description) with the current paper
 * checked. Tapping a row hands its paper to the listener and closes the dialog; cancel keeps the paper.
 */
class PaperPickerDialog(
    private val context: Context,
    private val current: PaperType?,
    private val firstGroup: ArrayList<PaperItem>,
    private val secondGroup: ArrayList<PaperItem>,
    private val listener: PaperSelectListener
) {
    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_paper_picker, null)
        // The dialog is created before any row is added because every row's click handler captures
        // it in order to dismiss it.
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.paper_picker_title)
            .setView(view)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        addRows(view.findViewById(R.id.layout_first_group), firstGroup, dialog)
        addRows(view.findViewById(R.id.layout_second_group), secondGroup, dialog)
        dialog.show()
    }

    private fun addRows(group: LinearLayout, items: List<PaperItem>, dialog: AlertDialog) {
        for (item in items) {
            // The row is inflated with its parent for layout params but not attached (false),
            // since addView attaches it once it is filled. An empty list leaves the group blank.
            val row = LayoutInflater.from(context).inflate(R.layout.item_paper, group, false)
            row.findViewById<ImageView>(R.id.iv_paper).setImageResource(item.imageRes)
            row.findViewById<TextView>(R.id.tv_paper_name).text = item.paper.getDisplayName(context)
            row.findViewById<TextView>(R.id.tv_paper_desc).text = item.desc
            // A row is checked by equality with current, so a null current checks no row, and a
            // paper listed in both groups is checked in both.
            row.findViewById<RadioButton>(R.id.rb_paper).isChecked = item.paper == current
            row.setOnClickListener { _: View ->
                listener.onPaperSelected(item.paper)
                dialog.dismiss()
            }
            group.addView(row)
        }
    }
}
