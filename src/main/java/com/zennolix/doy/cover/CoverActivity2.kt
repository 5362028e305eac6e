/*
 * Shows a book's cover as a horizontal strip of parts (back flap, back face, spine, front face,
 * front flap) and lets the user change them. onCreate reads the book id and sets up the views,
 * then loadBook fetches the book detail, then the print info, then loadCover chains the back face,
 * front face and optional front flap requests before setupData builds the adapter list. Action
 * panel callbacks open a post picker, the front cover editor, a background image menu or the flap
 * modal. Their results return through onActivityResult or API callbacks and reload the affected
 * parts. isPristineFrontFace records whether the front face changed, and back navigation reports
 * that to the caller.
 */
package com.zennolix.doy.cover

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.SizeF
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.activity.CoverActivity
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.Common
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.compose.popover.base.CategoryDialog
import com.zennolix.doy.compose.popover.base.CategoryItemClickListener
import com.zennolix.doy.cover.CoverAdapter.CoverPartData
import com.zennolix.doy.databinding.ActivityCover2Binding
import com.zennolix.doy.image.CropImageActivity
import com.zennolix.doy.library.manager.LibraryManager
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MakeBookInfo
import com.zennolix.doy.model2.BookBindingType2
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.model2.CategoryType
import com.zennolix.doy.model2.CoverPart
import com.zennolix.doy.model2.CoverType2
import com.zennolix.doy.model2.CropOption
import com.zennolix.doy.model2.PrintInfo
import com.zennolix.doy.model2.RecommendImage
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.StorageHelper
import com.zennolix.doy.utils.getLocalizedMessage2
import com.zennolix.doy.utils.getLocalizedMessage2
import com.zennolix.page.PostListItem
import java.io.IOException
import kotlin.math.roundToInt

