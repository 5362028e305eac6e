/*
 * Starts from the sale price in the intent, then loads the book and the product list to work out
 * the price. The pay button is enabled only once a positive price is known. Paying disables the
 * button, shows a loading dialog and hands the account, book and price to PaymentService. Its
 * callback sets the result before the activity finishes.
 */
package com.zennolix.doy.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.stubserver.PaymentService
import kotlinx.android.synthetic.main.activity_payment.*
import java.util.Locale

/**
 * Orders one printed copy of a book: shows the book and its price and pays through the payment
 * service. RESULT_OK once paid; RESULT_CANCELED when the payment did not go through or the user
 * goes back.
 */
class PaymentActivity : AnimatedBaseActivity() {
    companion object {
        /**
         * Intent keys shared by startActivityForResult and onCreate.
         */
        private const val EXTRA_BOOK_ID = "book_id"
        private const val EXTRA_SALE_PRICE = "sale_price"

        /** A store book has no product: its page gives its sale price. */
        fun startActivityForResult(activity: Activity, bookId: Long, requestCode: Int, salePrice: Long = 0L) {
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_SALE_PRICE, salePrice)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Both start at zero and are filled from the intent in onCreate; price may then be replaced by
     * the product-based figure.
     */
    private var bookId = 0L
    private var price = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)
        price = intent.getLongExtra(EXTRA_SALE_PRICE, 0)
        // Set before anything else, so leaving by back or after a failed load reports
        // RESULT_CANCELED unless pay later sets RESULT_OK.
        setResult(RESULT_CANCELED)

        toolbar.setTitle(getString(R.string.payment))
        toolbar.setShowDone(false)
        toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        })
        // Stays disabled until loadBook reaches a positive price, so pay is not reachable while
        // price is 0.
        btn_pay.isEnabled = false
        btn_pay.setOnClickListener { pay() }
        loadBook()
    }

    private fun loadBook() {
        val accountId = AccountManager.getAccountId(this)
        ApiHelper.getBookDetail3(this, accountId, bookId, true, { book ->
            tv_book_title.text = book.title
            tv_page_count.text = getString(R.string.n_pages, book.totalPageNumber)
            // Products are fetched only after the book, since the match needs book.productCode.
            // For example, a product priced 20000 with 100 base pages and a 120-page book gives
            // 20000 + 20 × 250 = 25000. With no matching product, the sale price from the intent
            // is kept.
            ApiHelper.getProducts(this, true, { products ->
                products.find { it.code == book.productCode }?.let { product ->
                    // the product's price covers its base pages; each page beyond costs 250
                    price = product.price + (book.totalPageNumber - product.page) * 250L
                }
                // A book with a zero sale price and no matching product leaves price at 0, so the
                // button stays off.
                if (price > 0) {
                    tv_price.text = String.format(Locale.getDefault(), getString(R.string.unit_won_format), price.toFloat())
                    btn_pay.isEnabled = true
                }
            }, { showErrorAlert(it.localizedMessage, getString(R.string.error_get_product), null) })
        }, { showErrorAlert(it.localizedMessage, getString(R.string.error_get_bookinfo), null) })
    }

    private fun pay() {
        // Disabled before the call so a second tap cannot start another payment. Both outcomes end
        // in finish.
        btn_pay.isEnabled = false
        showLoadingDlg()
        PaymentService.pay(AccountManager.getAccountId(this), bookId, price) { orderId ->
            hideLoadingDlg()
            // An order id above zero counts as paid. Zero or less shows the error and finishes
            // with RESULT_CANCELED still set.
            if (orderId > 0) {
                setResult(RESULT_OK)
                showConfirm(getString(R.string.payment_done), getString(R.string.payment), null) { finish() }
            } else {
                showErrorAlert(getString(R.string.payment_not_done), getString(R.string.payment)) { finish() }
            }
        }
    }
}
