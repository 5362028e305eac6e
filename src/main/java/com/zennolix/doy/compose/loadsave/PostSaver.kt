/*
 * Saves an edited post in stages: it checks the signed-in account, exports the paper to a Post2,
 * uploads each image that still lacks a URL to Firebase Storage one at a time, then creates or
 * updates the post through ApiHelper. Uploads chain through completion callbacks: each success
 * stores the download URL on the image and calls uploadImage again, until no empty URL remains and
 * saveContents runs. targetPost and oldUserImages carry state from save into those later
 * callbacks, and save resets them first. After an update succeeds, stored user images that the old
 * post referenced and the new one does not are deleted.
 */
package com.zennolix.doy.compose.loadsave

import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.Common
import com.zennolix.doy.compose.manager.ComposeManager
import com.zennolix.doy.compose.paper.CompPaper
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.model2.PostImage2
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.ImageHelper
import com.zennolix.doy.utils.StorageHelper
import com.zennolix.doy.utils.shrinkingToCover
import com.google.firebase.storage.FirebaseStorage
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

class PostSaver(var listener: PostSaverListener?) {
    companion object {
        const val TAG = "PostSaver"
    }

    private var targetPost: Post2? = null
    /**
     * Holds URLs of non-system images from the post being edited; after saving, the URLs that are
     * still used are removed and whatever is left gets deleted from storage.
     */
    private val oldUserImages = HashSet<String>()
    fun reset() {
        oldUserImages.clear()
        targetPost = null
    }

    fun save(
        activity: BaseActivity,
        manager: ComposeManager,
        paper: CompPaper,
        targetPost: Post2?,
        templateId: Long
    ) {
        reset()

        val accountId = AccountManager.getAccountId(activity)
        val uid = AccountManager.uid
        val email = AccountManager.getEmail(activity)

        // A missing account id, uid or email stops the save before export and reports the login
        // error message.
        if (accountId < 1 || uid.isBlank() || email.isBlank()) {
            listener?.onFailed(Error(activity.getString(R.string.login_no_idtoken)))
            return
        }

        // Kept on the instance because saveContents and removeUselessImages run later from
        // callbacks and use it to choose update over create.
        this.targetPost = targetPost
        // 원본 포스트가 있는 경우 지울 사진을 기억
        targetPost?.let { post2 ->
            post2.images?.let { list ->
                val oldImages =
                    list.filter { it.url.isNotBlank() && !ImageHelper.isSystemImage(it.url) }
                oldImages.forEach {
                    oldUserImages.add(it.url)
                    Log.d(TAG, "old user images: ${it.url}")
                }
            }
        }

        // Export failures, such as a missing bitmap, reach the listener instead of propagating.
        val postToSave: Post2
        try {
            postToSave = PostExporter().export(uid, paper, manager.cm, this.targetPost, templateId)
        } catch (e: Exception) {
            listener?.onFailed(e)
            return
        }
        postToSave.dump()

        // This catch covers only the synchronous part of the first uploadImage call; the later
        // calls run from upload callbacks outside it.
        try {
            uploadImage(
                activity,
                accountId,
                uid,
                postToSave
            )

        } catch (e: Exception) {
            listener?.onFailed(e)
            return
        }
    }

    private fun findImageToUpload(postToSave: Post2): PostImage2? {
        // url이 비어 있는(아직 업로드되지 않은) 첫번째 이미지를 반환
        return postToSave.images.find { it.url.isEmpty() }
    }