class CoverActivity2 : AnimatedBaseActivity() {
    companion object {
        private const val TAG = "CoverActivity2"

        private const val PARAM_BOOK_ID = "book_id"

        /**
         * Request codes for the post picker and the cover editor; the background crop result uses
         * a code from Config instead, and onActivityResult tells all three apart.
         */
        private const val REQUEST_SELECT_MY_POST = 400
        private const val REQUEST_COVER_EDITOR = 401

        /**
         * The caller gets RESULT_OK only if the front face was changed before the user navigated
         * back; otherwise no result is set here.
         */
        fun startActivityForResult(activity: Activity, bookId: Long, requestCode: Int) {
            val intent = Intent(activity, CoverActivity2::class.java)
            intent.putExtra(PARAM_BOOK_ID, bookId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityCover2Binding

    private var bookId = 0L
    /**
     * Placeholder size used until setupViews fills in the real display size, which happens before
     * any layout math runs.
     */
    private var screenSize = Point(300, 530)
    /**
     * Horizontal padding of the strip, stored because setupData needs it again to compute the
     * scroll offset that centers the front face.
     */
    private var paddingHorz = 0f

    /**
     * Lazy so the listener can refer to coverAdapter itself; by the time a callback fires the
     * adapter exists. The adapter's selection is mirrored into the action panel, with -1 and a
     * null type meaning that nothing is selected.
     */
    internal val coverAdapter: CoverAdapter by lazy {
        CoverAdapter(this, listener = object : CoverAdapterListener {
            override fun itemSelected(position: Int, type: CoverPart) {
                coverAdapter.selectTarget(position)
                binding.actionPanel.type = type
            }

            override fun itemDeselected() {
                coverAdapter.selectTarget(-1)
                binding.actionPanel.type = null
            }

        })
    }

    private var bookDetail: BookDetail? = null
    private var printInfo: PrintInfo? = null
    private var frontFlap: BookCover2? = null
    private var frontFace: BookCover2? = null
    private var backFace: BookCover2? = null
    /**
     * Set to false once a post is applied to the front face or the editor returns OK, and never
     * set back; changes to the back face or the flap do not touch it.
     */
    private var isPristineFrontFace = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCover2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // handleIntent must come before loadBook, which rejects a zero bookId. setupViews must
        // also come first, because loading ends in setupData, which reads screenSize, paddingHorz
        // and the attached layout manager.
        handleIntent()
        setupViews()
        loadBook()
    }

    override fun finish() {
        super.finish()
        // Crop temp files are removed on every finish, whatever the result.
        CropImageActivity.removeCropTempFiles(this)
    }

    override fun onBackPressed() {
        // The caller is told about changes, and the library is marked dirty, only when the front
        // face was modified.
        if (!isPristineFrontFace) {
            setResult(Activity.RESULT_OK)
            LibraryManager.instance.isDirty = true
        }
        super.onBackPressed()
    }

    private fun setupViews() {
        val activity = this

        // window size
        val display = windowManager.defaultDisplay
        // getSize writes the display width and height into screenSize in place.
        display.getSize(screenSize)

        // toolbar
        binding.toolbar.setShowDone(false)
        binding.toolbar.setListener(object: ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        })

        // recycler view
        val recyclerView = binding.rvCover
        coverAdapter.setHasStableIds(false)
        recyclerView.adapter = coverAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // For example, a width of 1080 gives a padding of 345.6, rounded to 346 on each side. This
        // padding lets the first and last parts scroll to the middle of the screen.
        paddingHorz = screenSize.x * 0.32f
        recyclerView.setPadding(paddingHorz.roundToInt(), 0, paddingHorz.roundToInt(), 0)
        // With clipToPadding off, neighbouring parts stay visible inside the padded area instead
        // of being cut off.
        recyclerView.clipToPadding = false
        recyclerView.setHasFixedSize(false)

        // action panel
        binding.actionPanel.listener = object: CoverActionPanelListener {
            override fun selectPost() {
                SelectMyPostActivity.startActivityForResult(activity, REQUEST_SELECT_MY_POST)
            }

            override fun openCoverEditor() {
                openFrontFaceEditor()
            }

            override fun setBackImage() {
                showBgImageBottomMenu()
            }

            override fun editFlap() {
                openFrontFlapModal()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_SELECT_MY_POST -> {
                // Despite the key name, the extra holds a serialized PostListItem; anything else
                // casts to null and nothing happens.
                val post = data?.getSerializableExtra("extra_post_id") as? PostListItem
                if (post != null) {
                    updateFrontFaceWithPost(post)
                }
            }
            REQUEST_COVER_EDITOR -> {
                // The editor has saved the front face on its side, so the whole cover is reloaded
                // and setupData rebuilds the list.
                isPristineFrontFace = false
                loadCover()
            }
            Config.REQUEST_TAKE_PHOTO_CROP_BACKGROUND -> {
                val uri = data?.data
                if (uri != null) {
                    getCroppedBgImage(uri)
                }
            }
            else -> {}
        }
    }

    private fun handleIntent() {
        // A missing extra yields 0, which the later guards treat as invalid.
        bookId = intent.getLongExtra(PARAM_BOOK_ID, 0L)
    }

    private fun loadBook() {
        // check preconditions
        val accountId = AccountManager.getAccountId(this)
        // Without a valid account and book the request is skipped and only logged, so the strip
        // stays empty.
        if (accountId < 1L || bookId < 1L) {
            Log.d(TAG, "Abnormal status accountId=$accountId, bookId=$bookId")
            return
        }

        // load book detail
        ApiHelper.getBookDetail3(this, accountId, bookId, true,
            onGetData = { book: BookDetail ->
                bookDetail = book

                bookDetail?.let {
                    // load print info
                    loadPrintInfo(accountId, it)
                }
            }, onGetError = { e ->
                showErrorAlert(getString(R.string.error_get_bookinfo, e.message), null)
            })
    }

    private fun loadPrintInfo(accountId: Long, bookDetail: BookDetail) {
        ApiHelper.getPrintInfo(this, bookId, accountId, true, { info: PrintInfo? ->
            printInfo = info ?: PrintInfo(bookDetail.id, bookDetail.totalPageNumber)
            loadCover()
        }, { e ->
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.get_print_info_failed), null)
        })
    }

    private fun loadCover() {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1L || bookId < 1L) {
            Log.d(TAG, "Abnormal status accountId=$accountId, bookId=$bookId")
            return
        }
        // One loading dialog covers all three requests, which is why each one below passes
        // isShowLoading as false. Success hides it in loadSucceeded; any error handler hides it
        // too.
        showLoadingDlg()

        // With no print info yet, the flap is treated as absent.
        val hasFlap = printInfo?.coverWing ?: false

