/*
 * Lets the user pick a book product, meaning a product code and a page count, from a list fetched
 * from the server, either to make a new book or to change the product of an existing one. onCreate
 * reads the intent extras, builds the toolbar and list, resets BookManager and MakeBookInfo, then
 * loads the products and preselects the one whose page count equals the current page count. Next
 * in the toolbar runs selectProduct. In MAKE mode it creates new book info and opens the title
 * screen. In other modes, when the page count differs, it trims the stored pages if the book
 * shrinks (step1), then asks the server to change the product (step2) and returns RESULT_OK with
 * the new code and count.
 */
package com.zennolix.doy.newbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.zennolix.book.BookPage
import com.zennolix.doy.Config
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarPrevNext
import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MakeBookInfo
import com.zennolix.doy.model2.BookManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.widget.NToast
import com.support.nam.Nlog
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.activity_select_product.*

class SelectProductActivity : com.zennolix.doy.common.BaseActivity() {

    companion object {
        private val TAG = DoyUtils.makeTag(SelectProductActivity::class.java)

        /**
         * Intents built here carry no book_id or page_num, so handleIntent reads both as 0.
         */
        fun startActivity(context: Context, mode: Config.CoverMode, isPrivate: Boolean = true) {
            val intent = Intent(context, SelectProductActivity::class.java)
            intent.putExtra("cover_mode", mode)
            intent.putExtra("private_book", isPrivate)
            context.startActivity(intent)
        }
    }

    // The book whose product is changed outside MAKE mode.
    var mBookId: Long = 0
    private var isPrivate: Boolean = true
    // Current page count of the book; it drives the preselection and decides whether a change, or
    // a trim of the pages, is needed.
    private var mTotalCount: Int = 0
    private lateinit var mCoverMode : Config.CoverMode

