/*
 * Delivers book list items to onGetList ordered by id from highest to lowest, and passes failures
 * to onGetError via ApiHelper.networkError. Both paths stop early when the activity is finishing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.BookListItem2
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetBooksObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (List<BookListItem2>) -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<List<BookListItem2>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: List<BookListItem2>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // sortedByDescending returns a new list and is stable. For example, ids 3, 7, 5 arrive as
        // 7, 5, 3, and equal ids keep their received order.
        onGetList(response.sortedByDescending { it.id })
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