        // load back face
        loadBackFace(bookId, accountId, false, {
            // load front face
            loadFrontFace(bookId, accountId, false, {
                // load front flap
                if (hasFlap) {
                    // The requests run one after another. A failure stops the chain, so setupData
                    // is not called, although earlier parts may already have been pushed into the
                    // adapter.
                    loadFrontFlap(bookId, accountId, false, {
                        loadSucceeded()
                    })
                } else {
                    loadSucceeded()
                }
            })
        })
    }

    private fun loadBackFace(bookId: Long, accountId: Long, isShowLoading: Boolean,
                             successListener: (() -> Unit)?) {
        ApiHelper.getBackFace(this, bookId, accountId, isShowLoading, { cover: BookCover2? ->
            backFace = cover
            // Pushes the new cover into the adapter right away. When this is called after an edit
            // with no successListener, it is the only refresh, and setupData does not run again.
            coverAdapter.updateItem(CoverPart.BACKFACE, backFace)

            successListener?.invoke()
        }, { e ->
            hideLoadingDlg()
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.get_back_face_failed), null)
        })
    }

    internal fun loadFrontFace(bookId: Long, accountId: Long, isShowLoading: Boolean,
                               successListener: (() -> Unit)?) {
        ApiHelper.getFrontFace(this, bookId, accountId, isShowLoading, { cover: BookCover2? ->
            frontFace = cover
            coverAdapter.updateItem(CoverPart.FRONTFACE, frontFace)

            successListener?.invoke()
        }, { e ->
            hideLoadingDlg()
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.get_front_face_failed), null)
        })
    }

    internal fun loadFrontFlap(bookId: Long, accountId: Long, isShowLoading: Boolean,
                               successListener: (() -> Unit)?) {
        ApiHelper.getFrontFlap(this, bookId, accountId, isShowLoading, { cover: BookCover2? ->
            frontFlap = cover
            coverAdapter.updateItem(CoverPart.FRONTFLAP, frontFlap)

            successListener?.invoke()
        }, { e ->
            hideLoadingDlg()
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.get_front_flap_failed), null)
        })
    }

    internal fun loadSucceeded() {
        hideLoadingDlg()
        setupData()
    }

    private fun setupData() {
        // For example, a width of 1080 gives a cover width of 669.6, and the height scales by
        // Common.PAPER_RATIO. Flaps use 0.6 of that width and the spine uses 0.1.
        val coverWidth = screenSize.x * 0.62f
        val coverHeight = coverWidth * Common.PAPER_RATIO
        val data = ArrayList<CoverPartData>()
        var selectedIndex = -1

        // set background color by front face
        val bgColor = frontFace?.bgColor ?: Color.WHITE

        // setup data
        printInfo?.let {
            // Parts are added left to right as the printed cover lies out: back flap, back face,
            // spine, front face, front flap. The back flap and spine carry no cover data.
            if (it.coverWing) {
                data.add(CoverPartData(CoverPart.BACKFLAP, SizeF(coverWidth * 0.6f, coverHeight),
                        null, bgColor))
            }
            data.add(CoverPartData(CoverPart.BACKFACE, SizeF(coverWidth, coverHeight),
                    backFace, bgColor))
            // A spine part appears only for these three binding types.
            if (it.bookBindingType == BookBindingType2.BURST_BINDING_HORIZ ||
                    it.bookBindingType == BookBindingType2.BURST_BINDING_VERT ||
                    it.bookBindingType == BookBindingType2.PUR_VERT) {
                data.add(CoverPartData(CoverPart.SPINE, SizeF(coverWidth * 0.1f, coverHeight),
                        null, bgColor))
            }
            data.add(CoverPartData(CoverPart.FRONTFACE, SizeF(coverWidth, coverHeight),
                    frontFace, bgColor))
            if (it.coverWing) {
                data.add(CoverPartData(CoverPart.FRONTFLAP, SizeF(coverWidth * 0.6f, coverHeight),
                        frontFlap, bgColor))
            }
        }

        // set data
        coverAdapter.setData(data)

        // find index of front face
        for (i in data.indices) {
            // If printInfo is null the list is empty, the index stays -1 and no scroll happens.
            if (data[i].type == CoverPart.FRONTFACE) {
                selectedIndex = i
                break
            }
        }

        // scroll to center
        if (selectedIndex > -1) {
            // The offset centers the front face. With a width of 1080 it is (1080 - 669.6) / 2 -
            // 345.6 = -140.4, truncated to -140, because the offset is measured from the padded
            // start edge.
            val layoutManager = binding.rvCover.layoutManager
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    selectedIndex,
                    ((screenSize.x - coverWidth) / 2 - paddingHorz).toInt()
            )
        }

        // select no part
        binding.actionPanel.type = null
    }

    private fun showBgImageBottomMenu() {
        val activity = this
        val menu = BottomPopupMenu2(activity, getString(R.string.menu_editor_bg_photo_description))
        // Dismissing the menu needs no cleanup.
        menu.setOnDismissListener { /* do nothing */ }
        var title = getString(R.string.menu_editor_photo_gallery)
        menu.addMenu(title, false) {
            // The crop result returns to onActivityResult under
            // REQUEST_TAKE_PHOTO_CROP_BACKGROUND, which decodes the image and uploads it.
            presentImageSource(CropOption.CropSource.GALLERY)
        }
        title = getString(R.string.menu_editor_photo_camera)
        menu.addMenu(title, false) {
            presentImageSource(CropOption.CropSource.CAMERA)
        }
        title = getString(R.string.menu_editor_photo_bg_recommend)
        menu.addMenu(title, false) {
            showRecommendBgImagePopup()
        }

        val url = backFace?.image?.url
        // The delete entry is offered only when the back face currently has a non-blank image URL.
        if (!url.isNullOrBlank()) {
            title = getString(R.string.menu_editor_photo_delete)
            menu.addMenu(title, true) {
                removeBackFaceImage()
            }
        }

        menu.show()
    }

    private fun presentImageSource(cropSource: CropOption.CropSource) {
        val cropOption = CropOption(cropSource, 1.0f, Common.PAPER_RATIO)
        CropImageActivity.startActivityForResult(this, cropOption, Config.REQUEST_TAKE_PHOTO_CROP_BACKGROUND)
    }

    private fun showRecommendBgImagePopup() {
        // check preconditions
        backFace?.let {
            val accountId = AccountManager.getAccountId(this)
            if (accountId < 1L || bookId < 1L) {
                Log.d(TAG, "Abnormal status accountId=$accountId, bookId=$bookId")
                return
            }

            // show category dialog
            val dialog = CategoryDialog(CategoryType.BGIMAGE)
            dialog.listener = object : CategoryItemClickListener {
                override fun onClick(item: CategoryItem) {
                    (item as? RecommendImage)?.let { bgImage ->
                        // show confirm popup
                        showAlert(
                                dialog.getString(R.string.confirm_use_selected_bgimage),
                                dialog.getString(R.string.background_image),
                                dialog.getString(R.string.common_use),
                                false,
                                {
                                    // The dialog closes only after the user confirms; picking an
                                    // item that is not a RecommendImage does nothing.
                                    updateBackFaceWithImage(bookId, accountId, bgImage.url, it)
                                    dialog.dismiss()
                                },
                                null
                        )
                    }
                }
            }
            dialog.show(supportFragmentManager, "BgImage")
        }
    }

    private fun getCroppedBgImage(uri: Uri) {
        // load bitmap by uri
        try {
            // ImageDecoder is used on API 28 and above, and the older MediaStore call below that.
            // Only IOException is caught here.
            val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= 28) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }

            Log.d(TAG, "[Cropping result] width: ${bitmap.width}, height: ${bitmap.height}, isPNG: ${bitmap.hasAlpha()}")

            // upload image
            uploadBackFaceImage(bitmap)
        } catch (e: IOException) {
            showErrorAlert(e.localizedMessage, getString(R.string.load_error_photo), null)
        }
    }

    private fun uploadBackFaceImage(bm: Bitmap) {
        // check preconditions
        backFace?.let { backFace ->
            val accountId = AccountManager.getAccountId(this)
            if (accountId < 1L || bookId < 1L) {
                android.util.Log.d(TAG, "Abnormal status accountId=$accountId, bookId=$bookId")
                return
            }

            // On a successful upload the returned URL is written into the back face, keeping its
            // current background color.
            StorageHelper.uploadBackFaceImage(this, bookId, bm, true, { imageUrl: String ->
                updateBackFaceWithImage(bookId, accountId, imageUrl, backFace)
            }, { e ->
                showErrorAlert(e.getLocalizedMessage2(), getString(R.string.fail_upload_image), null)
            })
        }
    }

    private fun removeBackFaceImage() {
        // check preconditions
        backFace?.let { backFace ->
            val accountId = AccountManager.getAccountId(this)
            if (accountId < 1L || bookId < 1L) {
                Log.d(TAG, "Abnormal status accountId=$accountId, bookId=$bookId")
                return
            }

            // A null URL clears the back face image while keeping its background color.
            updateBackFaceWithImage(bookId, accountId, null, backFace)
        }
    }

    internal fun updateBackFaceWithImage(bookId: Long, accountId: Long, imageUrl: String?,
                                         backFace: BookCover2) {
        // The back face's existing bgColor is sent along, so changing the image never changes the
        // color. On success only the back face is reloaded, with its own loading indicator and no
        // follow-up.
        ApiHelper.updateBackFaceWithImage(this, bookId, accountId, imageUrl, backFace.bgColor, true,
        {
            loadBackFace(bookId, accountId, true, null)
        }, { e ->
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.update_cover_failed), null)
        })
    }

    private fun updateFrontFaceWithPost(post: PostListItem) {
        val accountId = AccountManager.getAccountId(this)
        val uid = AccountManager.uid
        // The signed-in uid is only checked here; the request sends the uid that comes with the
        // selected post.
        if (accountId < 1L || bookId < 1L || uid.isNullOrBlank()) {
            Log.d(TAG, "Abnormal status accountId=$accountId, bookId=$bookId")
            return
        }

        ApiHelper.updateFrontFaceWithPost(this, bookId, accountId, post.postId, post.uid,
                post.previewUrl, true, {
                    // A successful update marks the front face as changed and reloads every part,
                    // so the list is rebuilt.
                    isPristineFrontFace = false
                    loadCover()
                }, { e ->
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.update_cover_failed), null)
        })
    }

    /**
     * Needs loaded print info. The profile is fetched each time the modal opens, to get the avatar
     * URL.
     */
    private fun openFrontFlapModal() {
        // check preconditions
        printInfo?.let { printInfo ->
            val accountId = AccountManager.getAccountId(this)
            if (accountId < 1L || bookId < 1L) {
                Log.d(TAG, "Abnormal status accountId=$accountId, bookId=$bookId")
                return
            }

            val snsAccount = bookDetail?.snsId

            // load user profile for avatar image url
            ApiHelper.getProfile(this, accountId, true, {
                // display front flap modal
                FrontFlapModal(this,
                        it.photoUrl, snsAccount,
                        printInfo, object : FrontFlapModalListener {
                    override fun frontFlapChanged(isShowAvatar: Boolean, isShowSnsAccount: Boolean) {
                        // Passes the activity's own printInfo object, which updatePrintInfo
                        // changes in place.
                        updatePrintInfo(bookId, accountId, printInfo, isShowAvatar, isShowSnsAccount)
                    }
                }).show()
            }, {
                showErrorAlert(it.getLocalizedMessage2(), getString(R.string.get_profile_failed), null)
            })
        }
    }

    private fun openFrontFaceEditor() {
        // Silently does nothing until both the book detail and the front face are loaded.
        val bookDetail = bookDetail ?: return
        val frontFace = frontFace ?: return

        var title = bookDetail.title.trim()

        // set book info
        val makeBookInfo = MakeBookInfo.getInstance()
        makeBookInfo.setTitle(title)
        makeBookInfo.setSubTitle(bookDetail.subTitle?.trim() ?: "")
        makeBookInfo.setAuthor(bookDetail.author?.trim() ?: "")

        // set cover
        val cover: BookCover2 = frontFace.clone_2()
        if (cover.coverType == CoverType2.MYPOST) {
            cover.coverType = CoverType2.TITLEONLY
        }
        MakeBookInfo.getInstance().setCover(cover)

        // set default
        if (cover.title.gravity == 0) {
            cover.title.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        }
        if (cover.title.color == 0) {
            cover.title.color = Color.BLACK
        }

        // set default for subtitle
        if (cover.subTitle?.gravity == 0) {
            cover.subTitle?.gravity = cover.title.gravity
        }
        if (cover.subTitle?.color == 0) {
            cover.subTitle?.color = Color.BLACK
        }

        // open editor
        CoverActivity.startActivityForResult(this, Config.CoverMode.EDIT, bookId,
                REQUEST_COVER_EDITOR)
    }

    internal fun updatePrintInfo(bookId: Long, accountId: Long, printInfo: PrintInfo,
                                 isShowAvatar: Boolean, isShowSnsAccount: Boolean) {
        // These flags are set on the passed object before the request, so they stay changed
        // locally even if the request fails.
        printInfo.avatarAtWing = isShowAvatar
        printInfo.snsIdAtWing = isShowSnsAccount

        ApiHelper.updatePrintInfo(this, accountId, printInfo, true, {
            // On success only the front flap is fetched again, which refreshes its adapter item.
            loadFrontFlap(bookId, accountId, true, null)
        }, { e ->
            showErrorAlert(e.getLocalizedMessage2(), getString(R.string.get_print_info_failed), null)
        })
    }
}
