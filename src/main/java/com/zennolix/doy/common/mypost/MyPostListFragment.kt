/*
 * Shows the signed-in user's posts in a grid RecyclerView, with full-width header rows and a
 * sticky header, backed by MyPostAdapter and the shared MyPostManager singleton. A host calls
 * prepareData, which uses the flags on MyPostManager to choose between a first full load, a plain
 * refresh, a re-sort, or a fetch of newer posts. Three loaders (full, newer, older) share the
 * isRequesting flag, and the newer and older loaders return early while it is set. Each callback
 * updates the adapter and then calls refreshRecyclerView. The adapter's onNeedMore callback drives
 * paging until a page shorter than 40 sets isLoadingDone, and results, errors and selection counts
 * go out through listener.
 */
package com.zennolix.doy.common.mypost

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.model.PostDisplayType
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.localizedMessage2
import com.zennolix.page.PostListItem
import com.support.nam.StringUtils
import com.support.nam.recyclerview.GridItemOffsetDecoration
import kotlinx.android.synthetic.main.fragment_my_post_list.view.*

class MyPostListFragment : Fragment() {

  // Receives load, error, click and selection events; when it is null those events are dropped.
  var listener: MyPostListFragmentListener? = null

  // Read only once, when myPostAdapter is first built, so it must be set (for example by
  // onInflate) before the view is set up; later changes do not reach the adapter.
  var allowSelection: Boolean = false
  // Kept so applyColumnNumber can remove the previous offset decoration before adding one for the
  // new column count.
  var itemDecoration: GridItemOffsetDecoration? = null

  // Setting it rebuilds the layout manager and decoration and persists the value through
  // requireView-based code, so it may only be assigned once the fragment's view exists.
  var columnNumber: Int = 3
    set(columnNumber) {
      field = columnNumber
      applyColumnNumber()
    }

  // Read straight from the adapter on each access.
  val selectedIdSet: Set<String>
    get() = myPostAdapter.selectedIdSet

  // True while a request is in flight; loadLatestPosts, loadNextPosts and onNeedMore skip work
  // while it is set.
  var isRequesting: Boolean = false
  // Becomes true when a page returns fewer than 40 posts, which stops onNeedMore from paging
  // further; loadPosts resets it to false.
  var isLoadingDone: Boolean = false

