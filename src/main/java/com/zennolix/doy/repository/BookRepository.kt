package com.zennolix.doy.repository

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model.Inquiry
import com.zennolix.doy.model.InquiryDetail
import com.zennolix.doy.model.IssueType
import com.zennolix.doy.network.EspressoApi
import com.zennolix.doy.utils.InquiryObserver
import com.zennolix.doy.utils.ListObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * REST calls of the screens that came from another version, in ApiHelper's way: the loading dialog
 * while asked for, the work on a new thread, the answer through an observer on the main thread.
 */
class BookRepository {

    companion object {

        fun getInquiries(activity: BaseActivity, accountId: Long, isShowLoading: Boolean, onGetList: (List<Inquiry>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getInquiries(accountId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListObserver(activity, isShowLoading, { onGetList(it as List<Inquiry>) }, onGetError))
            }
        }

        fun getInquiry(activity: BaseActivity, inquiryId: Long, isShowLoading: Boolean, onGetData: (InquiryDetail?) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getInquiry(inquiryId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InquiryObserver(activity, isShowLoading, onGetData, onGetError))
            }
        }

        /**
         * inquiryId 0 sends a new inquiry; another id edits the account's inquiry with that id.
         */
        fun postInquiry(activity: BaseActivity, inquiryId: Long, issueType: IssueType, accountId: Long, title: String, content: String, phone: String, secret: Boolean, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.postInquiry(accountId, Inquiry(inquiryId, issueType, title, content, phone, secret))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InquiryObserver<ResponseBody>(activity, isShowLoading, { onSuccess() }, onGetError))
            }
        }
    }
}