    private var mAdapter: BookProductAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)
        setContentView(R.layout.activity_select_product)

        mActList.add(this)
        handleIntent(intent)
        setupViews()

        // Shared book state is reset on every creation, before the product list is requested.
        BookManager.instance.reset()
        MakeBookInfo.getInstance().init()
        getProducts()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        mActList.remove(this)
        setResult(Activity.RESULT_CANCELED)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)
    }

    private fun handleIntent(intent: Intent) {
        mBookId = intent.getLongExtra("book_id", 0)
        mTotalCount = intent.getIntExtra("page_num", 0)
        // Callers must supply cover_mode, because the cast to CoverMode has no fallback.
        mCoverMode = intent.getSerializableExtra("cover_mode") as Config.CoverMode
        isPrivate = intent.getBooleanExtra("private_book", true)
    }

    private fun setupViews() {
        toolbar.setShowLine(false)
        toolbar.setPrevTitle(getString(R.string.sub_toolbar_cancel))
        toolbar.setListener(object : ToolbarPrevNextListener {
            override fun onPrev() {
                onBackPressed()
            }

            override fun onNext() {
                selectProduct()
            }

            override fun onHelp() {

            }
        })

        buildRecycler()
    }

    // Code and page count come from the first selected product and are stored in MakeBookInfo
    // before the mode is checked. Outside MAKE mode nothing happens unless pages is above 0. With
    // no selection a toast asks the user to pick an item.
    private fun selectProduct() {
        val code = getSelectedProductCode()
        val pages = getSelectedProductValue()

        if (!StringUtils.isNullOrEmpty(code)) {
            val obj = MakeBookInfo.getInstance()
            obj.setProductType(code)
            obj.setProductPages(pages)

            if (Config.CoverMode.MAKE == mCoverMode) {
                if (!StringUtils.isNullOrEmpty(code)) {
                    BookManager.instance.createNewBookInfo(isPrivate, code!!, pages)
                    BookTitleActivity.startActivity(mContext, Config.CoverMode.MAKE)
                }
            } else {
                if (!StringUtils.isNullOrEmpty(code) && pages > 0) {
                    checkValue(pages, code!!)
                }
            }
        } else {
            NToast.toast(mContext as Activity, getString(R.string.select_product_item))
        }
    }

    private fun buildRecycler() {
        rv_product.setHasFixedSize(true)
        (rv_product.itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)?.supportsChangeAnimations = false
        // The position is ignored; any row tap enables Next, including a tap that deselects.
        mAdapter = BookProductAdapter(this) {
            toolbar.setNextEnabled(true)
        }
        rv_product.adapter = mAdapter

        val layoutMgr = androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        rv_product.layoutManager = layoutMgr
        rv_product.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
    }

    // Choosing the current page count leaves nothing to change, so the screen cancels and finishes
    // instead of calling the server.
    private fun checkValue(pageNum: Int, code: String) {
        if (mTotalCount == pageNum) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            BaseActivity.actFinish()
        } else {
            changeBookProduct(code, pageNum)
        }
    }

    // Hands the new page count and product code back to the caller as product_num and
    // product_code.
    private fun setResultOk(pageNum: Int, code: String) {
        val intent = Intent().putExtra("product_num", pageNum).putExtra("product_code", code)
        setResult(Activity.RESULT_OK, intent)
        finish()
        BaseActivity.actFinish()
    }

    private fun getSelectedProductCode(): String? {
        return mAdapter?.products?.firstOrNull { it.isSelected }?.code
    }

    private fun getSelectedProductValue(): Int {
        // Falls back to 0 pages when nothing is selected or the selected product has no page
        // value.
        return mAdapter?.products?.firstOrNull { it.isSelected }?.page?:0
    }


    // On success the list is filled, the product matching mTotalCount is preselected and the view
    // is refreshed. For example, a book of 24 pages starts with the first 24-page product
    // selected. On error an alert is shown.
    private fun getProducts() {
        mAdapter?.clear()
        ApiHelper.getProducts(this, true, onGetList = { products ->
            products.forEach { Nlog.d(TAG, it.toString()) }
            mAdapter?.addAll(products)
            mAdapter?.select(mTotalCount)
            mAdapter?.notifyDataSetChanged()
        }, onGetError = { e ->
            Nlog.e(TAG, "get products error: ${e.getLocalizedMessage()}")
            showErrorAlert(getString(R.string.error_get_product), null)
        })
    }


    // A stored account id of at least 1 is required. A page count under 4 or an empty code stops
    // the change without any message.
    private fun changeBookProduct(productCode: String, pageCount: Int) {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1) {
            Nlog.show(this, getString(R.string.error_no_login_info))
            return
        } else if (pageCount < 4 || StringUtils.isNullOrEmpty(productCode)) {
            return
        }

        // Shrinking goes through step1 first. For example, going from 32 to 24 pages keeps only
        // the stored pages with pageNo below 24 and passes them to updateBookPages before step2
        // runs. Going from 32 to 40 pages calls step2 directly.
        if (pageCount < mTotalCount) {
            step1(accountId, productCode, pageCount)
        } else {
            step2(accountId, productCode, pageCount)
        }
    }


    private fun step1(accountId: Long, productCode: String, pageCount: Int) {
        val database = DoyDatabaseManager.getInstance()
        database.getBookPages(mBookId, object : DoyDatabaseManager.OnGetListListener<BookPage> {
            override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: MutableList<BookPage>?) {
                // Callbacks that arrive after the activity has begun finishing are dropped.
                if (isFinishing) return
                else if (e != null) {
                    Nlog.show(this@SelectProductActivity, getString(R.string.error_get_bookpages, e.localizedMessage))
                } else if (list != null) {
                    val result = list.filter { it.pageNo < pageCount }
                    database.updateBookPages(mBookId, result, object : DoyDatabaseManager.OnGetResultListener {
                        override fun onResult(e: DoyDatabaseManager.DoyDatabaseError?) {
                            if (isFinishing) return
                            else if (e != null) {
                                Nlog.show(this@SelectProductActivity, getString(R.string.error_update_bookpages, e.localizedMessage))
                            } else {
                                step2(accountId, productCode, pageCount)
                            }
                        }
                    })
                }

            }
        })
    }


    // Asks the server to switch the book to the new product and page count. On success it shows a
    // message and returns RESULT_OK. On failure it shows an alert and the screen stays open.
    fun step2(accountId: Long, productCode: String, pageCount: Int) {
        val context = this@SelectProductActivity
        ApiHelper.changeProduct(context, accountId, mBookId, productCode, pageCount, true, onSuccess = {
            Nlog.show(mContext, getString(R.string.edit_bookpage_success))
            setResultOk(pageCount, productCode)
        }, onGetError = { throwable ->
            Nlog.d(TAG, "Failed to change book product. ${throwable.localizedMessage}")
            showErrorAlert(getString(R.string.edit_bookpage_fail), null)
        })

    }
}