  ///////////////////////////////////////////////////////////////////////////
  // lifecycle
  ///////////////////////////////////////////////////////////////////////////
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_my_post_list, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
    super.onInflate(context, attrs, savedInstanceState)
    // Only runs when the fragment is declared in XML; index 0 of the MyPostListFragment styleable
    // is taken as allowSelection and defaults to false.
    val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MyPostListFragment)
    allowSelection = styledAttributes.getBoolean(0, false)
  }

  ///////////////////////////////////////////////////////////////////////////
  // bind
  ///////////////////////////////////////////////////////////////////////////
  private fun setupViews() {
    val itemAnimator = requireView().rv_posts.itemAnimator
    // Change animations are turned off so the frequent notifyDataSetChanged calls redraw items
    // without cross-fading them.
    if (itemAnimator is SimpleItemAnimator) {
      itemAnimator.supportsChangeAnimations = false
    }
    // Goes through the setter, so the stored column count is applied to the grid and written back.
    columnNumber = AccountManager.getMyPostColumnNumber(context)

    // First access to myPostAdapter happens here, so allowSelection is read at this moment.
    requireView().rv_posts.adapter = myPostAdapter
    // sticky header
    requireView().rv_posts.addItemDecoration(MyPostStickyHeaderDecoration(myPostAdapter))
  }

  // Runs on every columnNumber assignment and builds a fresh GridLayoutManager instead of changing
  // the span count of the current one.
  private fun applyColumnNumber() {
    val gridLayoutManager = GridLayoutManager(context, columnNumber)
    gridLayoutManager.isItemPrefetchEnabled = true
    gridLayoutManager.initialPrefetchItemCount = 4 * 2

    // headers span the whole row
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // Header rows take every column and all other rows take one. With 3 columns, a header
        // fills its own row and posts sit three to a row; a position with no display item counts
        // as one column.
        return if (MyPostManager.instance.getDisplayItem(position)?.type == PostDisplayType.HEADER)
          columnNumber else 1
      }
    }

    requireView().rv_posts.layoutManager = gridLayoutManager

    // Remove decoration first
    if (itemDecoration != null) {
      requireView().rv_posts.removeItemDecoration(itemDecoration!!)
    }

    itemDecoration = GridItemOffsetDecoration(columnNumber, columnNumber - 1, false, 0)
    requireView().rv_posts.addItemDecoration(itemDecoration!!)

    // Save column number
    AccountManager.setMyPostColumnNumber(context, columnNumber)
  }

  ///////////////////////////////////////////////////////////////////////////
  // prepare recycler view
  ///////////////////////////////////////////////////////////////////////////
  fun prepareData() {
    // First call: initialise the shared manager, then do a full load.
    if (!MyPostManager.instance.isInitialized) {
      MyPostManager.instance.init()
      loadPosts()
    } else if (!MyPostManager.instance.isNeedToSortList
      && !MyPostManager.instance.isNeedToLoadLatestPosts) {
      // 글 수정, 글 삭제, 아무것도 안한 경우: 이것만 준비해주면 됨.
      refreshRecyclerView()
      Log.d(TAG, "dev temp - 글 수정, 글 삭제, 아무것도 안한 경우 이곳으로 들어온다.")
    } else {
      if (MyPostManager.instance.isNeedToSortList) {
        MyPostManager.instance.rearrange(isLoadingDone)
        Log.d(TAG, "dev temp - 글의 날짜변경을 한 경우 이곳으로 들어온다.")
      }
      // Computed before calling loadLatestPosts because that method returns early while
      // isRequesting is true, leaving the request unsent.
      val isLatestLoadSkipped = MyPostManager.instance.isNeedToLoadLatestPosts && isRequesting
      if (MyPostManager.instance.isNeedToLoadLatestPosts) {
        loadLatestPosts()
        Log.d(TAG, "dev temp - 새 글을 쓴 경우 이곳으로 들어온다.")
      } else {
        refreshRecyclerView()
      }

      // Both flags are cleared only on this branch, after they are acted on, so the next call with
      // no changes only refreshes. A latest-posts load skipped while another request runs stays pending.
      MyPostManager.instance.isNeedToSortList = false
      if (!isLatestLoadSkipped) MyPostManager.instance.isNeedToLoadLatestPosts = false
    }
  }

  private fun refreshRecyclerView() {
    // An empty adapter shows layout_no_content instead of the list and skips notifying the
    // adapter.
    val hasContents = myPostAdapter.itemCount > 0

    requireView().rv_posts.visibility = if (hasContents) View.VISIBLE else View.INVISIBLE
    requireView().layout_no_content.visibility = if (hasContents) View.INVISIBLE else View.VISIBLE

    if (hasContents) myPostAdapter.notifyDataSetChanged()
  }

  ///////////////////////////////////////////////////////////////////////////
  // API
  ///////////////////////////////////////////////////////////////////////////
  private fun loadLatestPosts() {
    // A newer-posts request is dropped while any load runs; prepareData keeps its flag set for
    // that case.
    if (isRequesting) return

    val uid = AccountManager.uid

    // Without a uid, the error is reported and neither a request nor an isRequesting change
    // happens.
    if (StringUtils.isNullOrEmpty(uid)) {
      listener?.onError(getString(R.string.error_no_login_info), getString(R.string.get_posts_fail))
      return
    }

    isRequesting = true
    listener?.onLoadBegin()

    // Asks for up to 40 posts, passing MyPostManager's t2 plus one; results are prepended with
    // addToFirst.
    DoyDatabaseManager.getInstance().getNewerPosts(uid, MyPostManager.instance.t2 + 1, 40, object : DoyDatabaseManager.OnGetListListener<PostListItem> {
      override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, postList: List<PostListItem>?) {
        // Callbacks may arrive after the fragment is detached; returning early avoids getString
        // and requireView, which need an attached fragment.
        if (!this@MyPostListFragment.isAdded) return
        // A null activity compares as not true, so results are still applied when there is no
        // activity.
        if (activity?.isFinishing != true) {
          isRequesting = false
          listener?.onLoadEnd()
          if (e != null) {
            listener?.onError(e.localizedMessage2, getString(R.string.get_posts_fail))
          } else { // success
            if (postList != null) myPostAdapter.addToFirst(postList)
            refreshRecyclerView()
          }
        }
      }
    })
  }

  // Full reload starting from the current time; it does not check isRequesting, and it replaces
  // the adapter's posts through setPosts.
  fun loadPosts() {
    val uid = AccountManager.uid

    if (StringUtils.isNullOrEmpty(uid)) {
      listener?.onError(getString(R.string.error_no_login_info), getString(R.string.get_posts_fail))
      return
    }

    isLoadingDone = false
    isRequesting = true
    listener?.onLoadBegin()

    DoyDatabaseManager.getInstance().getMyPosts(uid, System.currentTimeMillis(), 40, true, object : DoyDatabaseManager.OnGetListListener<PostListItem> {
      override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, postList: List<PostListItem>?) {
        if (!this@MyPostListFragment.isAdded) return
        if (activity?.isFinishing != true) {
          isRequesting = false
          listener?.onLoadEnd()
          if (e != null) {
            listener?.onError(e.localizedMessage2, getString(R.string.get_posts_fail))
          } else { // success
            if (postList != null) {
              // Page size 40 doubles as the end test: 25 posts back means nothing older remains,
              // while exactly 40 lets onNeedMore ask again.
              if (postList.size < 40) isLoadingDone = true
              myPostAdapter.setPosts(postList)
            }
            refreshRecyclerView()
          }
        }
      }
    })
  }

  // Appends the next older page; onNeedMore passes MyPostManager's t1 minus one as the argument.
  private fun loadNextPosts(nextWriteDate: Long) {
    if (isRequesting) return

    val uid = AccountManager.uid

    if (StringUtils.isNullOrEmpty(uid)) {
      listener?.onError(getString(R.string.error_no_login_info), getString(R.string.get_posts_fail))
      return
    }

    isRequesting = true
    listener?.onLoadBegin()

    DoyDatabaseManager.getInstance().getMyPosts(uid, nextWriteDate, 40, true, object : DoyDatabaseManager.OnGetListListener<PostListItem> {
      override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, postList: List<PostListItem>?) {
        if (!this@MyPostListFragment.isAdded) return
        if (activity?.isFinishing != true) {
          isRequesting = false
          listener?.onLoadEnd()
          if (e != null) {
            listener?.onError(e.localizedMessage2, getString(R.string.get_posts_fail))
          } else { // success
            if (postList != null) {
              if (postList.size < 40) isLoadingDone = true
              myPostAdapter.addToLast(postList)
            }

            refreshRecyclerView()
          }
        }
      }
    })
  }

  // Created on first access, from setupViews or the selectedIdSet getter.
  private val myPostAdapter: MyPostAdapter by lazy {
    val postAdapter = MyPostAdapter(this, object : MyPostAdapterListener {
      override fun onNeedMore() {
        // Paging stops once isLoadingDone is set, and is skipped while any request runs.
        if (!isRequesting && !isLoadingDone) loadNextPosts(MyPostManager.instance.t1 - 1)
      }

      override fun onItemClick(position: Int) {
        // Negative positions, for example -1, are not passed on.
        if (position < 0) return
        listener?.onItemClick(position)
      }

      override fun onItemSelected(position: Int) {
        // Both selection callbacks report only the new total count, not which item changed.
        listener?.onSelectionChanged(myPostAdapter.selectedIdSet.size)
      }

      override fun onItemDeselected(position: Int) {
        listener?.onSelectionChanged(myPostAdapter.selectedIdSet.size)
      }
    }, allowSelection)
    // Must be set before the adapter is attached, which the lazy block ensures, because
    // RecyclerView rejects this call once observers are registered.
    postAdapter.setHasStableIds(true)
    postAdapter
  }

    // Replaces the contents of the adapter's set in place instead of swapping the set object.
    fun applySelection(selectedIdSet: Set<String>) {
        myPostAdapter.selectedIdSet.clear()
        myPostAdapter.selectedIdSet.addAll(selectedIdSet)
    }

    companion object {

        /**
         * Log tag used by the prepareData traces.
         */
        val TAG = DoyUtils.makeTag(MyPostListFragment::class.java)
    }
}
