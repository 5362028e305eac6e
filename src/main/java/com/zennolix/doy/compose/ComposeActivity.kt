/*
 * Runs the post composition editor. Launch extras supply a post id, a template id, an edit flag or
 * a startup mode, and the activity wires the top panel, the bottom panel, a veil and a set of tool
 * toolbars to a lazily built ComposeManager, which holds the editing state. Loading waits until
 * paperPrepared is called. It then loads either a template or an existing post through PostLoader,
 * or opens a first popup chosen by the startup mode. Images arrive from crop-activity results or
 * from Glide-loaded recommended images, and each goes to the manager as a background, a
 * replacement or a new image. Saving passes login, text-overflow and low-resolution checks before
 * PostSaver runs, then may mark the home timeline dirty and finishes with RESULT_OK.
 */
package com.zennolix.doy.compose

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.Common
import com.zennolix.doy.common.GridMode
import com.zennolix.doy.common.TextHorizontalAlignment
import com.zennolix.doy.common.TextVerticalAlignment
import com.zennolix.doy.common.dialog.LowResImageDialog
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.compose.loader.PostLoader
import com.zennolix.doy.compose.loader.PostLoaderListener
import com.zennolix.doy.compose.loadsave.PostSaver
import com.zennolix.doy.compose.loadsave.PostSaverListener
import com.zennolix.doy.compose.manager.ComposeManager
import com.zennolix.doy.compose.paper.CompPaper
import com.zennolix.doy.compose.panel.CompBottomPanelListener
import com.zennolix.doy.compose.panel.CompTopPanelListener
import com.zennolix.doy.compose.popover.base.CategoryDialog
import com.zennolix.doy.compose.popover.base.CategoryItemClickListener
import com.zennolix.doy.compose.paper.CompEditingAreaListener
import com.zennolix.doy.compose.tools.CompRotateToolbarListener
import com.zennolix.doy.compose.tools.CompToolbar
import com.zennolix.doy.compose.tools.alignment.CompAlignToolbarListener
import com.zennolix.doy.compose.tools.color.CompAlphaToolbarListener
import com.zennolix.doy.compose.tools.color.CompColorToolbarListener
import com.zennolix.doy.compose.tools.color.CompTextColorToolbarListener
import com.zennolix.doy.compose.tools.size.CompSizeToolbarListener
import com.zennolix.doy.databinding.ActivityComposeBinding
import com.zennolix.doy.download.FileDownloadManager
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.image.CropImageActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.model2.BGStyle2
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.model2.CategoryType
import com.zennolix.doy.model2.CropOption
import com.zennolix.doy.model2.FontInfo2
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.model2.RecommendImage
import com.zennolix.doy.utils.getLocalizedMessage2
import com.zennolix.doy.widget.TutorialSlidePopup
import java.io.IOException

/**
 * Editor screen for one post. Most state lives in manager, and the properties below only mirror it
 * into the panels.
 */
