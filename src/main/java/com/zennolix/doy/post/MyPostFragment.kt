/*
 * Shows a post list held by a child MyPostListFragment and wires the screen's toolbars and
 * pull-to-refresh to it. Once the view exists, the child is looked up and every listener is
 * attached; each onStart then asks the child to prepare its data. Column changes and refresh
 * gestures flow from the views into the child, and item taps go out to the detail activity. The
 * child reports load progress and errors back through its listener, which drives the loading
 * dialog, the refresh spinner and error alerts.
 */
package com.zennolix.doy.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.mypost.MyPostListFragment
import com.zennolix.doy.common.mypost.MyPostListFragmentListener
import com.zennolix.doy.fragment.BaseFragment
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.widget.ToolbarColumn
import com.zennolix.doy.widget.ToolbarColumnListener
import com.zennolix.doy.widget.ToolbarMain

class MyPostFragment : BaseFragment() {

    /**
     * Set in onViewCreated, which runs before onStart, so the prepareData call in onStart finds it
     * initialized.
     */
    lateinit var myPostListFragment: MyPostListFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must attach a MyPostListFragment under the tag "my_post_list"; if the lookup
        // returns null or another type, the cast throws.
        myPostListFragment = childFragmentManager.findFragmentByTag("my_post_list") as MyPostListFragment

        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment is started again, not only on first creation, so the list is
        // re-prepared after returning from another screen.
        myPostListFragment.prepareData()
    }

    private fun setupViews() {
        requireView().findViewById<ToolbarMain>(R.id.toolbar_main).setMainToolbarType(ToolbarMain.ToolbarType.WRITING)
        requireView().findViewById<ToolbarMain>(R.id.toolbar_main).setTitle(getString(R.string.bottom_navi_writing))
        requireView().findViewById<ToolbarMain>(R.id.toolbar_main).setTutorial()

        // The starting column count is the value saved in AccountManager; later changes reach the
        // list only through the listener below.
        requireView().findViewById<ToolbarColumn>(R.id.toolbar_column).columnNumber = AccountManager.getMyPostColumnNumber(context)
        requireView().findViewById<ToolbarColumn>(R.id.toolbar_column).listener = (object: ToolbarColumnListener {
            override fun columnChanged(currentColumn: Int) {
                myPostListFragment.columnNumber = currentColumn
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setColorSchemeResources(R.color.black, R.color.blue, R.color.gray)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                myPostListFragment.loadPosts()
            }
        })

        myPostListFragment.listener = (object: MyPostListFragmentListener {
            override fun onItemClick(position: Int) {
                showPostDetail(position)
            }

            override fun onSelectionChanged(count: Int) {
            }

            override fun onLoadBegin() {
                showLoadingDlg()
            }

            // Clears both the loading dialog and the swipe spinner, whichever one the load began
            // with, so a pull-to-refresh does not leave the spinner running.
            override fun onLoadEnd() {
                hideLoadingDlg()
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
            }

            // The error is shown only when the host activity is a BaseActivity; otherwise it is
            // dropped without a message.
            override fun onError(msg: String, title: String) {
                (activity as? BaseActivity)?.showErrorAlert(msg, title, null)
            }
        })
    }

    private fun showPostDetail(position: Int) {
        // Does nothing when the fragment is detached and has no activity.
        activity?.let {
            // The request code identifies the detail screen's result when it returns to the
            // activity.
            MyPostDetailActivity.startActivityForResult(it, position, Config.REQUEST_MYPOST_DETAIL)
        }
    }

    companion object {
        val TAG = DoyUtils.makeTag(MyPostFragment::class.java)
    }
}
