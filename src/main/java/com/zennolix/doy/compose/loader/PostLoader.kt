/*
 * Loads a post or a template by id and draws it into a ComposeManager. Each load runs as a chain
 * of asynchronous steps: fetch the Post2, optionally fetch the font catalogue, download missing
 * fonts, preload images with Glide, render, then notify the listener. A failure to fetch the post,
 * template or font catalogue ends the chain through loadingFailed. Font and image failures do not
 * stop it; they only set the result flags and the list of failed image URLs passed to the
 * renderer. State for one load lives in the flags, so a new load resets them first.
 */
package com.zennolix.doy.compose.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.compose.manager.ComposeManager
import com.zennolix.doy.compose.render.Renderer
import com.zennolix.doy.download.FileDownloadManager
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.PostHelper

/**
 * 글을 로딩해서 화면에 그려주는 관리자
 */
class PostLoader(val listener: PostLoaderListener) {

    /**
     * Remembered for the whole chain, so that loadingSucceeded and loadingFailed hide the dialog
     * only when this load showed it.
     */
    var isShowLoading : Boolean = false
    /**
     * Read only at render time, where it is handed to Renderer.renderToView; loadTemplate always
     * sets it to false.
     */
    var isClearUserImageUrl = false
    /**
     * Becomes true when at least one missing font got no local path or failed to download; it
     * stays false when no font needed downloading.
     */
    var fontDownloadFailed = false
        private set
    /**
     * True when a font used by the post has no matching entry in FontManager's font infos, so it
     * could not be downloaded at all.
     */
    var hasUnknownFonts = false
        private set
    /**
     * Set only after every image load has reported, and only when at least one of them failed.
     */
    var imageDownloadFailed = false
        private set

    /**
     * Run at the start of each load so that flags from an earlier load are not reported for the
     * new one; isClearUserImageUrl is left out because both entry points set it themselves.
     */
    private fun reset() {
        fontDownloadFailed = false
        hasUnknownFonts = false
        imageDownloadFailed = false
        isShowLoading = false
    }

    fun loadPost(activity: BaseActivity, manager : ComposeManager, postId : String, isShowLoading: Boolean, isClearUserImageUrl: Boolean) {

        reset()

        this.isShowLoading = isShowLoading
        this.isClearUserImageUrl = isClearUserImageUrl

        if (isShowLoading) {
            activity.showLoadingDlg()
        }

        manager.clearPaper()

        // The success callback passes the fetched post on to the font step, and the error callback
        // passes the error to loadingFailed.
        PostHelper.loadPost(activity, postId, false, { post ->

            if (activity.isFinishing) {
                // When the activity is finishing, the chain stops here without calling the
                // listener.
                return@loadPost
            }

            this.loadFontInfos(activity, manager, post)

        }, { error ->

            if (activity.isFinishing) {
                return@loadPost
            }

            // This path goes through loadingFailed, which hides the loading dialog shown above.
            this.loadingFailed(activity, error)
        })
    }

    /**
     * Same chain as loadPost, except that the post comes from a template request and user image
     * URLs are never cleared.
     */
    fun loadTemplate(activity: BaseActivity, manager : ComposeManager, templateId : Long, isShowLoading: Boolean) {

        reset()

        this.isShowLoading = isShowLoading

        this.isClearUserImageUrl = false

        if (isShowLoading) {
            activity.showLoadingDlg()
        }

        manager.clearPaper()

        ApiHelper.getTemplate(activity, templateId, false, { post ->

            if (activity.isFinishing) {
                return@getTemplate
            }

            this.loadFontInfos(activity, manager, post)

        }, { error ->

            if (activity.isFinishing) {
                return@getTemplate
            }

            this.loadingFailed(activity, error)
        })
    }

    /**
     * The catalogue is stored in FontManager before loadFonts runs, because loadFonts looks up
     * each font's URL and file name there; a catalogue error ends the load.
     */
    private fun loadFontInfos(activity: BaseActivity, manager : ComposeManager, post: Post2) {


        // 서버에서 폰트를 받아와야 하면
        if (FontManager.instance.isNeedServerFontLoading()) {

            // 서버에서 폰트 정보 가져오기.
            ApiHelper.getFonts(activity, false, { fontInfos ->

                // 서버에서 입수한 데이터를 Font Manager에 설정.
                FontManager.instance.fontInfos = fontInfos

                this.loadFonts(activity, manager, post)

            }, { error ->
                this.loadingFailed(activity, error)
            })

        }
        else {

            this.loadFonts(activity, manager, post)
        }

    }