class ComposeActivity : AnimatedBaseActivity(false) {
    companion object {
        private const val TAG = "ComposeActivity"

        /**
         * Extra keys that handleIntent reads back. Each launcher below sets only one of a post id,
         * a template id or a startup mode, plus the edit flag for posts.
         */
        const val PARAM_POST_ID = "post_id"
        const val PARAM_TEMPLATE_ID = "template_id"
        const val PARAM_IS_EDIT = "is_edit"
        const val PARAM_STARTUP_MODE = "startup_mode"

        /**
         * Request codes for activities started from here. onActivityResult matches
         * REQUEST_TEXT_EDIT together with the crop request codes from Config.
         */
        const val REQUEST_TEXT_EDIT = 1000
        const val REQUEST_FONT_DOWNLOAD = 1001

        /**
         * The id is only put when non-null, so handleIntent reads null rather than an empty
         * string. With isEdit false and a non-blank id, load() opens the post as hidden.
         */
        fun startActivityForResult(activity: Activity, postId: String?, isEdit: Boolean, requestCode: Int) {
            val intent = Intent(activity, ComposeActivity::class.java)
            postId?.let { intent.putExtra(PARAM_POST_ID, postId) }
            intent.putExtra(PARAM_IS_EDIT, isEdit)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Any templateId above 0 makes paperPrepared load this template instead of a post.
         */
        fun startActivityForResult(activity: Activity, templateId: Long, requestCode: Int) {
            val intent = Intent(activity, ComposeActivity::class.java)
            intent.putExtra(PARAM_TEMPLATE_ID, templateId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The mode travels as its enum name and is rebuilt with StartupMode.valueOf in
         * handleIntent, so both sides must use the same constant names.
         */
        fun startActivityForResult(activity: Activity, startupMode: StartupMode, requestCode: Int) {
            val intent = Intent(activity, ComposeActivity::class.java)
            intent.putExtra(PARAM_STARTUP_MODE, startupMode.name)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Chooses which popup load() opens when no post id was given. OPEN_NORMAL opens none.
     */
    enum class StartupMode {
        OPEN_TEMPLATE_TOOLBAR,
        OPEN_BGIMAGE_TOOLBAR,
        OPEN_IMAGE_TOOLBAR,
        OPEN_NORMAL
    }

    /**
     * Assigned in onCreate before setupViews or any listener touches it.
     */
    internal lateinit var binding: ActivityComposeBinding
    /**
     * Built on first access. It holds the paper, the selection, the dirty flag and the values the
     * toolbars show and change.
     */
    internal val manager: ComposeManager by lazy { ComposeManager(this) }
    /**
     * Null means there is no post to load. It stays null when the extra is absent.
     */
    private var postId: String? = null
    internal var isEdit: Boolean = false
    /**
     * Becomes true only in the success callback of loadTemplate.
     */
    internal var isTemplateApplied: Boolean = false
    internal var sourcePost: Post2? = null
    /**
     * Handed to PostSaver.save in doSave together with templateId.
     */
    internal var targetPost: Post2? = null
    /**
     * Zero means no template. It is read from the intent and set again when a template load
     * succeeds.
     */
    internal var templateId: Long = 0

    private var startupMode: StartupMode = StartupMode.OPEN_NORMAL
    /**
     * At most one toolbar is current. Assigning the same toolbar again does nothing. On a change
     * the previous toolbar is hidden, the veil shows only while a toolbar is set, and both panels
     * get the new type, or null. The new toolbar's own visibility is set by the show*Tool methods
     * after they assign it.
     */
    internal var currentToolbar: CompToolbar? = null
        set(value) {
            if (field != value) {
                field?.hide()
                field = value
                binding.veil.visibility = if (value == null) View.INVISIBLE else View.VISIBLE
                binding.topPanel.currentToolbar = value?.type
                binding.bottomPanel.currentToolbar = value?.type
            }
        }

    //- Properties
    private var gridMode: GridMode
        get() = manager.gridMode
        set(value) {
            manager.gridMode = value
            binding.topPanel.gridMode = value
        }

    /**
     * Same pattern as gridMode. loadTemplate sets this to true after a template is applied.
     */
    internal var isLocked: Boolean
        get() = manager.isLocked
        set(value) {
            manager.isLocked = value
            binding.topPanel.isLocked = value
        }

    //- Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityComposeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // handleIntent has to come before setupViews, because setupViews reads isEdit to decide
        // whether save starts enabled.
        handleIntent()
        setupViews()
    }

    /**
     * The post or template is drawn onto the paper, which the editing area builds after its first
     * layout, so loading starts once the paper is prepared (ComposeActivityEditingAreaListener).
     */
    internal fun paperPrepared() {
        // When both ids are present, a positive templateId wins and postId is ignored.
        if (templateId > 0) {
            // New composition: load a template
            loadTemplate(templateId)
        } else {
            // Load an existing composition for editing or deriving
            load()
        }
    }

    /**
     * Missing extras give a null postId, a templateId of 0 and an isEdit of false, and startupMode
     * stays OPEN_NORMAL.
     */
    private fun handleIntent() {
        postId = intent.getStringExtra(PARAM_POST_ID)
        templateId = intent.getLongExtra(PARAM_TEMPLATE_ID, 0L)
        isEdit = intent.getBooleanExtra(PARAM_IS_EDIT, false)
        intent.getStringExtra(PARAM_STARTUP_MODE)?.let {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            this.startupMode = StartupMode.valueOf(it)
        }
    }

    private fun setupViews() {
        binding.editingArea.listener = ComposeActivityEditingAreaListener(this)

        binding.topPanel.listener = object : CompTopPanelListener {
            override fun onCancel() {
                // Cancel goes through onBackPressed, so unsaved changes still ask for
                // confirmation.
                onBackPressed()
            }

            override fun onSave() {
                savePost()
            }

            override fun onHelp() {
                TutorialSlidePopup(this@ComposeActivity, TutorialSlidePopup.TutorialMode.EDITOR, true).show()
            }

            override fun onGoUp() {
                manager.goUp()
            }

            override fun onGoDown() {
                manager.goDown()
            }

            override fun onGrid() {
                // Each tap moves one step: NONE to SHOW, SHOW to MAGNET, MAGNET back to NONE. From
                // NONE, three taps return to NONE.
                gridMode = when (gridMode) {
                    GridMode.NONE -> GridMode.SHOW
                    GridMode.SHOW -> GridMode.MAGNET
                    GridMode.MAGNET -> GridMode.NONE
                }
            }

            override fun onLock() {
                isLocked = !isLocked
            }
        }

        binding.bottomPanel.listener = ComposeActivityBottomPanelListener(this)

        // Tapping the veil outside a toolbar closes it. The currentToolbar setter then hides the
        // toolbar and the veil.
        binding.veil.setOnClickListener {
            currentToolbar = null
        }

        // Every toolbar listener below follows one pattern. onClose clears currentToolbar. A
        // change is applied to the manager first, and then the toolbar's own highlight is updated
        // to match.
        binding.colorTool.listener = object : CompColorToolbarListener {
            override fun onClose() {
                currentToolbar = null
            }

            override fun onSelectColor(color: Int) {
                manager.changeBgColor(color)
                binding.colorTool.selectColor(color)
            }
        }

        binding.rotateTool.listener = object : CompRotateToolbarListener {
            override fun onClose() {
                currentToolbar = null
            }

            override fun onRotate(angle: Int) {
                manager.rotate(angle)
            }
        }

        binding.sizeTool.listener = object : CompSizeToolbarListener {
            override fun onClose() {
                currentToolbar = null
            }

            override fun onSize(size: Float) {
                manager.changeTextSize(size)
            }
        }

        binding.alignTool.listener = object : CompAlignToolbarListener {
            override fun onClose() {
                currentToolbar = null
            }

            override fun onHorizontalAlignment(align: TextHorizontalAlignment) {
                manager.changeHorzAlignment(align)
                binding.alignTool.horzAlignment = align
            }

            override fun onVerticalAlignment(align: TextVerticalAlignment) {
                manager.changeVertAlignment(align)
                binding.alignTool.vertAlignment = align
            }
        }

        binding.textColorTool.listener = object : CompTextColorToolbarListener {
            override fun onClose() {
                currentToolbar = null
            }

            override fun onColor(color: Int) {
                manager.changeTextColor(color)
                binding.textColorTool.selectTextColor(color)
            }

            override fun onBgColor(style: BGStyle2, color: Int) {
                // A transparent background colour forces the NONE style, whatever style was
                // picked. For example, any style paired with Color.TRANSPARENT stores NONE and
                // then a transparent colour.
                manager.changeBgStyle(if (color == Color.TRANSPARENT) BGStyle2.NONE else style)
                manager.changeBgColor(color)
                binding.textColorTool.selectBgColor(color)
            }
        }

        binding.alphaTool.listener = object : CompAlphaToolbarListener {
            override fun onClose() {
                currentToolbar = null
            }

            override fun onAlpha(alpha: Float) {
                manager.changeBgImageAlpha(alpha)
                binding.alphaTool.bgImageAlpha = alpha
            }
        }

        // 수정 모드가 아닌 경우는 내용 입력하기 전에도 저장 허용한다
        if (!isEdit) {
            binding.topPanel.isSaveEnable2 = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_TEXT_EDIT -> {
                // The text editor returns its text under the "text" extra. A result without it
                // leaves the text unchanged.
                data?.getStringExtra("text")?.let { 
                    manager.changeText(it)
                }
            }
            // Each crop request code maps to the same background and replace flags that
            // presentImageSource used to pick it. The cropped image arrives as the result's data
            // URI.
            Config.REQUEST_TAKE_PHOTO_CROP_BACKGROUND -> {
                data?.data?.let { getCroppedImage(it, isBackground = true, isReplace = false) }
            }
            Config.REQUEST_TAKE_PHOTO_CROP_CHANGE -> {
                data?.data?.let { getCroppedImage(it, isBackground = false, isReplace = true) }
            }
            Config.REQUEST_TAKE_PHOTO_CROP_IMAGE -> {
                data?.data?.let { getCroppedImage(it, isBackground = false, isReplace = false) }
                // Temp crop files are only removed for the new-image request, and this runs even
                // when the result carries no URI.
                CropImageActivity.removeCropTempFiles(this)
            }
        }
    }

    override fun onBackPressed() {
        // Only a dirty manager triggers the confirmation. Confirming calls super.onBackPressed and
        // leaves without saving, and the empty action keeps the user in the editor.
        if (manager.isDirty) {
            showAlert(getString(R.string.confirm_exit_writing), getString(R.string.exit_writing),
                getString(R.string.common_exit), true, {
                    super.onBackPressed()
                }, ComposeActivityEmptyAction)
        } else {
            super.onBackPressed()
        }
    }

    //- Private methods
    private fun load() {
        postId?.let {
            // Hidden only when deriving from an existing post. For example, id "abc" with isEdit
            // false gives true, with isEdit true gives false, and a blank id gives false.
            val isHidden = !isEdit && it.isNotBlank()
            PostLoader(ComposeActivityLoadListener(this, this)).loadPost(this, manager, it, true, isHidden)
        }

        // if loading data isn't specified in the intent, just check the specified intent mode
        // in order to show the bottom tool popup for the first time
        if (postId == null) {
            // The startup popups apply only when no post id was passed. Any non-null id, even a
            // blank one, skips them.
            when (startupMode) {
            StartupMode.OPEN_TEMPLATE_TOOLBAR -> showPageTemplatePopup()
            StartupMode.OPEN_BGIMAGE_TOOLBAR -> showRecommendBgImagePopup()
            StartupMode.OPEN_IMAGE_TOOLBAR -> showRecommendImagePopup(isReplace = false)
            else -> Unit
                }
            }
        }

    private fun getCroppedImage(imageUri: Uri, isBackground: Boolean, isReplace: Boolean) {
        try {
            // ImageDecoder is available from API 28. Older versions decode through
            // MediaStore.Images.Media.getBitmap.
            val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(contentResolver, imageUri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            }
            Log.d(TAG, "[Cropping result] width: ${image.width}, height: ${image.height}, isPNG: ${image.hasAlpha()}")
            // Background takes precedence over replace. Local crops pass no URL to the manager.
            if (isBackground) {
                manager.changeBgImage(image, null)
            } else if (isReplace) {
                manager.replaceImage(image , null)
            } else {
                manager.addNewImage(image, null)
            }
        } catch (e: IOException) {
            // An IOException while opening or decoding the URI shows an alert and leaves the post
            // unchanged.
            showErrorAlert(e.localizedMessage, getString(R.string.load_error_photo), null)
        }
    }

    //- Toolbar
    internal fun showColorTool() {
        // Each show*Tool seeds its toolbar from the manager's current values before making it
        // current. Setting currentToolbar before visibility means the previous toolbar is hidden
        // first.
        binding.colorTool.selectColor(manager.bgColor)
        currentToolbar = binding.colorTool
        binding.colorTool.visibility = View.VISIBLE
    }

    internal fun showRotateTool() {
        binding.rotateTool.angle = manager.angle
        currentToolbar = binding.rotateTool
        binding.rotateTool.visibility = View.VISIBLE
    }

    internal fun showTextColorTool() {
        binding.textColorTool.selectTextColor(manager.textColor)
        binding.textColorTool.selectBgColor(manager.bgColor)
        currentToolbar = binding.textColorTool
        binding.textColorTool.visibility = View.VISIBLE
    }

    internal fun showTextSizeTool() {
        binding.sizeTool.setTextSize(manager.fontSizeRatio)
        currentToolbar = binding.sizeTool
        binding.sizeTool.visibility = View.VISIBLE
    }

    internal fun showTextAlignmentTool() {
        // The toolbar falls back to LEFT and TOP when the manager reports no alignment.
        binding.alignTool.horzAlignment = manager.horzAlignment ?: TextHorizontalAlignment.LEFT
        binding.alignTool.vertAlignment = manager.vertAlignment ?: TextVerticalAlignment.TOP
        currentToolbar = binding.alignTool
        binding.alignTool.visibility = View.VISIBLE
    }

    private fun showAlphaTool() {
        binding.alphaTool.bgImageAlpha = manager.bgImageAlpha
        currentToolbar = binding.alphaTool
        binding.alphaTool.visibility = View.VISIBLE
    }

    internal fun showImageBottomMenu(isReplace: Boolean) {
        // The image limit applies only when adding. Replacing keeps the count, so it stays allowed
        // at the maximum.
        if (!isReplace && manager.imageCount >= Common.MAX_POST_IMAGE_COUNT) {
            Toast.makeText(this, getString(R.string.editor_attach_max), Toast.LENGTH_SHORT).show()
            return
        }

        val menu = BottomPopupMenu2(this, getString(R.string.menu_editor_photo_description))

        menu.setOnDismissListener(ComposeActivityImageDismissListener)
        menu.addMenu(getString(R.string.menu_editor_photo_gallery), false) {
            presentImageSource(CropOption.CropSource.GALLERY, false, isReplace)
        }
        menu.addMenu(getString(R.string.menu_editor_photo_camera), false) {
            presentImageSource(CropOption.CropSource.CAMERA, false, isReplace)
        }
        menu.addMenu(getString(R.string.menu_editor_photo_recommend), false) {
            showRecommendImagePopup(isReplace)
        }
        menu.show()
    }

    internal fun showBgImageBottomMenu() {
        // When a background already exists, a new one replaces it, so the limit is checked only
        // when there is no background yet.
        if (!manager.hasBgImage && manager.imageCount >= Common.MAX_POST_IMAGE_COUNT) {
            Toast.makeText(this, getString(R.string.editor_attach_max), Toast.LENGTH_SHORT).show()
            return
        }
        val menu = BottomPopupMenu2(this, getString(R.string.menu_editor_bg_photo_description))

        menu.setOnDismissListener(ComposeActivityBgImageDismissListener)
        menu.addMenu(getString(R.string.menu_editor_photo_gallery), false) {
            presentImageSource(CropOption.CropSource.GALLERY, true, false)
        }
        menu.addMenu(getString(R.string.menu_editor_photo_camera), false) {
            presentImageSource(CropOption.CropSource.CAMERA, true, false)
        }
        menu.addMenu(getString(R.string.menu_editor_photo_bg_recommend), false) {
            showRecommendBgImagePopup()
        }

        // Alpha and delete are offered only when there is a background. Delete clears both the
        // bitmap and its URL by passing null.
        if (manager.hasBgImage) {
            menu.addMenu(getString(R.string.menu_editor_bgimage_alpha), false) {
                showAlphaTool()
            }
            menu.addMenu(getString(R.string.menu_editor_photo_delete), true) {
                manager.changeBgImage(null, null)
            }
        }
        menu.show()
    }

    internal fun openTextEditor() {
        // The editor opens only when the manager has both text and a font name. Otherwise the call
        // does nothing.
        manager.text?.let { text ->
            manager.fontName?.let { fontName ->
                TextEditorActivity.startActivityForResult(this, text, fontName, REQUEST_TEXT_EDIT)
            }
        }
    }

    internal fun showPageTemplatePopup() {
        // The dialog is tagged "PostTemplate" in the fragment manager. Its listener gets the
        // dialog and this activity.
        CategoryDialog(CategoryType.PAGETEMPLATE).apply {
            listener = PageTemplateClickListener(this, this@ComposeActivity)
            show(supportFragmentManager, "PostTemplate")
        }
    }

    private fun showRecommendImagePopup(isReplace: Boolean) {
        CategoryDialog(CategoryType.IMAGE).apply {
            listener = RecommendImageClickListener(this, this@ComposeActivity, isReplace)
            show(supportFragmentManager, "FgImage")
        }
    }

    internal fun loadRecommendImage(image: RecommendImage, isBackground: Boolean, isReplace: Boolean) {
        // Glide decodes the URL into a Bitmap. Unlike crop results, the image URL is passed to the
        // manager along with the bitmap.
        Glide.with(this).asBitmap()
            .load(image.url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The callback can arrive after the user has left, so a finishing activity
                    // ignores the result.
                    if (isFinishing) return

                    if (isBackground) {
                        manager.changeBgImage(resource, image.url)
                    } else if (isReplace) {
                        manager.replaceImage(resource, image.url)
                    } else {
                        manager.addNewImage(resource, image.url)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // Failure is only reported while the activity is still running.
                    if (isFinishing) return

                    showErrorAlert(getString(R.string.load_recommended_image_fail), null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // nothing to do
                }
            })
    }

    private fun showRecommendBgImagePopup() {
        CategoryDialog(CategoryType.BGIMAGE).apply {
            listener = object : CategoryItemClickListener {
                override fun onClick(item: CategoryItem) {
                    // Only RecommendImage items load. Any other item type is ignored.
                    if (item is RecommendImage) {
                        loadRecommendImage(item, isBackground = true, isReplace = false)
                    }
                }
            }
            show(supportFragmentManager, "BgImage")
        }
    }

    internal fun showFontPopup() {
        // Closes any open toolbar before the font dialog appears.
        currentToolbar = null
        CategoryDialog(CategoryType.FONT).apply {
            listener = ComposeActivityFontClickListener(this, this@ComposeActivity)
            show(supportFragmentManager, "Font")
        }
    }

    internal fun downloadFont(dialog: CategoryDialog, font: FontInfo2) {
        // The loading dialog is hidden on every path: the success callback, the failure callback,
        // and an exception thrown before the download starts.
        showLoadingDlg()
        try {
            val fullPath = FontManager.instance.makeFontFullPath(font.fileName)
            // A null path from makeFontFullPath makes the !! throw, and that lands in the catch
            // below.
            FileDownloadManager.instance
                    .downloadFile(this, font.url, fullPath!!, { _ ->
                        hideLoadingDlg()
                        Toast.makeText(mContext, getString(R.string.font_download_success), Toast.LENGTH_SHORT).show()
                        // After a successful download the dialog is refreshed, the font is applied
                        // by its PostScript name, and the bottom panel shows the manager's display
                        // name.
                        dialog.refresh()
                        manager.changeFont(font.postScriptName)
                        binding.bottomPanel.fontDisplayName = manager.fontDisplayName
                    },{ error ->
                        hideLoadingDlg()
                        // A null error gives an empty message in the log.
                        val errorMsg = error?.let { error.getLocalizedMessage2() } ?: ""
                        Log.d(TAG, "폰트 다운로드 실패: $errorMsg")
                        Toast.makeText(mContext, getString(R.string.font_download_fail), Toast.LENGTH_SHORT).show()
                    })
        } catch (e: Exception) {
            hideLoadingDlg()
            // A failure to start the download asks for storage write permission when it is not
            // granted. Otherwise it shows an access error.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                mContext as Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(mContext as Activity,
                                                      arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 110)
                } else {
                    ActivityCompat.requestPermissions(mContext as Activity,
                                                      arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),110)
                }
            } else {
                showErrorAlert(getString(R.string.font_download_access_fail), null)
            }
        }
    }

