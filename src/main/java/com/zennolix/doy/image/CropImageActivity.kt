/*
 * An activity that gets an image from the gallery or the camera, chosen by the CropOption in its
 * intent, crops it with uCrop, and returns the cropped file's Uri with RESULT_OK. onCreate reads
 * the option and either asks for permissions or starts the step directly.
 * onRequestPermissionsResult resumes the step chosen by the request code. onActivityResult sends
 * camera and gallery results into doCrop and uCrop's result into cropSucceeded. photoUri carries
 * the camera output location from takePhoto to its result, and the temporary files left in the
 * crop directory are deleted only by removeCropTempFiles.
 */
package com.zennolix.doy.image

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.CropOption
import com.zennolix.doy.model2.CropOption.CropSource
import com.zennolix.doy.utils.AppUtils
import com.zennolix.doy.utils.DoyUtils
import com.yalantis.ucrop.UCrop
import java.io.File

class CropImageActivity : BaseActivity() {

    companion object {
        /**
         * Both codes are matched in onActivityResult alongside UCrop.REQUEST_CROP, so the three
         * must stay distinct.
         */
        private const val REQUEST_PICK_IMAGE = 11001
        private const val REQUEST_TAKE_PHOTO = 11002

        /**
         * This key is used both to store and to read the CropOption parcelable.
         */
        private const val CROP_OPTION_EXTRA = "CropOption"

        val TAG: String = DoyUtils.makeTag(CropImageActivity::class.java)

        /**
         * The caller gets the outcome in its onActivityResult under requestCode, with the cropped
         * image Uri as data on RESULT_OK.
         */
        @JvmStatic
        fun startActivityForResult(
            activity: Activity,
            cropOption: CropOption,
            requestCode: Int
        ) {
            val intent = Intent(activity, CropImageActivity::class.java).apply {
                putExtra(CROP_OPTION_EXTRA, cropOption)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Remove the images used for cropping.
         */
        @JvmStatic
        fun removeCropTempFiles(context: Context) {
            // Camera captures and crop outputs are both created in this directory, so both are
            // removed here; a null directory or listing deletes nothing.
            AppUtils.getCropDir(context)?.listFiles()?.forEach {
                try {
                    Log.d(TAG, "Delete cropping temporary files: $it")
                    it.delete()
                } catch (e: Error) {
                    Log.d(TAG, "Failed to delete cropping temporary files.\n" + e.localizedMessage)
                }
            }
        }
    }

    /**
     * Set by takePhoto, read when the REQUEST_TAKE_PHOTO result arrives, and cleared by doCrop.
     */
    var photoUri: Uri? = null
    /**
     * This default stays in use when the intent carries no option.
     */
    var cropOption: CropOption = CropOption()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request goes through the override below, so on Android O it has no effect.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // handle intent
        handleIntent()

        // check permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The request code follows the source, so after the grant the matching step starts.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), if (cropOption.source == CropSource.CAMERA) REQUEST_TAKE_PHOTO else REQUEST_PICK_IMAGE
            )
        } else {
            // Any other source starts nothing, and the activity stays open.
            when(cropOption.source) {
                CropSource.GALLERY -> pickPhoto()
                CropSource.CAMERA -> takePhoto()
                else -> {}
            }
        }
    }

    /**
     * Android O doesn't allow to set orientation for Activity when the Activity is transparent,
     * so the request is ignored on Android O.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    private fun handleIntent() {
        // A missing extra keeps the current cropOption.
        intent.getParcelableExtra<CropOption>(CROP_OPTION_EXTRA)?.let {
            cropOption = it
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // All three permissions must be granted; on denial the activity is finished with
        // RESULT_CANCELED.
        if (grantResults.size >= 3 &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED &&
            grantResults[2] == PackageManager.PERMISSION_GRANTED
        ) {
            // A request code matching neither step starts nothing.
            if (requestCode == REQUEST_PICK_IMAGE) {
                pickPhoto()
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                takePhoto()
            }
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch clears ok when it cannot continue; a false ok cancels and finishes, while
        // success paths leave the activity open until uCrop returns.
        var ok = resultCode == RESULT_OK
        if (ok) {
            when (requestCode) {
                // get photo from temporary location
                REQUEST_TAKE_PHOTO -> {
                    // The local copy lets the mutable property be smart-cast to non-null.
                    val photoUri = photoUri
                    if (photoUri != null) {
                        doCrop(photoUri)
                    } else {
                        ok = false
                    }
                }

                // process original photo
                REQUEST_PICK_IMAGE -> {
                    // The gallery returns the chosen image as the intent data.
                    data?.data?.let {
                        doCrop(it)
                    } ?: let {
                        ok = false
                    }
                }

                // processed photo
                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        // getOutput yields the destination Uri that doCrop passed to uCrop.
                        UCrop.getOutput(data)?.let {
                            cropSucceeded(it)
                        } ?: let {
                            ok = false
                        }
                    } else {
                        ok = false
                    }
                }
                else -> ok = false
            }
        }

        if (!ok) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun cropSucceeded(resultUri: Uri) {
        // The caller reads the cropped image from the result intent's data.
        setResult(RESULT_OK, Intent().setData(resultUri))
        finish()
    }

    private fun pickPhoto() {
        // Picks from the external-storage media collection.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    private fun takePhoto() {
        // It is cleared first so that a stale Uri from an earlier capture cannot reach doCrop.
        photoUri = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no camera app or no crop directory, nothing is started and the activity stays open.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            AppUtils.getCropDir(this)?.let {
                try {
                    // A null suffix gives the default ".tmp", and the file sits in the crop
                    // directory so removeCropTempFiles can delete it.
                    val photoFile = File.createTempFile("photo", null, it)
                    // The authority has to match a FileProvider configured for the app, so that
                    // the camera app is granted write access to this content Uri.
                    photoUri = FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".provider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                } catch (e: Exception) {
                    showErrorAlert(e.localizedMessage, getString(R.string.image_processing_failed)) {
                        finish()
                    }
                }
            }
        }
    }

    private fun doCrop(sourceUri: Uri) {
        // The capture Uri is no longer needed once its image is handed to the crop step.
        photoUri = null

        // The output format follows the source: PNG when the source has
        // transparency, JPEG otherwise.
        var hasAlpha = false
        try {
            hasAlpha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The full bitmap is decoded only to read hasAlpha; a decode failure ends the flow
                // below.
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, sourceUri)).hasAlpha()
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, sourceUri).hasAlpha()
            }
        } catch (e: Exception) {
            showErrorAlert(e.localizedMessage, getString(R.string.load_error_photo)) {
                finish()
            }
            // The return keeps uCrop from starting; the alert's callback then finishes the
            // activity.
            return
        }

        AppUtils.getCropDir(this)?.let {
            // uCrop writes the cropped image into this "crop_" temporary file.
            val destUri = Uri.fromFile(File.createTempFile("crop_", null, it))

            val options = UCrop.Options()
            // PNG is lossless, so the quality setting only changes JPEG output.
            options.setCompressionQuality(100)
            options.setCompressionFormat(if (hasAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
            options.setMaxBitmapSize(2588)
            // The crop frame stays locked to the aspect ratio given below.
            options.setFreeStyleCropEnabled(false)

            // uCrop is started for a result under UCrop.REQUEST_CROP, which onActivityResult
            // handles.
            UCrop.of(sourceUri, destUri)
                .withOptions(options)
                .withAspectRatio(cropOption.widthRatio, cropOption.heightRatio)
                .withMaxResultSize(cropOption.maxWidth, cropOption.maxHeight)
                .start(this)
        }
    }
}
