/*
 * Callbacks the hosting activity receives for loading, errors, item clicks and selection-count
 * changes.
 */
package com.zennolix.doy.common.mypost

/**
 * Necessary callback methods for Activity.
 */
interface MyPostListFragmentListener {
  fun onLoadBegin()
  fun onLoadEnd()
  fun onError(msg: String, title: String)
  fun onItemClick(position: Int)
  fun onSelectionChanged(count: Int)
}