    private fun presentImageSource(source: CropOption.CropSource, isBackground: Boolean, isReplace: Boolean) {
        val requestCode: Int
        val ratio: Float
        val scale: Float
        // Background crops use the fixed PAPER_RATIO and scale 1. New images pass 0 for both.
        // Replacements use the selected item's width/height ratio so the new image keeps that
        // shape.
        if (isBackground) {
            requestCode = Config.REQUEST_TAKE_PHOTO_CROP_BACKGROUND
            // background images are cropped at a fixed width/height ratio
            ratio = Common.PAPER_RATIO
            scale = 1f
        } else if (!isReplace) {
            requestCode = Config.REQUEST_TAKE_PHOTO_CROP_IMAGE
            ratio = 0f
            scale = 0f
        } else {
            requestCode = Config.REQUEST_TAKE_PHOTO_CROP_CHANGE
            ratio = manager.getSelectedItemWidthHeightRatio()
            scale = 1f
        }
        CropImageActivity.startActivityForResult(this, CropOption(source, scale, ratio), requestCode)
    }

    private fun savePost() {
        // Without a paper there is nothing to save, and the call returns silently.
        val paper = manager.paper ?: return

        // A blank uid stops the save with an error.
        if (AccountManager.uid.isBlank()) {
            showErrorAlert(getString(R.string.error_no_login_info), getString(R.string.page_save_fail), null)
            return
        }

        // A non-null overflow value is formatted into the warning and the save is abandoned, so
        // the user has to shorten the text first.
        val overflow = manager.checkTextOverflow()
        if (overflow != null) {
            val message = getString(R.string.editor_warn_text_overflowed, overflow)
            val title = getString(R.string.editor_text_overflow)
            val okTitle = getString(R.string.common_btn_ok)
            showConfirm(message, title, okTitle, ComposeActivitySavePostEmptyAction)
            return
        }

        val images = manager.getLowResolutionImages()
        // With low-resolution images, saving continues only from the dialog's callback. Otherwise
        // it saves at once.
        if (images.size > 0) {
            LowResImageDialog(images) {
                doSave(paper)
            }.show(this)
        } else {
            doSave(paper)
        }
    }

