/*
 * Collects a book's title, subtitle and author, either to create a new book or to change the text
 * of an existing book's cover. onCreate reads the mode and book id from the intent and wires the
 * toolbar and text watchers. It then fills the fields from saved state, from the server's cover
 * when a book id is given, or from the account name. Each watcher copies its field's text into a
 * backing property, and those setters turn the toolbar's next button on only while title and
 * author are non-blank. Next stores the trimmed values in the MakeBookInfo singleton. In edit mode
 * it then opens CoverActivity; otherwise it creates the book on the server, uploads a default
 * cover, marks home and library dirty and opens the book detail screen.
 */
package com.zennolix.doy.newbook

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.activity.CoverActivity
import com.zennolix.doy.common.toolbar.ToolbarPrevNext
import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.library.BookDetailActivity2
import com.zennolix.doy.library.manager.LibraryManager
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MakeBookInfo
import com.zennolix.doy.model2.BGStyle2
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.BookManager
import com.zennolix.doy.model2.CoverType2
import com.zennolix.doy.model2.PostContent2
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.InputHelper
import com.support.nam.Nlog
import com.support.nam.StringUtils

class BookTitleActivity : com.zennolix.doy.common.BaseActivity() {
    /**
     * Holds MAKE from the init block until handleIntent overwrites it; EDIT changes both the
     * toolbar labels and what next does.
     */
    private var mCoverMode: Config.CoverMode
    /**
     * Zero means no existing book; a value above zero makes onCreate load that book's cover, and
     * edit mode passes it on to CoverActivity.
     */
    private var mBookId: Long = 0

    /**
     * The initializer sets the field without the setter, but every later assignment re-checks the
     * next button, which calls findViewById, so assignments must come after setContentView.
     */
    private var mInputTitle = ""
        set(title) {
            field = title
            updateNextButton()
        }
    /**
     * Has no setter because the subtitle is optional and never affects whether next is enabled.
     */
    private var mInputSubtitle = ""
    private var mInputAuthor = ""
        set(author) {
            field = author
            updateNextButton()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_start_enter,
            R.anim.activity_start_exit
        )

        setContentView(R.layout.activity_book_title)

