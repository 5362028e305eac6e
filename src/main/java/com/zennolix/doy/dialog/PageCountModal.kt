/*
 * Shows a full-screen dialog where the user picks a product from a spinner and adjusts a page
 * count with plus and minus buttons, seeing the base, extra and total price update as it changes.
 * Assigning pageCount refreshes every label and both button states, and it reads product and the
 * bounds, so those must be current before the assignment. onProductSelected derives the allowed
 * range from the chosen product and the next one in the list. onDone hands the product and count
 * to the listener and closes the dialog.
 */
package com.zennolix.doy.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zennolix.doy.R
import com.zennolix.doy.model2.BookManager
import com.zennolix.doy.network.response.ProductResp
import kotlinx.android.synthetic.main.modal_page_count.*
import java.util.Locale

class PageCountModal(
    context: Context,
    private val products: List<ProductResp>,
    private val listener: PageCountModalListener?
) : Dialog(context, R.style.AppTheme_Builder) {
    /**
     * Default bounds; MAXPAGECOUNT is also the ceiling for the last product in the list.
     */
    companion object {
        val MINPAGECOUNT = 20
        val MAXPAGECOUNT = 380
    }

    /**
     * Stays null until a product matching the current book is found or the spinner picks one;
     * while it is null, plus, minus and done do nothing.
     */
    var product: ProductResp? = null

    val productAdapter = ProductAdapter(context, products)

    /**
     * Worked example: product page 24, price 10000 and pageCount 30 give 6 extra pages, an extra
     * price of 1500 and a total of 11500.
     */
    var pageCount = 0
        set(value) {
            field = value
            tv_page.text = value.toString()
            btn_minus_page.isEnabled = pageCount > lowerBound
            btn_plus_page.isEnabled = pageCount < upperBound
            val additional = pageCount - (product?.page ?: 0)
            val base = product?.price ?: 0L
            // each page beyond the product's base count costs 250
            val additionalPrice = additional * 250
            val totalPrice = base + additionalPrice
            tv_base_page_label.text =
                context.getString(R.string.base_n_pages, product?.page ?: 0)
            tv_added_page_label.text =
                context.getString(R.string.additional_n_pages, additional)
            tv_base_price.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.unit_won_format), base.toFloat()
            )
            tv_additional_price.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.unit_won_format), additionalPrice.toFloat()
            )
            tv_total.text =
                String.format(
                    Locale.getDefault(),
                    context.getString(R.string.unit_won_format),
                    totalPrice.toFloat()
                )
        }

    /**
     * Replaced by onProductSelected; the step getter reads lowerBound, so lowerBound must be set
     * before upperBound is computed from step.
     */
    var lowerBound = MINPAGECOUNT
    var upperBound = MAXPAGECOUNT

    // thinner books change by 4 pages at a time, others by 2
    var step: Int = 2
        get() = if (lowerBound < 32) 4 else 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modal_page_count)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Edits the window's LayoutParams in place and assigns them back so the full-screen size,
        // translucent status bar and popup animation take effect.
        window?.attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            windowAnimations = R.style.AppTheme_BottomPopupMenu
            window?.attributes = this
        }
        // The transparent background leaves only the layout's own views drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupViews()
    }

    private fun setupViews() {
        spinner_product.adapter = productAdapter
        // Preselects the product whose code matches the book's; with no match, product stays null.
        products.withIndex().find { it.value.code == BookManager.instance.productCode }
            ?.let {
                spinner_product.setSelection(it.index)
                product = it.value
            }
        // Assigned while the bounds are still at their defaults, so the buttons are first enabled
        // against MINPAGECOUNT..MAXPAGECOUNT.
        pageCount = BookManager.instance.totalPageCount
        spinner_product.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                onProductSelected(position)
            }

        }
        btn_plus_page.setOnClickListener { onPlus() }
        btn_minus_page.setOnClickListener { onMinus() }

        tv_cancel.setOnClickListener { dismiss() }
        tv_done.setOnClickListener { onDone() }
        // Evaluated here and again whenever a product is selected.
        tv_done.isEnabled = product != null && pageCount > 0
    }

    private fun onProductSelected(position: Int) {
        // Positions outside the list leave all state unchanged.
        if (position > -1 && position < products.size) {
            product = products[position]
            lowerBound = product?.page ?: 0
            // The upper bound stops below the next product's base count and is rounded down to a
            // multiple of step: with pages 24 and 48 at position 0, step is 4 and upperBound is 46
            // / 4 * 4 = 44.
            upperBound = if (position < products.size - 1) {
                (products[position + 1].page - 2) / step * step
            } else MAXPAGECOUNT
            // A count already in range is rounded down to the step, so 30 becomes 28; otherwise it
            // resets to the product's base count.
            pageCount = if (pageCount in lowerBound..upperBound) {
                pageCount / step * step
            } else lowerBound
            tv_done.isEnabled = product != null && pageCount > 0
        }
    }

    /**
     * Does nothing until a product is chosen; the listener receives the product and count before
     * the dialog closes.
     */
    private fun onDone() {
        product?.let {
            listener?.onPageCountChanged(it, pageCount)
            dismiss()
        }
    }

    /**
     * Moves by step only if the result stays within the bounds, so a count less than one step from
     * the edge stays where it is.
     */
    private fun onPlus() {
        product?.let {
            if (pageCount + step <= upperBound)
                pageCount += step
        }
    }

    private fun onMinus() {
        product?.let {
            if (pageCount - step >= lowerBound)
                pageCount -= step
        }
    }


    /**
     * Spinner adapter that replaces each row's text, both in the closed spinner and in the
     * drop-down, with the product's page count formatted by unit_page; if tv_product_item is not a
     * TextView, the row keeps its default text.
     */
    class ProductAdapter(context: Context, private val products: List<ProductResp>) :
        ArrayAdapter<ProductResp>(context, R.layout.item_product_spinner, products) {
        init {
            setDropDownViewResource(R.layout.item_product_spinner_dropdown)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            view.findViewById<View>(R.id.tv_product_item).takeIf { it is TextView }?.let {
                (it as TextView).text = context.getString(R.string.unit_page, products[position].page)
            }
            return view
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val view = super.getDropDownView(position, convertView, parent)
            view.findViewById<View>(R.id.tv_product_item).takeIf { it is TextView }?.let {
                (it as TextView).text =  context.getString(R.string.unit_page, products[position].page)
            }
            return view
        }

        /**
         * Ids are just positions, so they are unique only within the current list.
         */
        override fun getItemId(position: Int): Long = position.toLong()
    }
}