    /**
     * Works out which fonts are missing, downloads them in parallel and moves on to the images
     * once every missing font has an outcome.
     */
    private fun loadFonts(activity: BaseActivity, manager : ComposeManager, post: Post2) {

        // 1. 현재 글에서 쓰고있는 폰트 목록을 만든다.
        val usedFontFaces = HashSet<String>()

        for (content in post.contents) {
            // The set keeps each font name once, so a face used by many contents is checked and
            // downloaded only once.
            usedFontFaces.add(content.fontName)
        }

        // 로그 : 글에서 쓰고있는 폰트 로깅
        for (fontFace in usedFontFaces) {

            Log.d("PostLoader", "글에서 사용하는 폰트: $fontFace")
        }

        // 2. 현재 로컬에서 포함하고 있지 않은 폰트 목록을 만든다.
        val shouldDownloadFontFaces = arrayListOf<String>()

        for (fontFace in usedFontFaces) {

            // Only fonts not found locally go on to the download list.
            if (!FontManager.instance.isLocalFont(fontFace, false)) {
                shouldDownloadFontFaces.add(fontFace)
            }
        }

        // 만일 다운로드가 필요한 폰트들이 있다면
        if (shouldDownloadFontFaces.size > 0) {

            // 로그 : 다운로드가 필요한 폰트들 로깅
            for (fontFace in shouldDownloadFontFaces) {
                Log.d("PostLoader", "다운로드가 필요한 폰트: $fontFace")
            }

            // 동시 다운로드 매니저에 요청
            var downloadSuccessPredicate = 0
            var downloadFailedPredicate = 0
            // These counters are shared by the download callbacks; each outcome adds one, and the
            // step ends when their sum reaches the list size. With 3 missing fonts where 1 is
            // unknown and 2 download, the unknown one counts 1 at once, and the later of the two
            // downloads brings the sum to 3.
            var downloadUnknownPredicate = 0

            for (fontFace in shouldDownloadFontFaces) {

                var unknownFont = false

                var fontUrl : String? = null

                val fontInfo = FontManager.instance.findFontInfoByPostscriptName(fontFace)
                if (fontInfo == null) {
                    // A font with no font info is counted as unknown and never downloaded.
                    unknownFont = true
                }
                else {
                    fontUrl = fontInfo.url
                }

                // 만일 폰트 정보가 없어 다운로드 받을 수 없는 경우이면
                if (unknownFont) {
                    downloadUnknownPredicate = downloadUnknownPredicate + 1

                    Log.d("PostLoader", "알 수 없는 폰트: $fontFace")

                    // 에러가 하나라도 있는지 체크해둔다.
                    this.fontDownloadFailed = downloadFailedPredicate > 0
                    // The counters only grow, so recomputing the flags after each outcome leaves
                    // them true once any failure or unknown font has been seen.
                    this.hasUnknownFonts = downloadUnknownPredicate > 0

                    // 블럭 카운트를 넘었으면...
                    if (downloadSuccessPredicate + downloadFailedPredicate + downloadUnknownPredicate >= shouldDownloadFontFaces.size) {
                        // This can fire synchronously inside the loop when the last font in the
                        // list is unknown and all earlier outcomes are already counted.
                        this.loadImages(activity, manager, post)
                    }
                    continue
                }

                // 1) 로컬에서 사용할 전체 폰트 주소를 만들어낸다.
                val fontFullPath = FontManager.instance.makeFontFullPath(fontInfo!!.fileName)

                // 경로를 얻지 못했을 시
                if (fontFullPath == null || fontFullPath.length <= 0) {

                    // A null or empty local path counts as a failed download, and no request is
                    // made.
                    downloadFailedPredicate = downloadFailedPredicate + 1

                    Log.d("PostLoader", "폰트 디렉토리 패스 취득 실패!")

                    // 에러가 하나라도 있는지 체크해둔다.
                    this.fontDownloadFailed = downloadFailedPredicate > 0
                    this.hasUnknownFonts = downloadUnknownPredicate > 0

                    // 블럭 카운트를 넘었으면...
                    if (downloadSuccessPredicate + downloadFailedPredicate + downloadUnknownPredicate >= shouldDownloadFontFaces.size) {
                        this.loadImages(activity, manager, post)
                    }

                    continue
                }

                // 3) 해당 개수만큼 다운로드 콜을 걸어준다.
                FileDownloadManager.instance.downloadFile(activity, fontUrl!!, fontFullPath, { successFont ->

                    downloadSuccessPredicate = downloadSuccessPredicate + 1

                    // 로그 : 성공시킨 폰트 로깅
                    Log.d("PostLoader", "폰트 다운로드 성공: " + fontFace)

                    // 에러가 하나라도 있는지 체크해둔다.
                    this@PostLoader.fontDownloadFailed = downloadFailedPredicate > 0
                    this@PostLoader.hasUnknownFonts = downloadUnknownPredicate > 0

                    // 블럭 카운트를 넘었으면...
                    if (downloadSuccessPredicate + downloadFailedPredicate + downloadUnknownPredicate >= shouldDownloadFontFaces.size) {
                        // Whichever callback brings the total to the list size starts the image
                        // step.
                        this.loadImages(activity, manager, post)
                    }

                }, { error ->
                    downloadFailedPredicate = downloadFailedPredicate + 1

                    // 로그 : 실패한 폰트 로깅
                    Log.d("PostLoader", "폰트 다운로드 실패!!!: " + fontFace + ", error=" + error.localizedMessage)

                    // 에러가 하나라도 있는지 체크해둔다.
                    this@PostLoader.fontDownloadFailed = downloadFailedPredicate > 0
                    this@PostLoader.hasUnknownFonts = downloadUnknownPredicate > 0

                    // 블럭 카운트를 넘었으면...
                    if (downloadSuccessPredicate + downloadFailedPredicate + downloadUnknownPredicate >= shouldDownloadFontFaces.size) {
                        this.loadImages(activity, manager, post)
                    }
                })
            }
        }
        else {

            Log.d("PostLoader", "모든 폰트가 존재합니다.")

            // Every used font is already local, so the chain goes straight to the images.
            this.loadImages(activity, manager, post)
        }

    }


