/*
 * Runs post actions from an activity: loading a post, deleting one and saving its preview image to
 * the gallery. Loading and deleting read the current uid from AccountManager, fail early through
 * onError when login data is missing, and look the post up through DoyDatabaseManager. Delete
 * calls ApiHelper only after that lookup finds the post. Each async callback returns at once if
 * the activity is finishing, so neither the loading dialog nor the caller's callbacks run then.
 * exportToImage gets the preview bitmap through PageSave and passes it to saveBmpFileToGallery,
 * which writes through MediaStore or a plain file depending on SDK level.
 */
package com.zennolix.doy.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.zennolix.doy.Config
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.widget.PageSave
import com.zennolix.page.PostListItem
import com.support.nam.StringUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

object PostHelper {
    val TAG = DoyUtils.makeTag(PostHelper::class.java)

    /**
     * isShowLoading governs both showing and hiding the dialog, so the two stay paired.
     */
    fun loadPost(activity: BaseActivity, postId: String, isShowLoading: Boolean, onGetData: (Post2) -> Unit, onError: (Throwable) -> Unit) {
        val uid = AccountManager.uid

        if (uid.isNullOrBlank()) {
            onError(Error(activity.getString(R.string.error_no_login_info)))
            return
        }

        if (isShowLoading)
            activity.showLoadingDlg()

        DoyDatabaseManager.getInstance().getPostData(uid, postId, object : DoyDatabaseManager.OnGetDataListener<Post2> {
            override fun onGetData(e: DoyDatabaseManager.DoyDatabaseError?, post: Post2?) {
                // When the activity is finishing the caller gets neither onGetData nor onError.
                if (activity.isFinishing) return

                if (isShowLoading)
                    activity.hideLoadingDlg()

                // An error wins over a post; a null post without an error is reported as a missing
                // post.
                when {
                    e != null -> onError(e)
                    post != null -> onGetData(post)
                    else -> onError(Error(activity.getString(R.string.target_post_no_exist)))
                }
            }
        })
    }

    fun deletePost(activity: BaseActivity, postListItem: PostListItem, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val accountId = AccountManager.getAccountId(activity)
        val uid = AccountManager.uid

        // Both a positive account id from the activity and a non-empty uid are required before
        // anything is shown.
        if (accountId < 1 || StringUtils.isNullOrEmpty(uid)) {
            onError(Error(activity.getString(R.string.login_no_userdata)))
            return
        }

        // The dialog is always shown here, so every branch below hides it before calling back.
        activity.showLoadingDlg()
        DoyDatabaseManager.getInstance().getPostData(uid, postListItem.postId, object : DoyDatabaseManager.OnGetDataListener<Post2> {
            override fun onGetData(e: DoyDatabaseManager.DoyDatabaseError?, post: Post2?) {
                if (activity.isFinishing) return

                // The lookup only confirms the post exists; a missing post is reported without
                // calling the delete API.
                if (e != null)
                    activity.hideLoadingDlg().also { onError(e) }
                else if (post != null) {
                    // The delete uses the id and account from the arguments, not fields of the
                    // fetched post.
                    ApiHelper.deletePostById(activity, postListItem.postId, accountId, false, {
                        if (activity.isFinishing) return@deletePostById

                        activity.hideLoadingDlg()
                        onSuccess.invoke()
                    }, { error ->
                        if (activity.isFinishing) return@deletePostById

                        activity.hideLoadingDlg().also { onError(error) }
                    })
                }

                else activity.hideLoadingDlg().also { onError(Error(activity.getString(R.string.target_post_no_exist))) }
            }
        })
    }

    fun exportToImage(activity: BaseActivity, post: PostListItem) {
        activity.showLoadingDlg()
        PageSave(activity, post.previewUrl, object : Config.OnLoadBitmap {
            override fun onLoad(bitmap: Bitmap?) {
                if (activity.isFinishing) return

                activity.hideLoadingDlg()

                // The name has second precision, e.g. 14 digits plus ".jpg", so two exports within
                // the same second get the same name.
                val fileName = "${SimpleDateFormat("yyyyMMddHHmmss").format(Date())}.jpg"

                try {
                    // A null bitmap short-circuits to false without calling the saver; false as
                    // the last argument selects JPEG.
                    val isSaved: Boolean = bitmap != null && saveBmpFileToGallery(activity, bitmap, fileName, false)
                    if (isSaved)
                        Toast.makeText(activity, R.string.page_save_complete, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(activity, R.string.page_save_fail, Toast.LENGTH_SHORT).show()
                } catch (e: IOException) {
                    // Only IOException is turned into an alert; other exceptions from saving are
                    // not caught here.
                    activity.showErrorAlert(e.localizedMessage, activity.getString(R.string.page_save_fail), null)
                }
            }
        })
    }

    /**
     * Returns true exactly when an output stream was obtained.
     */
    @Throws(IOException::class)
    private fun saveBmpFileToGallery(context: Context, bitmap: Bitmap, fileName: String, isSavePng: Boolean): Boolean {
        var outStream: OutputStream? = null

        try {
            // From Android Q the image is inserted through MediaStore with RELATIVE_PATH, which
            // that API level adds; older versions write a file into a subfolder of the public DCIM
            // directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Harubook")

                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                outStream = if (imageUri != null) resolver.openOutputStream(imageUri) else null
            }
            else {
                val imagesDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Harubook"
                val file = File(imagesDir)

                if (!file.exists())
                    // mkdir creates only the last folder level under DCIM.
                    file.mkdir()

                val image = File(imagesDir, fileName)
                outStream = FileOutputStream(image)
            }

            val format = if (isSavePng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // Quality 100 is the top JPEG setting; PNG output is lossless and does not use it.
            bitmap.compress(format, 100, outStream)
        } finally {
            // Flush and close run even when compress throws, and are skipped when no stream was
            // opened.
            outStream?.flush()
            outStream?.close()
        }

        return outStream != null
    }
}
