/*
 * Shows one review in full, opened through startActivity, which puts the review into the intent as
 * an extra. onCreate inflates the binding, configures the toolbar and the book cover, and only
 * then reads the extra and fills the views. setReview needs the binding, so it must run after
 * inflation. The stored review is read later by the cover click handler to open the zoom screen.
 */
package com.zennolix.doy.home.review

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView

import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.ZoomActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.databinding.ActivityReviewDetailBinding
import com.zennolix.doy.model2.UserReview
import com.zennolix.doy.utils.avatar
import com.zennolix.doy.utils.coverImage
import com.zennolix.doy.utils.FontUtils

class ReviewDetailActivity: AnimatedBaseActivity() {
    companion object {
        private const val TAG = "ReviewDetailActivity"

        private const val EXTRA_REVIEW = "extra_review"

        fun startActivity(context: Context, review: UserReview) {
            val intent = Intent(context, ReviewDetailActivity::class.java)
            intent.putExtra(EXTRA_REVIEW, review)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityReviewDetailBinding

    /**
     * Kept so the cover click handler can read the current cover URL after setup.
     */
    private var review: UserReview? = null

    /**
     * A null value leaves every text empty and passes a null URL to the image loaders.
     */
    private fun setReview(value: UserReview?) {
        this.review = value
        binding.vBookCover.findViewById<AppCompatImageView>(R.id.iv_book).coverImage(this, value?.frontCoverThumbnailUrl)
        binding.tvContent.text = value?.contentText?.trim()
        binding.tvDate.text = value?.createDate
        binding.ivAvatar.avatar(this, value?.avatar)
        binding.tvNickname.text = value?.name
        binding.tvIntro.text = value?.introText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityReviewDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        // The cover click handler reads review when it is clicked, so it works even though it is
        // registered before the review is loaded.
        handleIntent()
    }

    private fun setupViews() {
        val toolbar = binding.toolbar
        toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        })
        toolbar.showHelp = false
        toolbar.showDone = false
        toolbar.showLine = false

        // Transition names exist only from API 21 onwards, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.vBookCover.findViewById<AppCompatImageView>(R.id.iv_book).transitionName = "book_cover"
        }
        binding.vBookCover.findViewById<AppCompatImageView>(R.id.iv_book).setOnClickListener {
            val url = review?.frontCoverThumbnailUrl
            // Without a cover URL the click does nothing; otherwise the same URL is passed for
            // both URL arguments.
            if(null != url) {
                ZoomActivity.startActivity(this,
                    binding.vBookCover.findViewById(R.id.iv_book),
                    url, url)
            }
        }

        binding.tvContent.typeface = FontUtils.getSerifTypeface(this)
        binding.tvIntro.typeface = FontUtils.getSerifTypeface(this)
    }

    private fun handleIntent() {
        // If the extra is missing, this is null and setReview leaves the screen empty.
        val review = intent.getParcelableExtra<UserReview>(EXTRA_REVIEW)
        setReview(review)
    }
}