    /**
     * Preloads every image URL of the post with Glide and calls loadContents once every load has
     * succeeded or failed.
     */
    private fun loadImages(activity: BaseActivity, manager: ComposeManager, post: Post2) {

        // 1) 현재 글의 이미지 목록을 만든다. (중복 제거됨)
        val usedImages = HashSet<String>()
        // Failed URLs are passed to the renderer.
        val failedImages = arrayListOf<String>()

        for (image in post.images) {
            // Duplicate URLs collapse into one Glide request. The completion check compares
            // against the set size, not post.images.
            usedImages.add(image.url)
        }

        // 로그 : 글에서 쓰고있는 이미지 로깅
        for (imageUrlStr in usedImages) {

            Log.d("PostLoader", "글에 첨부된 이미지: $imageUrlStr")
        }


        // 동시 다운로드 매니저에 요청
        var downloadSuccessPredicate = 0
        var downloadFailedPredicate = 0

        if (usedImages.size > 0) {

            for (imageUrlStr in usedImages) {

                // 글라이드로 이미지 로드
                Glide.with(activity)
                        .asBitmap()
                        .load(imageUrlStr)
                        .into(object : CustomTarget<Bitmap>() {

                            // The bitmap is only counted and never kept by this target, so there
                            // is nothing to release.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // do nothing
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                                // A finishing activity returns before counting, so this result
                                // never reaches loadContents.
                                if (activity.isFinishing) {
                                    return
                                }

                                downloadSuccessPredicate = downloadSuccessPredicate + 1

                                Log.d("PostLoader", "이미지 로드 성공: $imageUrlStr")

                                // With 3 unique URLs where 2 load and 1 fails, the third callback
                                // in any order sees a sum of 3 and renders with one failed URL.
                                if (downloadSuccessPredicate + downloadFailedPredicate >= usedImages.size) {

                                    if (downloadFailedPredicate > 0) {
                                        this@PostLoader.imageDownloadFailed = true
                                    }

                                    this@PostLoader.loadContents(activity, manager, post, failedImages)
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {

                                super.onLoadFailed(errorDrawable)

                                if (activity.isFinishing) {
                                    return
                                }

                                downloadFailedPredicate = downloadFailedPredicate + 1

                                // The URL is recorded before the completion check, so the last
                                // failing image is already in the list handed to loadContents.
                                failedImages.add(imageUrlStr)

                                Log.d("PostLoader", "이미지 로드 실패: $imageUrlStr")

                                if (downloadSuccessPredicate + downloadFailedPredicate >= usedImages.size) {

                                    if (downloadFailedPredicate > 0) {
                                        this@PostLoader.imageDownloadFailed = true
                                    }

                                    this@PostLoader.loadContents(activity, manager, post, failedImages)
                                }

                            }
                        })
            }
        }
        else {
            // A post with no images renders at once with an empty failure list.
            this.loadContents(activity, manager, post, failedImages)
        }

    }

    /**
     * Rendering happens before the success notification, so the listener sees a post that is
     * already drawn.
     */
    private fun loadContents(activity: BaseActivity, manager : ComposeManager, post: Post2, failedImages: List<String>) {

        Renderer.renderToView(activity, post, manager, failedImages, this.isClearUserImageUrl)

        this.loadingSucceeded(activity, post)
        
    }


    /**
     * Reached only after rendering.
     */
    fun loadingSucceeded(activity: BaseActivity, post: Post2) {

        if (this.isShowLoading) {
            activity.hideLoadingDlg()
        }

        this.listener.onSucceeded(this, post)
    }

    /**
     * Called for post, template and font catalogue errors.
     */
    fun loadingFailed(activity: BaseActivity, error: Throwable) {

        if (this.isShowLoading) {
            activity.hideLoadingDlg()
        }

        this.listener.onFailed(error)
    }

    companion object {

        private val TAG = "PostLoader"
    }


}
