package com.zennolix.doy.utils

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.support.nam.DateTimeUtil
import com.support.nam.Nlog
import com.support.nam.StringUtils

import java.io.ByteArrayOutputStream

/**
 * :firebase storage 사용하는 기능들 모음
 */
object StorageHelper {
	private val TAG = DoyUtils.makeTag(StorageHelper::class.java)

	@JvmStatic
	fun makeAttachImageFileName(createTime: Long, currentTime: Long, ext: String): String {
		// Example: createTime 1000, currentTime 2000 and ext "jpg" give "1000-2000.jpg".
		return "$createTime-$currentTime.$ext"
	}

	/**
	 * - policy v1
	 * - first design path structure
	 * ▪ Rule: images/{{email}}/{{fileName}}
	 *
	 * @param email authed user's email address
	 * @param fileName image file name to upload
	 * @return 스토리지에 업로드한 이미지 파일의 저장 경로
	 */
	@JvmStatic
	fun makeImagePathV1(email: String, fileName: String): String = "images/$email/$fileName"

	/**
	 * - policy v2
	 * ▪ Rule: doy_posts/{{uid}}/images/{{fileName}}
	 *
	 * @param uid uid of user
	 * @param fileName image file name to upload
	 * @return
	 */
	@JvmStatic
	fun makeImagePathV2(uid: String, fileName: String): String = "doy_posts/$uid/images/$fileName"

	/**
	 * - policy v2
	 * - image name rule: thumbnail.jpg
	 * ▪ Rule: doy_posts/{{uid}}/{{postId}}/thumbnail.jpg
	 *
	 * @param uid uid of user
	 * @param postId uid of post
	 * @return
	 */
	@JvmStatic
	fun makeThumbnailPathV2(uid: String, postId: String): String =
			"doy_posts/$uid/$postId/thumbnail.jpg"

	/**
	 * - policy v2
	 * - image name rule: preview.jpg
	 * ▪ Rule: doy_posts/{{uid}}/{{postId}}/preview.jpg
	 *
	 * @param uid uid of user
	 * @param postId uid of post
	 * @return
	 */
	@JvmStatic
	fun makePreviewPathV2(uid: String, postId: String): String =
			"doy_posts/$uid/$postId/preview.jpg"

	/**
	 * - policy v1
	 * - first design path structure
	 * ▪ Rule: profile/{{emailId}}.jpg
	 *
	 * @param email authed user's email address
	 * @return 스토리지에 업로드한 이미지 파일의 저장 경로
	 */
	@JvmStatic
	fun makeProfileImagePathV1(email: String): String = "profile/$email.jpg"

	/**
	 * - policy v2
	 * - image name rule: profile.jpg
	 * ▪ Rule: doy_users/{{uid}}/profile.jpg
	 *
	 * @param uid uid of user
	 * @return
	 */
	@JvmStatic
	fun makeProfileImagePathV2(uid: String): String = "doy_users/$uid/profile.jpg"

	/**
	 * - policy v2
	 * - image name rule: profile.{{ext}}
	 * ▪ Rule: doy_users/{{uid}}/profile.{{ext}}
	 *
	 * @param uid uid of user
	 * @param ext image file extension
	 * @return
	 */
	@JvmStatic
	fun makeProfileImagePathV2(uid: String, ext: String): String =
			"doy_users/$uid/profile.$ext"

	@JvmStatic
	fun makeBookCoverPathV1(email: String): String =
			"bookCovers/${email}/${DateTimeUtil.getToday("yyyyMMdd_HHmmss")}/cover.jpg"

	@JvmStatic
	fun makeFrontFaceImageRefV3(bookId: Long, isPng: Boolean): String =
			"doy_books/book${bookId}/cover/front1.${if (isPng) "png" else "jpg"}"

	@JvmStatic
	fun makeBackFaceImageRefV3(bookId: Long, isPng: Boolean): String =
			"doy_books/book${bookId}/cover/back1.${if (isPng) "png" else "jpg"}"

	@JvmStatic
	fun uploadFrontFaceImage(
			activity: BaseActivity,
			bookId: Long,
			bitmap: Bitmap,
			isShowLoading: Boolean,
			onSuccess: (String) -> Unit,
			onError: (Throwable) -> Unit
	) {
		val storage = FirebaseStorage.getInstance()
		val storageRef = storage.reference
		// The extension follows hasAlpha so it matches the PNG or JPEG format chosen for compress
		// below; a bitmap with alpha is stored as front1.png, otherwise front1.jpg.
		val imagePath = makeFrontFaceImageRefV3(bookId, bitmap.hasAlpha())
		Nlog.d(TAG, "book cover attached image upload path:$imagePath")
		val imageRef = storageRef.child(imagePath)

		val baos = ByteArrayOutputStream()
		// Quality 100 is ignored for PNG, which is lossless; for JPEG it means the least
		// compression.
		val result = bitmap.compress(
				if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG
				else Bitmap.CompressFormat.JPEG, 100, baos
		)
		if (result) {
			uploadImage(activity, imageRef, baos, isShowLoading, onSuccess, onError)
		} else {
			// A false result from compress means nothing was uploaded and the loading dialog was
			// never shown.
			onError.invoke(Error(activity.getString(R.string.image_processing_failed)))
		}
	}

