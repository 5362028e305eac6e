/*
 * Edits a book's title, subtitle, author, social account, intro and binding/flap choice, then
 * saves only the groups that changed. onCreate reads the book id, wires the toolbar, spinner and
 * text watchers, then loads the book detail and, once it arrives, the print info. The setters on
 * bookDetail and printInfo fill the fields and keep the loaded values for later comparison. Saving
 * is a chain of asynchronous server calls, each started from the previous call's success callback,
 * ending with RESULT_OK and finish(). The Save button is re-evaluated whenever the title, author,
 * selected binding or print info changes.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarPrevNext
import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener
import com.zennolix.doy.databinding.ActivityBookSettingBinding
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookBindingType2
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.CoverType2
import com.zennolix.doy.model2.PrintInfo
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.InputHelper
import com.zennolix.doy.utils.getLocalizedMessage2

class BookSettingActivity : AnimatedBaseActivity(false)
{
    companion object
    {
        // Callers get the result in onActivityResult under requestCode; RESULT_OK is set only
        // after every save step they needed has succeeded.
        fun startActivityForResult(activity: Activity, bookId: Long, requestCode: Int)
        {
            val intent = Intent(activity, BookSettingActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            activity.startActivityForResult(intent, requestCode)
        }

        private val TAG = BookSettingActivity::class.java.simpleName!!
        // Intent key shared by startActivityForResult and handleIntent; both must use the same
        // constant.
        private const val EXTRA_BOOK_ID = "extra_book_id"
    }

    private lateinit var binding: ActivityBookSettingBinding
    /**
     * The original* fields hold the trimmed values as loaded, so saveData can tell which groups
     * the user changed.
     */
    private var originalTitle: String = ""
    private var originalSubtitle: String? = null
    private var originalAuthor: String? = null
    private var originalSnsAccount: String? = null
    private var originalIntro: String? = null
    /**
     * Stays null if the loaded print info matches no spinner entry, so any selection then counts
     * as a binding change.
     */
    private var originalBindingAndFlap: BindingAndFlap? = null

    private var isOwner: Boolean = false
    private var isWorkingNow: Boolean = false

    private var bookId: Long = 0L
    /**
     * Assigning a non-null book fills every text field, and setText fires the text watchers, so
     * inputTitle and inputAuthor follow the loaded values. It also rebuilds the spinner entries,
     * which the printInfo setter then searches. That is why loadData sets this before requesting
     * print info.
     */
    private var bookDetail: BookDetail? = null
        set(value)
        {
            field = value

            if (value != null)
            {
                isOwner = value.isOwner(AccountManager.getAccountId(this))
                isWorkingNow = value.isWorking()

                originalTitle = value.title.trim()
                binding.etTitle.setText(originalTitle)

                originalSubtitle = value.subTitle?.trim()
                binding.etSubtitle.setText(originalSubtitle)

                originalAuthor = value.author?.trim()
                binding.etAuthor.setText(originalAuthor)

                originalSnsAccount = value.snsId?.trim()
                binding.etSnsAccount.setText(originalSnsAccount)

                originalIntro = value.introText?.trim()
                binding.etIntro.setText(originalIntro)

                // Rebuilding the list here puts the spinner back on its first entry until
                // printInfo picks the stored one.
                resetBindingAndFlaps(value.totalPageNumber)
            }
        }

    /**
     * Assigning non-null print info selects the matching spinner entry and records it as the
     * original choice.
     */
    private var printInfo: PrintInfo? = null
        set(value)
        {
            field = value

            if (value != null)
            {
                // Matches on both binding type and flap. For a book of 40 pages the list is burst
                // without flap, then burst with flap, so a stored burst type with a flap gives
                // index 1. No match gives -1 and the spinner keeps its current entry.
                var selectedIdx = bindingAndFlaps.indexOfFirst { it.binding == value.bookBindingType && it.hasFlap == value.coverWing }

                if (selectedIdx > -1)
                {
                    originalBindingAndFlap = bindingAndFlaps[selectedIdx]
                    binding.spinnerBinding.setSelection(selectedIdx)
                }

                // printInfo is one of the conditions for enabling Save, so the button is checked
                // again once it arrives.
                updateNextButton()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        binding = ActivityBookSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // handleIntent must run before loadData, because loadData reads bookId. setupViews
        // attaches the watchers and the spinner listener before any loaded value is written into
        // the views.
        handleIntent()
        setupViews()
        loadData()
    }

    private fun setupViews()
    {
        binding.toolbar.setPrevTitle(getString(R.string.common_btn_cancel))
        binding.toolbar.setNextTitle(getString(R.string.common_btn_save))
        binding.toolbar.setListener(object : ToolbarPrevNextListener
        {
            override fun onPrev()
            {
                onBackPressed()
            }

            override fun onNext()
            {
                saveData()
            }

            override fun onHelp()
            {
            }

        })

        // Tapping empty space in the container closes the soft keyboard.
        binding.container.setOnClickListener { hideKeyboard(it) }

        binding.spinnerBinding.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
            {
                // Positions map one to one onto bindingAndFlaps, because the adapter is built from
                // that same list.
                inputBindingAndFlap = bindingAndFlaps[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?)
            {
            }
        }

        // Each field gets its own line and length limits, for example title 2 lines and 50
        // characters, intro 1 line and 80 characters.
        binding.etTitle.addTextChangedListener(makeTextWatcher(binding.etTitle, 2, 50))
        binding.etSubtitle.addTextChangedListener(makeTextWatcher(binding.etSubtitle, 1, 50))
        binding.etAuthor.addTextChangedListener(makeTextWatcher(binding.etAuthor, 1, 50))
        binding.etSnsAccount.addTextChangedListener(makeTextWatcher(binding.etSnsAccount, 1, 50))
        binding.etIntro.addTextChangedListener(makeTextWatcher(binding.etIntro, 1, 80))
    }

    private fun handleIntent()
    {
        // A missing extra gives 0, which loadData and saveData reject as invalid.
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0L)
    }

    private fun loadData()
    {
        val accountId = AccountManager.getAccountId(this)

        // Without a positive account id and book id no request is made; the screen stays empty and
        // Save stays disabled.
        if (accountId < 1L || bookId < 1L)
        {
            Log.d(TAG, "Abnormal status accountId=${accountId}, bookId=$bookId")
            return
        }

        // The two loads are nested: print info is only requested after the book detail succeeds,
        // so the spinner list exists before the printInfo setter looks up the stored binding.
        ApiHelper.getBookDetail3(this, accountId, bookId, true,

            { book ->
                // 책 정보 가져오기 성공

                bookDetail = book

                // 인쇄 정보 가져오기
                ApiHelper.getPrintInfo(this, bookId, accountId, true,
                    { info ->
                        printInfo = info ?: PrintInfo(bookId, book.totalPageNumber)
                    },
                    { error ->
                        showErrorAlert(error.getLocalizedMessage2(), getString(R.string.get_print_info_failed), null)
                    }
                )
            },
            { error ->
                // 책 정보 가져오기 실패
                showErrorAlert(error.getLocalizedMessage2(), getString(R.string.error_get_bookinfo), null)
            }
        )
    }

    private fun saveData()
    {
        // Nothing happens until print info has loaded. The same object is changed below and sent
        // in step 3.
        val printInfo = printInfo ?: return
        val accountId = AccountManager.getAccountId(this)

        if (accountId < 1L || bookId < 1L)
        {
            Log.d(TAG, "Abnormal status accountId=${accountId}, bookId=$bookId")
            return
        }

        val title = binding.etTitle.text.toString().trim()
        val subtitle = binding.etSubtitle.text.toString().trim()
        val author = binding.etAuthor.text.toString().trim()
        val snsAccount = binding.etSnsAccount.text.toString().trim()
        val intro = binding.etIntro.text.toString().trim()
        // The spinner's current item is read directly; a null or non-BindingAndFlap item stops the
        // save.
        val bindingAndFlap = binding.spinnerBinding.selectedItem as? BindingAndFlap

        // Subtitle, social account and intro may be empty; only title, author and a binding choice
        // are required.
        if (title.isBlank() || author.isBlank() || bindingAndFlap == null)
        {
            Log.d(TAG, "책 설정 저장 - 필수 입력 항목이 비어있습니다.")
            return
        }

        val isDirtyTitle = (title != originalTitle)
        val isDirtySubtitle = (subtitle != originalSubtitle)
        val isDirtyAuthor = (author != originalAuthor)
        val isDirtySns = (snsAccount != originalSnsAccount)
        val isDirtyIntro = (intro != originalIntro)
        val isDirtyBinding = (bindingAndFlap != originalBindingAndFlap)

        // The changes fall into two groups. Title and subtitle drive the front cover update in
        // step 2. Author, social account, intro and binding drive the print info update in step 3.
        val isDirtyFace = (isDirtyTitle || isDirtySubtitle)
        val isDirtyFlap = (isDirtyAuthor || isDirtySns || isDirtyIntro || isDirtyBinding)

        printInfo.bookBindingType = bindingAndFlap.binding
        printInfo.coverWing = bindingAndFlap.hasFlap

        // 1. 책 정보 저장
        saveStep1(accountId, bookId, title, subtitle, author, snsAccount, intro, printInfo, isDirtyFace, isDirtyFlap)
    }

    /**
     * Always sends the text settings first. Its success callback then picks the next step. With
     * only the intro changed the chain is step 1 then step 3. With only the title changed it is
     * step 1, step 2, then success. With nothing changed, step 1 still runs before finishing.
     */
    private fun saveStep1(accountId: Long, bookId: Long, title: String, subtitle: String, author: String, snsAccount: String, intro: String,
                          printInfo: PrintInfo, isDirtyFace: Boolean, isDirtyFlap: Boolean)
    {
        ApiHelper.updateBookSetting(this, accountId, bookId, title, subtitle, author, snsAccount, intro, true,

            {
                Log.d(TAG, "STEP 1 - 책($bookId) 정보 저장 성공")

                if (isDirtyFace)
                    saveStep2(accountId, bookId, title, subtitle, printInfo, isDirtyFlap)
                else if (isDirtyFlap)
                    saveStep3(accountId, printInfo)
                else
                    saveSucceeded()
            },
            { error ->
                showErrorAlert(error.getLocalizedMessage2(), getString(R.string.update_book_failed), null)
            }
        )
    }

    /**
     * Fetches the current front cover and writes the new title and subtitle into it. Any failure
     * shows an alert and ends the chain, leaving step 1's changes already saved and the screen
     * open.
     */
    private fun saveStep2(accountId: Long, bookId: Long, title: String, subtitle: String, printInfo: PrintInfo, isDirtyFlap: Boolean)
    {
        ApiHelper.getFrontFace(this, bookId, accountId, true,

            { cover ->
                if (cover != null)
                {
                    // A MYPOST cover is not rewritten; the chain goes on as if this step had
                    // succeeded.
                    if (cover.coverType == CoverType2.MYPOST)
                    {
                        if (isDirtyFlap)
                            saveStep3(accountId, printInfo)
                        else
                            saveSucceeded()
                    }
                    else
                    {
                        cover.title.text = title
                        // A subtitle element may be absent; then only the title is written.
                        cover.subTitle?.text = subtitle

                        ApiHelper.updateFrontFace(this, accountId, cover, true,

                            {
                                Log.d(TAG, "STEP 2 - 전면 커버 정보 저장 성공")

                                if (isDirtyFlap)
                                    saveStep3(accountId, printInfo)
                                else
                                    saveSucceeded()
                            },
                            { error ->
                                showErrorAlert(error.getLocalizedMessage2(), getString(R.string.update_cover_failed), null)
                            }
                        )
                    }
                }
                else
                {
                    showErrorAlert("No front cover info.", getString(R.string.get_front_face_failed), null)
                }
            },
            { error ->
                showErrorAlert(error.getLocalizedMessage2(), getString(R.string.get_front_face_failed), null)
            }
        )
    }

    /**
     * Sends the print info with the binding type and flap values that saveData copied in.
     */
    private fun saveStep3(accountId: Long, printInfo: PrintInfo)
    {
        ApiHelper.updatePrintInfo(this, accountId, printInfo, true,
            {
                Log.d(TAG, "STEP 3 - 인쇄정보 저장 성공")
                saveSucceeded()
            },
            { error ->
                showErrorAlert(error.getLocalizedMessage2(), getString(R.string.update_print_info_failed), null)
            }
        )
    }

    /**
     * The only place the activity finishes with a result; every successful path of the chain ends
     * here.
     */
    private fun saveSucceeded()
    {
        Log.d(TAG, "SAVE SUCCEEDED")
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun hideKeyboard(v: View)
    {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Saddle stitching is offered only for books of 32 pages or fewer. A 24-page book gets three
     * entries: saddle stitch, burst without flap, burst with flap. A 40-page book gets only the
     * two burst entries.
     */
    private fun resetBindingAndFlaps(totalPageNumber: Int)
    {
        // 등록된 리스트 비움
        bindingAndFlaps.clear()

        // 새 리스트 등록
        if (totalPageNumber <= 32)
        {
            bindingAndFlaps.add(BindingAndFlap(BookBindingType2.SADDLE_STITCH_BINDING_VERT, false))
        }
        bindingAndFlaps.add(BindingAndFlap(BookBindingType2.BURST_BINDING_VERT, false))
        bindingAndFlaps.add(BindingAndFlap(BookBindingType2.BURST_BINDING_VERT, true))

        // A new adapter is set on each rebuild so the spinner shows the new list.
        binding.spinnerBinding.adapter = BindingAdapter(this, bindingAndFlaps)
    }

    /**
     * Shared by the spinner listener, the printInfo lookup and the adapter; positions in all three
     * must stay aligned.
     */
    private var bindingAndFlaps: ArrayList<BindingAndFlap> = arrayListOf()

    /**
     * A data class, so equality compares binding and flap. saveData relies on that to compare the
     * selection with the original.
     */
    data class BindingAndFlap(val binding: BookBindingType2, val hasFlap: Boolean)
    {
        // Saddle-stitch types show only their own name. Every other type gets the flap or no-flap
        // label added in parentheses.
        fun getDisplayName(context: Context): String
        {
            return when (binding)
            {
                BookBindingType2.SADDLE_STITCH_BINDING_HORIZ, BookBindingType2.SADDLE_STITCH_BINDING_VERT ->
                {
                    binding.getDisplayName(context)
                }
                else ->
                {
                    "${binding.getDisplayName(context)}(${context.getString(if (hasFlap) R.string.has_flap else R.string.no_flap)})"
                }
            }
        }
    }

    class BindingAdapter(context: Context, val bindingAndFlaps: List<BindingAndFlap>)
        : ArrayAdapter<BindingAndFlap>(context, R.layout.item_product_spinner, bindingAndFlaps)
    {
        init
        {
            // for Dropdown View
            setDropDownViewResource(R.layout.item_product_spinner_dropdown)
        }

        /**
         * The base ArrayAdapter fills the row, then the text is replaced with the localized
         * display name; rows whose layout lacks that TextView are left as they are.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
        {
            val view = super.getView(position, convertView, parent)
            val tvProductName = view.findViewById<View>(R.id.tv_product_item) as? TextView

            if (tvProductName != null)
            {
                val item = bindingAndFlaps[position]
                tvProductName.text = item.getDisplayName(context)
            }

            return view
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View
        {
            val view = super.getDropDownView(position, convertView, parent)
            val tvProductName = view.findViewById<View>(R.id.tv_product_item) as? TextView

            if (tvProductName != null)
            {
                val item = bindingAndFlaps[position]
                tvProductName.text = item.getDisplayName(context)
            }

            return view
        }

        /**
         * Ids are positions, because the list has no stable ids of its own.
         */
        override fun getItemId(position: Int): Long = position.toLong()
    }

    private fun makeTextWatcher(editText: EditText, maxLineCount: Int, maxLength: Int): TextWatcher
    {
        return object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
                // Each change is passed to InputHelper with this field's line and length limits.
                InputHelper.validateInputText(mContext, editText, s.toString(), maxLineCount, maxLength)
            }

            override fun afterTextChanged(s: Editable?)
            {
                // Only title and author affect the Save button state, so only these two are
                // mirrored into properties.
                when (editText)
                {
                    binding.etTitle -> inputTitle = s.toString()
                    binding.etAuthor -> inputAuthor = s.toString()
                }
            }
        }
    }

    /**
     * Kept in step with etTitle by its text watcher; each assignment re-checks the Save button.
     */
    private var inputTitle: String = ""
        set(value)
        {
            field = value
            updateNextButton()
        }

    private var inputAuthor: String = ""
        set(value)
        {
            field = value
            updateNextButton()
        }

    /**
     * Set from the spinner listener; used only for the Save button state, while saveData reads the
     * spinner directly.
     */
    private var inputBindingAndFlap: BindingAndFlap? = null
        set(value)
        {
            field = value
            updateNextButton()
        }

    private fun updateNextButton()
    {
        val toolbar = findViewById<ToolbarPrevNext>(R.id.toolbar)
        // Enabled only when print info is loaded, the title and author are not blank, and a
        // binding entry has been selected.
        val isEnabled = printInfo != null && inputTitle.isNotBlank() && inputAuthor.isNotBlank() && inputBindingAndFlap != null
        toolbar.setNextEnabled(isEnabled)
    }
}