    /**
     * On success the home update runs before setResult and finish. On failure the editor stays
     * open with the error shown.
     */
    private fun doSave(paper: CompPaper) {
        showLoadingDlg()
        PostSaver(object : PostSaverListener {
            override fun onSucceeded(savedPost: Post2) {
                hideLoadingDlg()
                determineHomeContentsUpdate(savedPost)
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailed(error: Throwable) {
                hideLoadingDlg()
                showErrorAlert(error.localizedMessage ?: "Unknown error", getString(R.string.page_save_fail), null)
            }
        }).save(this, manager, paper, targetPost, templateId)
    }

    /**
     * Sets HomeManager's isDirty flag when the saved post should appear on the home timeline.
     * Nothing here ever clears it.
     */
    private fun determineHomeContentsUpdate(post: Post2) {
        if (post.id.isBlank()) {
            // In the case of the new page, update home timeline when exit
            HomeManager.instance.isDirty = true
        } else {
            // In the case of the modified page,
            // update home timeline if it's the latest post of mine
            MyPostManager.instance.latest?.let { latest ->
                if (latest.postId == post.id) {
                    HomeManager.instance.isDirty = true
                }
            }
        }
    }

    /**
     * The success callback records the template id, marks it applied, locks the layout and enables
     * save. A failure shows an alert and leaves these fields as they were.
     */
    internal fun loadTemplate(templateId: Long) {
        PostLoader(object : PostLoaderListener {
            override fun onSucceeded(loader: PostLoader, post: Post2) {
                this@ComposeActivity.templateId = templateId
                this@ComposeActivity.isTemplateApplied = true
                this@ComposeActivity.isLocked = true
                binding.topPanel.isSaveEnable2 = true
            }

            override fun onFailed(error: Throwable) {
                showErrorAlert(error.localizedMessage, getString(R.string.editor_error_load_temlpate), null)
            }
        }).loadTemplate(this, manager, templateId, true)
    }
}
