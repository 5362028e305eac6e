/*
 * Shows one image full-screen, opened through the companion's startActivity, which puts two URLs
 * and an optional transition name into the Intent. onCreate postpones the enter transition and
 * loads the preview URL with Glide into the target ImageView. It resumes the transition once the
 * load succeeds or fails, or at once when either URL is missing. When no transition name arrived,
 * fade animations are used both on entry and in finish, and a tap on the root layout goes back.
 */
package com.zennolix.doy.common

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zennolix.doy.R
import com.zennolix.doy.utils.DoyUtils

class ZoomActivity : AppCompatActivity() {

    /**
     * Stays null below Lollipop or when the caller's view had no transition name; onCreate and
     * finish both read it to choose fades over the shared-element transition.
     */
    var transitionName: String? = null

    companion object {
        private val TAG = DoyUtils.makeTag(ZoomActivity::class.java)

        private const val THUMBNAIL_URL = "thumbnail_url"
        private const val PREVIEW_URL = "preview_url"
        private const val TRANSITION_NAME = "transition_name"

        fun startActivity(activity: Activity, imageView: ImageView, thumbnailUrl: String, previewUrl: String) {
            val intent = Intent(activity, ZoomActivity::class.java)

            intent.putExtra(THUMBNAIL_URL, thumbnailUrl)
            intent.putExtra(PREVIEW_URL, previewUrl)

            // With a transition name, the same name goes into the extras and the ImageView is
            // shared with the new screen; without one, the elvis branch starts the activity
            // plainly.
            ViewCompat.getTransitionName(imageView)?.let {
                intent.putExtra(TRANSITION_NAME, it)
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, it)
                activity.startActivity(intent, options.toBundle())
            } ?: activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom)

        // The shared-element transition waits here until the image is in place; every branch below
        // calls supportStartPostponedEnterTransition, and without that call the transition never
        // starts.
        supportPostponeEnterTransition()

        val thumbnailUrl = intent?.extras?.getString(THUMBNAIL_URL)
        val url = intent?.extras?.getString(PREVIEW_URL)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transitionName = intent?.extras?.getString(TRANSITION_NAME)
            transitionName?.let {
                findViewById<ImageView>(R.id.iv_target).let { imageView ->
                    imageView.transitionName = it
                }
            }
        }

        if (transitionName == null) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        // thumbnailUrl is only checked for null; only the preview URL is loaded.
        if (thumbnailUrl != null && url != null) {
            Glide.with(this)
                    .load(url)
                    .dontAnimate()
                    .error(R.drawable.img_blank)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            supportStartPostponedEnterTransition()
                            // Returning false lets Glide still apply the error drawable to the
                            // target.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            supportStartPostponedEnterTransition()
                            // Returning false lets Glide set the loaded drawable into the target
                            // itself.
                            return false
                        }
                    })
                    .into(findViewById<ImageView>(R.id.iv_target))
        } else {
            supportStartPostponedEnterTransition()
        }

        findViewById<ConstraintLayout>(R.id.layout_zoom).setOnClickListener {
            onBackPressed()
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish so the fade replaces the exit animation; with a transition name
        // the reverse shared-element transition is left as is.
        if (transitionName == null) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
