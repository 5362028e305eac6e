/*
 * Reacts to the post loader's result for the compose screen. On success it stores the post as
 * sourcePost (new post, locked, with a hint toast) or as targetPost (editing). It then records the
 * post's template id and warns about font and image download problems. Each warning lets the user
 * keep editing or go back. On failure it shows an error alert and leaves the screen.
 */
package com.zennolix.doy.compose

import android.widget.Toast

import com.zennolix.doy.R
import com.zennolix.doy.compose.loader.PostLoader
import com.zennolix.doy.compose.loader.PostLoaderListener
import com.zennolix.doy.model2.Post2

class ComposeActivityLoadListener constructor(
    private val activity: ComposeActivity,
    private val inlinedActivity: ComposeActivity
) :
    PostLoaderListener {

    override fun onSucceeded(loader: PostLoader, post: Post2) {
        if (!activity.isEdit) {
            // new post, this is source post.
            Toast.makeText(
                inlinedActivity,
                activity.getString(R.string.move_and_resize_locked_touch_lock_button_to_unlock),
                Toast.LENGTH_SHORT
            ).show()
            activity.sourcePost = post
            activity.isLocked = true
        } else {
            // edit post, this is target post.
            activity.targetPost = post
        }
        activity.templateId = post.templateId
        // Font and image problems are checked independently, so one load can show both alerts.
        // Confirming does nothing; declining calls onBackPressed.
        if (loader.fontDownloadFailed || loader.hasUnknownFonts) {
            val message = activity.getString(R.string.some_fonts_download_failed_do_you_edit_anyway)
            val title = activity.getString(R.string.download_fonts_failed)
            activity.showAlert(
                message,
                title, activity.getString(R.string.common_edit), false,
                {}
            ) { activity.onBackPressed() }
        }
        if (loader.imageDownloadFailed) {
            val message = activity.getString(R.string.some_images_download_failed_do_you_edit_anyway)
            val title = activity.getString(R.string.download_images_failed)
            activity.showAlert(
                message,
                title, activity.getString(R.string.common_edit), false,
                {}
            ) { activity.onBackPressed() }
        }
    }

    override fun onFailed(error: Throwable) {
        activity.showErrorAlert(error.localizedMessage, activity.getString(R.string.load_post_fail), null)
        // onBackPressed is called directly after showErrorAlert returns, not from the alert, whose
        // action is null.
        activity.onBackPressed()
    }
}
