/*
 * Lets the user pick one of their own posts for the front cover and returns it to the caller. The
 * hosted MyPostListFragment gets a listener and is then told to prepare its data. Tapping a row
 * looks up the post by position in MyPostManager, asks for confirmation, and then finishes with
 * the post under EXTRA_POST. The fragment's load callbacks show or hide the loading dialog and
 * stop the pull-to-refresh spinner, and a pull reloads the posts.
 */
package com.zennolix.doy.cover

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.mypost.MyPostListFragment
import com.zennolix.doy.common.mypost.MyPostListFragmentListener
import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener
import com.zennolix.doy.databinding.ActivitySelectMyPostBinding
import com.zennolix.doy.model.MyPostManager

class SelectMyPostActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectMyPostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectMyPostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        binding.toolbarCommon.setPrevTitle(getString(R.string.common_close))
        binding.toolbarCommon.setShowNext(false)
        binding.toolbarCommon.setListener(object : ToolbarPrevNextListener {
            override fun onPrev() {
                onBackPressed()
            }

            override fun onHelp() {}

            override fun onNext() {}
        })

        // If the fragment is missing or is another type, every call below on it is skipped, so no
        // list loads and a pull does nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_my_post_list_fragment)
        val myPostListFragment = fragment as? MyPostListFragment
        // Set before prepareData so that the first load's begin, end and error callbacks reach
        // this activity.
        myPostListFragment?.listener = object : MyPostListFragmentListener {
            override fun onItemClick(position: Int) {
                // The row position is used directly as an index into MyPostManager. A null lookup
                // ignores the tap.
                val postItem = MyPostManager.instance.get(position)
                if (postItem != null) {
                    showAlert(
                        getString(R.string.confirm_use_post_to_front_cover),
                        getString(R.string.select_post),
                        getString(R.string.common_use),
                        false,
                        {
                            // Returns RESULT_OK with the post item itself in the extra, not just
                            // an identifier.
                            val intent = Intent()
                                .putExtra(EXTRA_POST, postItem)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        },
                        null
                    )
                }
            }

            override fun onSelectionChanged(count: Int) {

            }

            override fun onLoadBegin() {
                showLoadingDlg()
            }

            // Clears the spinner whether the load came from prepareData or from a pull-to-refresh.
            override fun onLoadEnd() {
                hideLoadingDlg()
                binding.swipeToRefresh.isRefreshing = false
            }

            override fun onError(msg: String, title: String) {
                showErrorAlert(msg, title, null)
            }

        }

        myPostListFragment?.prepareData()

        binding.swipeToRefresh.setColorSchemeResources(R.color.black, R.color.blue, R.color.gray)
        binding.swipeToRefresh.setOnRefreshListener {
            myPostListFragment?.loadPosts()
        }
    }

    companion object {
        private const val TAG = "SelectMyPostActivity"

        const val EXTRA_POST = "extra_post_id"

        /**
         * The picked post reaches the caller's onActivityResult under this requestCode. CLEAR_TOP
         * removes any activities above an existing instance in the task.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, SelectMyPostActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