    private fun uploadImage(
        activity: BaseActivity,
        accountId: Long,
        uid: String,
        postToSave: Post2
    ) {
        // Each call handles at most one image, and the completion listener's recursive call moves
        // on to the next, so uploads run one after another in list order.
        val targetImage = findImageToUpload(postToSave)
        if (targetImage != null) {
            if (targetImage.url.isNotBlank()) {
                // 이미 업로드된 이미지는 아무일도 안해주고 넘어감
            } else {
                val targetBitmap =
                    targetImage.bitmap ?: throw Exception("No bitmap data for post image")
                // Foreground bitmaps are shrunk to their share of Common.b6HasTrim300dpiPixelSize:
                // an image 5000 units wide and 7015 high targets half of that width and half of
                // that height. Background bitmaps are uploaded unchanged.
                val resizedBitmap: Bitmap = if (!targetImage.background) {
                    // 현재 CompImageItem 도형의 너비폭에 따라서 resize를 진행
                    val width = Common.b6HasTrim300dpiPixelSize.width * targetImage.width / 10000
                    val height = Common.b6HasTrim300dpiPixelSize.height * targetImage.height / 14030

                    targetBitmap.shrinkingToCover(
                        Size(
                            width.toFloat().roundToInt(),
                            height.toFloat().roundToInt()
                        )
                    )
                } else {
                    targetBitmap
                }
                // Identity comparison, so the log line appears only when shrinkingToCover returned
                // a different bitmap.
                if (resizedBitmap !== targetBitmap) {
                    Log.d(TAG, "sks temp - 이미지가 리사이즈되었다. (${targetBitmap.width}, ${targetBitmap.height}) -> (${resizedBitmap.width}, ${resizedBitmap.height})")
                }

                // Alpha decides both the lossless PNG-or-JPEG choice and the file extension, so
                // the stored name matches the encoded bytes; quality is 100.
                val hasAlpha = resizedBitmap.hasAlpha()
                val compressFormat =
                    if (hasAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                val stream = ByteArrayOutputStream()
                resizedBitmap.compress(compressFormat, 100, stream)
                val data = stream.toByteArray()

                // The path is built from uid, the post's createDate and the current time; deletion
                // later rebuilds image names from the same createDate.
                val imagePath = StorageHelper.makeImagePathV2(
                    uid,
                    StorageHelper.makeAttachImageFileName(
                        postToSave.createDate,
                        System.currentTimeMillis(),
                        if (hasAlpha) "png" else "jpg"
                    )
                )

                Log.d(TAG, "attached image upload path:$imagePath")

                val storage = FirebaseStorage.getInstance()

                // Create a storage reference from our app
                val storageRef = storage.reference

                val imageRef = storageRef.child(imagePath)

                val uploadTask = imageRef.putBytes(data)
                // The continuation turns the upload into a download-URL task, and storing that URL
                // on targetImage takes it out of findImageToUpload's candidates before the
                // recursive call.
                uploadTask.continueWithTask(PostSaverUploadContinuation(imageRef))
                        .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val downloadUri = task.result

                        downloadUri?.let {
                            targetImage.url = it.toString()
                        }
                        uploadImage(
                            activity,
                            accountId,
                            uid,
                            postToSave
                        )
                    } else {
                        // A failed upload or URL lookup ends the chain: images uploaded so far
                        // keep their URLs, and the post itself is not saved.
                        listener?.onFailed(Error(activity.getString(R.string.fail_upload_image)))
                    }
                }
            }
        } else {
            // Reached only once every image has a non-empty URL.
            saveContents(activity, accountId, uid, postToSave)
        }
    }

    private fun saveContents(
        activity: BaseActivity,
        accountId: Long,
        uid: String,
        postToSave: Post2
    ) {
        val frostedOnSave = true
        // A present targetPost means an edit; only this path prunes old images, and it does so
        // after onSucceeded, so the deletions finish in the background.
        targetPost?.let { targetPost ->
            ApiHelper.updatePost(activity, accountId, postToSave, frostedOnSave, {
                listener?.onSucceeded(postToSave)
                removeUselessImages(uid, postToSave)
            }, { error -> listener?.onFailed(error) })
        } ?: run {
            ApiHelper.savePost(activity, accountId, postToSave, frostedOnSave, {
                listener?.onSucceeded(postToSave)
            }, { error -> listener?.onFailed(error) })
        }
    }

    /**
     * Deletes oldUserImages minus the URLs in the saved post; for example, old {a, b} and new {b,
     * c} delete only a.
     */
    private fun removeUselessImages(uid: String, savedPost: Post2) {
        val targetPost = targetPost ?: return

        val oldImages =
            targetPost.images.filter { it.url.isNotBlank() && !ImageHelper.isSystemImage(it.url) }
        oldImages.forEach {
            oldUserImages.add(it.url)
            Log.d(TAG, "old user images: ${it.url}")
        }
        val newImages = HashSet<String>()
        val imgs = savedPost.images.filter { it.url.isNotBlank() && !ImageHelper.isSystemImage(it.url) }
        imgs.forEach {
            newImages.add(it.url)
            Log.d(TAG, "new user images: ${it.url}")
        }
        oldUserImages.removeAll(newImages)

        oldUserImages.forEach {
            Log.d(TAG, "images to delete: $it")
            deleteAttachedImageFromFirebase(uid, it, targetPost.createDate)
        }
    }

    /**
     * Skips a blank uid, a name that cannot be extracted, and any URL that is not a post image of
     * this uid and createDate, so only files under doy_posts/uid/images are removed; the outcome
     * is only logged.
     */
    private fun deleteAttachedImageFromFirebase(uid: String, url: String, createdAt: Long) {
        // get storage reference
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference

        if (uid.isBlank()) {
            return
        }
        val imgName = ImageHelper.extracePostImageName(url, createdAt)
        if (imgName.isBlank() || !ImageHelper.isPostImageV2(url, uid, createdAt)) {
            return
        }

        val postImgRef = storageRef.child("doy_posts/$uid/images/$imgName")
        // Delete the file
        postImgRef.delete().addOnSuccessListener(PostSaverDeleteSuccessListener(imgName)).addOnFailureListener(PostSaverDeleteFailureListener(imgName))
    }
}