	@JvmStatic
	fun uploadBackFaceImage(
			activity: BaseActivity,
			bookId: Long,
			bitmap: Bitmap,
			isShowLoading: Boolean,
			onSuccess: (String) -> Unit,
			onError: (Throwable) -> Unit
	) {
		val storage = FirebaseStorage.getInstance()
		val storageRef = storage.reference
		val imagePath = makeBackFaceImageRefV3(bookId, bitmap.hasAlpha())
		Nlog.d(TAG, "book cover attached image upload path:$imagePath")
		val imageRef = storageRef.child(imagePath)

		val baos = ByteArrayOutputStream()
		val result = bitmap.compress(
				if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG
				else Bitmap.CompressFormat.JPEG, 100, baos
		)
		if (result) {
			uploadImage(activity, imageRef, baos, isShowLoading, onSuccess, onError)
		} else {
			onError.invoke(Error(activity.getString(R.string.image_processing_failed)))
		}
	}

	@JvmStatic
	fun uploadAvatar(
			activity: BaseActivity,
			uid: String,
			bitmap: Bitmap,
			isShowLoading: Boolean,
			onSuccess: (String) -> Unit,
			onError: (Throwable) -> Unit
	) {
		val storage = FirebaseStorage.getInstance()
		val storageRef = storage.reference
		// hasAlpha is read once so the path extension and the compress format cannot disagree.
		val hasAlpha = bitmap.hasAlpha()
		val imagePath = makeProfileImagePathV2(uid, if (hasAlpha) "png" else "jpg")
		Log.d(TAG, "sks temp - avatar path: $imagePath")
		val imageRef = storageRef.child(imagePath)

		val baos = ByteArrayOutputStream()
		val result = bitmap.compress(
				if (hasAlpha) Bitmap.CompressFormat.PNG
				else Bitmap.CompressFormat.JPEG, 100, baos
		)
		if (result) {
			uploadImage(activity, imageRef, baos, isShowLoading, onSuccess, onError)
		} else {
			onError.invoke(Error(activity.getString(R.string.image_processing_failed)))
		}
	}

	@JvmStatic
	private fun uploadImage(
			activity: BaseActivity,
			imageRef: StorageReference,
			baos: ByteArrayOutputStream,
			isShowLoading: Boolean,
			onSuccess: (String) -> Unit,
			onError: (Throwable) -> Unit
	) {
		// The upload starts here, before the loading dialog is shown.
		val uploadTask = imageRef.putBytes(baos.toByteArray())
		if (isShowLoading) activity.showLoadingDlg()
		// A failed upload rethrows its exception so the chained task fails with that cause; only a
		// successful upload asks for the download URL of the same reference.
		uploadTask.continueWithTask(Continuation<UploadTask.TaskSnapshot, Task<Uri>> { task ->
			if (!task.isSuccessful) {
				task.exception?.let { throw it }
			}
			return@Continuation imageRef.downloadUrl
		}).addOnCompleteListener(OnCompleteListener<Uri> { task ->
			if (activity.isFinishing) return@OnCompleteListener

			if (isShowLoading) activity.hideLoadingDlg()
			if (task.isSuccessful) {
				// A successful task with a null URI is reported through onError, so onSuccess
				// always receives a non-null URL string.
				task.result?.let {
					onSuccess.invoke(it.toString())
				} ?: onError.invoke(Error(activity.getString(R.string.storage_retrieve_url_failed)))
			} else {
				// The library's localized message is preferred over the generic
				// storage_upload_failed text when one exists.
				val cause = task.exception?.localizedMessage
				if (cause != null) {
					onError.invoke(Error(cause))
				} else {
					onError.invoke(Error(activity.getString(R.string.storage_upload_failed)))
				}
			}
		})
	}

	/**
	 * - 게시글에 첨부된 이미지를 스토리지에서 삭제한다.
	 * - url이 v1 경로(images/{{email}}/...)면 v1 경로에서, v2 경로(doy_posts/{{uid}}/images/...)면 v2 경로에서 삭제.
	 */
	@JvmStatic
	fun deleteAttachedImageFromFirebase(
			uid: String,
			email: String,
			url: String,
			createDate: Long
	) {
		// Any empty uid, email or url makes this a silent no-op with no callback or log.
		if (!StringUtils.isNullOrEmpty(uid) &&
				!StringUtils.isNullOrEmpty(email) &&
				!StringUtils.isNullOrEmpty(url)
		) {
			val storage = FirebaseStorage.getInstance()
			val storageRef = storage.reference

			// url에서 이미지 파일명 추출
			val name = ImageHelper.extracePostImageName(url, createDate)
			var imageRef: StorageReference? = null

			// A url matching neither the v1 nor the v2 layout leaves imageRef null, and nothing is
			// deleted.
			if (!StringUtils.isNullOrEmpty(name)) {
				if (ImageHelper.isPostImageV1(url, email, createDate)) {
					imageRef = storageRef.child("images/$email/$name")
				} else if (ImageHelper.isPostImageV2(url, uid, createDate)) {
					imageRef = storageRef.child("doy_posts/$uid/images/$name")
				}

				imageRef?.apply {
					// Deletion is fire-and-forget; success and failure are only logged.
					delete().addOnSuccessListener {
						Log.d(TAG, "필요없는 이미지 삭제 성공 url: $name")
					}.addOnFailureListener {
						Log.d(
								TAG, "필요없는 이미지 삭제 실패 url: $name " +
								"error: ${it.localizedMessage}"
						)
					}
				}
			}
		}
	}
}
