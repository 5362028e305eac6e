/*
 * Shows a guide screen that can open with a shared-element transition from three views in the
 * calling screen. The caller's image, title and subtitle transition names travel as intent extras.
 * onCreate copies those names onto the hero views so the framework can match each shared element
 * to its target. While isSharedElementTransition is false, onCreate and finish apply the fade
 * animation pair instead of the default window animation.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import com.zennolix.doy.R
import com.zennolix.doy.utils.AppUtils
import com.zennolix.doy.utils.DoyUtils

class BookGuideActivity : AppCompatActivity() {

    companion object {
        private val TAG = DoyUtils.makeTag(BookGuideActivity::class.java)

        private const val EXTRA_IMAGE_TRANSITION_NAME = "image_transition_name"
        private const val EXTRA_TITLE_TRANSITION_NAME = "title_transition_name"
        private const val EXTRA_SUBTITLE_TRANSITION_NAME = "subtitle_transition_name"

        /**
         * Starts the guide and animates the three views into the hero views when every one of them
         * has a transition name. If any name is null, it starts plainly with no extras, so
         * onCreate leaves the hero views unnamed.
         */
        fun startActivity(
            activity: Activity,
            imageView: AppCompatImageView,
            titleView: AppCompatTextView,
            subtitleView: AppCompatTextView) {
            val intent = Intent(activity, BookGuideActivity::class.java)

            val imageTransitionName = ViewCompat.getTransitionName(imageView)
            val titleTransitionName = ViewCompat.getTransitionName(titleView)
            val subtitleTransitionName = ViewCompat.getTransitionName(subtitleView)

            if (imageTransitionName == null || titleTransitionName == null || subtitleTransitionName == null) {
                activity.startActivity(intent)
            } else {
                intent.putExtra(EXTRA_IMAGE_TRANSITION_NAME, imageTransitionName)
                intent.putExtra(EXTRA_TITLE_TRANSITION_NAME, titleTransitionName)
                intent.putExtra(EXTRA_SUBTITLE_TRANSITION_NAME, subtitleTransitionName)

                // Each Pair ties a caller view to the name its destination view must carry. The
                // same names are sent as extras so onCreate can assign them to the hero views
                // before the transition runs.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair(imageView, imageTransitionName),
                    Pair(titleView, titleTransitionName),
                    Pair(subtitleView, subtitleTransitionName))
                activity.startActivity(intent, options.toBundle())
            }
        }
    }

    /**
     * While this is false, onCreate and finish replace the window animation with the fade_in and
     * fade_out pair.
     */
    var isSharedElementTransition = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_guide)

        // Setting transitionName on a view is available only from Lollipop, so older devices skip
        // copying the names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val intent = intent
            val imageTransitionName = intent?.extras?.getString(EXTRA_IMAGE_TRANSITION_NAME)
            val titleTransitionName = intent?.extras?.getString(EXTRA_TITLE_TRANSITION_NAME)
            val subtitleTransitionName = intent?.extras?.getString(EXTRA_SUBTITLE_TRANSITION_NAME)

            // All three names are needed together, matching startActivity, which sends either all
            // three extras or none.
            if (imageTransitionName != null && titleTransitionName != null && subtitleTransitionName != null) {
                val heroImage = findViewById<AppCompatImageView>(R.id.iv_hero)
                heroImage.transitionName = imageTransitionName

                val heroTitle = findViewById<AppCompatTextView>(R.id.tv_hero_title)
                heroTitle.transitionName = titleTransitionName

                val heroSubtitle = findViewById<AppCompatTextView>(R.id.tv_hero_subtitle)
                heroSubtitle.transitionName = subtitleTransitionName
            }
        }

        if (!isSharedElementTransition) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        // Lets a postponed enter transition go ahead once the hero views carry their names.
        supportStartPostponedEnterTransition()

        setupViews()
    }

    /**
     * The animation is overridden after super.finish so the fade replaces the default exit
     * animation.
     */
    override fun finish() {
        super.finish()

        if (!isSharedElementTransition) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun setupViews() {
        val closeButton = findViewById<AppCompatImageButton>(R.id.btn_close)
        closeButton.setOnClickListener {
            this@BookGuideActivity.onBackPressed()
        }

        // The image iv_guide11 is shown only when the app language code is "ko". Otherwise it is
        // set to GONE so it takes up no space in the layout.
        if (AppUtils.languageCode() != "ko") {
            val guide11Image = findViewById<AppCompatImageView>(R.id.iv_guide11)
            guide11Image.visibility = View.GONE
        }
    }
}