        mActList.add(this)
        // Must run before setupViews, which reads mCoverMode to choose the toolbar labels.
        handleIntent()
        setupViews()
        // 입력값 복구
        if (savedInstanceState != null) {
            mInputTitle = savedInstanceState.getString("book_title", "")
            mInputSubtitle = savedInstanceState.getString("book_subtitle", "")
            mInputAuthor = savedInstanceState.getString("book_author", "")
            findViewById<EditText>(R.id.et_title).setText(mInputTitle)
            findViewById<EditText>(R.id.et_subtitle).setText(mInputSubtitle)
            findViewById<EditText>(R.id.et_author).setText(mInputAuthor)
        } else if (mBookId > 0) {
            // Loads asynchronously, so the fields stay empty until the server answers.
            getCover()
        } else {
            // A new book starts with the signed-in account's name as author.
            mInputAuthor = AccountManager.getName(this)
            findViewById<EditText>(R.id.et_author).setText(mInputAuthor)
        }
    }

    private fun handleIntent() {
        val intent = intent
        // The intent must carry a CoverMode under "cover_mode", as startActivity always puts one
        // there.
        mCoverMode = intent.getSerializableExtra("cover_mode") as Config.CoverMode
        mBookId = intent.getLongExtra("book_id", 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        mActList.remove(this)
    }

    /**
     * Overridden so every close, including the one inside onBackPressed, plays the end animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.activity_end_enter,
            R.anim.activity_end_exit
        )
    }

    fun setupViews() {
        // Edit mode relabels the back button as cancel; other modes label the forward button as
        // making the book.
        if (mCoverMode == Config.CoverMode.EDIT) {
            findViewById<ToolbarPrevNext>(R.id.toolbar).setPrevTitle(getString(R.string.common_btn_cancel))
        } else {
            findViewById<ToolbarPrevNext>(R.id.toolbar).setNextTitle(getString(R.string.make_book))
        }
        findViewById<ToolbarPrevNext>(R.id.toolbar)
            .setListener(object : ToolbarPrevNextListener {
                override fun onPrev() {
                    onBackPressed()
                }

                override fun onNext() {
                    onNextPressed()
                }

                override fun onHelp() {}
            })
        findViewById<ToolbarPrevNext>(R.id.toolbar).setShowLine(false)

        findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener { v -> hideKeyboard(v) }

        // 글자 수 제한
        findViewById<EditText>(R.id.et_title).addTextChangedListener(
            makeTextWatcher(
                findViewById<EditText>(R.id.et_title),
                2,
                50
            )
        )
        // The title above allows two lines and these fields one line each; all three pass a
        // 50-character limit to InputHelper.validateInputText.
        findViewById<EditText>(R.id.et_subtitle).addTextChangedListener(
            makeTextWatcher(
                findViewById<EditText>(R.id.et_subtitle),
                1,
                50
            )
        )
        findViewById<EditText>(R.id.et_author).addTextChangedListener(
            makeTextWatcher(
                findViewById<EditText>(R.id.et_author),
                1,
                50
            )
        )
    }

    private fun onNextPressed() {
        // Trimming every char up to ' ' also drops control characters, so "  My Book \n" becomes
        // "My Book" and a whitespace-only title becomes empty.
        val title = mInputTitle.trim() { it <= ' ' }
        val subtitle = mInputSubtitle.trim() { it <= ' ' }
        val author = mInputAuthor.trim() { it <= ' ' }
        if (StringUtils.isNullOrEmpty(title) || StringUtils.isNullOrEmpty(author)) {
            Toast.makeText(
                this,
                getString(R.string.error_input_title_author_name),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // 다음에 사용할 페이지를 위하여 입력값 임시 저장
        val makeInfo = MakeBookInfo.getInstance()
        // Later screens read these values from the singleton instead of from this activity.
        makeInfo.title = title
        makeInfo.subTitle = subtitle
        makeInfo.author = author

        // In edit mode nothing is sent from here: the cover designer opens on the values stored
        // in MakeBookInfo and saves them, and this screen closes.
        if (mCoverMode != Config.CoverMode.EDIT) {
            // 디바이스 이력에 등록하고 새로운 책 정보를 서버로 전송
            newBook()
        } else {
            // This screen leaves mActList and finishes, so going back from the cover screen does
            // not return here.
            CoverActivity.startActivityForResult(this, Config.CoverMode.EDIT, mBookId, Config.REQUEST_EDIT_BOOK)
            mActList.remove(this)
            finish()
        }
    }

    /**
     * One watcher is made per field: each text change is validated against that field's line and
     * length limits, and the settled text is copied into the property that matches the editor.
     */
    private fun makeTextWatcher(editor: EditText, maxLines: Int, maxLength: Int): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                InputHelper.validateInputText(mContext, editor, s.toString(), maxLines, maxLength)
            }

            override fun afterTextChanged(s: Editable) {
                // Editors are matched by reference with ===, so each watcher writes only the
                // property of the EditText it was built for.
                if (editor === findViewById<EditText>(R.id.et_title)) {
                    mInputTitle = s.toString()
                } else if (editor === findViewById<EditText>(R.id.et_subtitle)) {
                    mInputSubtitle = s.toString()
                } else if (editor === findViewById<EditText>(R.id.et_author)) {
                    mInputAuthor = s.toString()
                }
            }
        }
    }

    private fun getCover() {
        val aid = AccountManager.getAccountId(this)
        // Without a signed-in account or a real book id it returns silently and the fields stay
        // empty.
        if (aid < 1 || mBookId < 1) {
            return
        }
        ApiHelper.getCover(this, aid, mBookId, true, { book: BookCover2 ->
            val makeInfo = MakeBookInfo.getInstance()
            // Storing the loaded cover in MakeBookInfo lets the cover editor opened later start
            // from it.
            makeInfo!!.cover = book
            mInputTitle = book.title.text.trim { it <= ' ' }
            mInputSubtitle = book.subTitle?.text?.trim() { it <= ' ' } ?: ""
            findViewById<EditText>(R.id.et_title).setText(mInputTitle)
            findViewById<EditText>(R.id.et_subtitle).setText(mInputSubtitle)
            val author = book.author?.trim() { it <= ' ' } ?: ""
            // mInputAuthor is not assigned here; setText fires the author watcher, which sets it,
            // falling back to the account name when the cover has no author.
            findViewById<EditText>(R.id.et_author).setText(if (StringUtils.isNullOrEmpty(author)) AccountManager.getName(
                this
            ) else author)
        }
        ) { ex: Throwable ->
            Nlog.show(mContext, getString(R.string.cover_load_fail))
            // A failed load closes the screen, since there is nothing to edit.
            finish()
        }
    }

    private fun hideKeyboard(view: View) {
        // as? yields null when the service is not an InputMethodManager, and the hide call is then
        // skipped.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match those onCreate reads back.
        outState.putString("book_title", mInputTitle)
        outState.putString("book_subtitle", mInputSubtitle)
        outState.putString("book_author", mInputAuthor)
    }

    private fun updateNextButton() {
        // Skipped while the activity is finishing, so late text changes do not touch the toolbar.
        if (!isFinishing) {
            // isNotBlank rejects whitespace-only input, matching the trimmed emptiness check in
            // onNextPressed.
            val isReady = mInputTitle.isNotBlank() && mInputAuthor.isNotBlank()
            findViewById<ToolbarPrevNext>(R.id.toolbar)
                .setNextEnabled(isReady)
        }
    }

    // 새로운 책 제목 입력  => bid 할당/저장
    // 새로운 겉표지 입력 => 저장
    // 책 상세 화면으로 이동
    private fun newBook() {
        val deviceToken = AccountManager.uid
        val aid = AccountManager.getAccountId(this)
        // Creating a book needs both a device token and an account id of at least 1.
        if (StringUtils.isNullOrEmpty(deviceToken) || aid < 1) {
            showErrorAlert(getString(R.string.login_no_userdata), null)
            return
        }
        if (MakeBookInfo.getInstance() == null) {
            showErrorAlert(getString(R.string.edit_bookpage_no_book_data), null)
            return
        }
        if (BookManager.instance.isValidNewBookInfo) {
            // The !! relies on isValidNewBookInfo having been true just above.
            val productCode = BookManager.instance.productCode!!
            val totalPages = BookManager.instance.totalPageCount
            newbookStep1(aid, deviceToken, totalPages, productCode)
        } else {
            showErrorAlert(getString(R.string.edit_bookpage_no_book_data), null)
        }
    }

    private fun newbookStep1(
        aid: Long,
        deviceToken: String,
        totalPages: Int,
        productCode: String
    ) {
        val bookInfo = MakeBookInfo.getInstance()
        val accessType = if (BookManager.instance.isPrivate) BookAccessType2.PRIVATE else BookAccessType2.GROUP
        // The first argument 0 sends no book id for the new book; makeBook's callback supplies the
        // id used by the next step.
        val req = BookUpdateReq(
            0,
            bookInfo!!.title,
            bookInfo.subTitle,
            bookInfo.author,
            totalPages,
            productCode,
            accessType
        )
        // makeBook, then updateCover in newBookStep2, then newBookSucceeded run in that order; a
        // failure at either request goes to newBookFailed and the screen stays open.
        ApiHelper.makeBook(this, aid, req, true, { bookId: Long ->
            newBookStep2(
                aid,
                bookId,
                bookInfo.title,
                bookInfo.subTitle,
                bookInfo.author
            )
        }
        ) { ex: Throwable -> newBookFailed(ex) }
    }

    /**
     * The cover is built from the values captured in step 1, not read again from the input fields.
     */
    private fun newBookStep2(aid: Long, bid: Long, title: String, subtitle: String, author: String) {
        val cover = makeDefaultCover(bid, title, subtitle, author)
        Nlog.d(TAG, "---------- edit cover ----------")
        Nlog.d(TAG, cover.toString())
        ApiHelper.updateCover(this, aid, cover, true, { newBookSucceeded(bid) }) { ex -> newBookFailed(ex) }
    }

    private fun newBookSucceeded(bookId: Long) {
        Nlog.show(this, getString(R.string.upload_page_save))

        // 홈화면 갱신
        determineHomeContentsUpdate()

        // 내 서재 갱신
        LibraryManager.instance.isDirty = true

        // 기기 등록 토큰 갱신
        updateDeviceRegistrationToken()

        // 책 상세 화면으로 이동
        BookDetailActivity2.startActivityForResult(this, bookId, Config.REQUEST_DETAIL_BOOKINFO)
        actFinish()
    }

    private fun newBookFailed(ex: Throwable) {
        // The failure is only shown; nothing is retried.
        showErrorAlert(ex.localizedMessage, null)
    }

    // 홈화면 갱신
    private fun determineHomeContentsUpdate() {
        // Marks the home content dirty so it is refreshed later.
        HomeManager.instance.isDirty = true
    }

    /**
     * Builds a title-only cover in black text on white, aligned to the top center; the subtitle
     * block is added only when the subtitle is non-empty, with index 1 after the title's index 0.
     */
    private fun makeDefaultCover(bid: Long, title: String, subtitle: String, author: String): BookCover2 {
        val cover = BookCover2(bid, CoverType2.TITLEONLY)
        cover.title = PostContent2(
            title,
            0,
            Color.BLACK, // Color for text
            Gravity.CENTER or Gravity.TOP,
            "NanumMyeongjo",
            540f,
            1200,
            2245,
            7600,
            1791,
            Color.WHITE,
            BGStyle2.NONE,
            0,
            null
        )
        if (!StringUtils.isNullOrEmpty(subtitle)) {
            cover.subTitle = PostContent2(
                subtitle,
                1,
                Color.BLACK,
                Gravity.CENTER or Gravity.TOP,
                "NanumBarunGothic",
                200f,
                1200,
                4087,
                7600,
                373,
                Color.WHITE,
                BGStyle2.NONE,
                0,
                null
            )
        } else {
            // An empty subtitle leaves the cover with no subtitle block instead of an empty one.
            cover.subTitle = null
        }
        cover.author = author
        return cover
    }

    companion object {
        private val TAG = com.zennolix.doy.utils.DoyUtils.Companion.makeTag(
            com.zennolix.doy.newbook.BookTitleActivity::class.java
        )

        /**
         * Omitting bookId passes 0, so onCreate loads no cover.
         */
        fun startActivity(context: Context, mode: Config.CoverMode, bookId: Long = 0) {
            val intent = Intent(context, BookTitleActivity::class.java)
            intent.putExtra("cover_mode", mode)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }

    /**
     * mCoverMode has no initializer, so this block gives it MAKE before handleIntent replaces it.
     */
    init {
        mCoverMode = Config.CoverMode.MAKE
    }
}
