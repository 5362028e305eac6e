package com.zennolix.doy.repository

import com.zennolix.book.Book
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.BookMember
import com.zennolix.doy.model.ClubInfo
import com.zennolix.doy.model.ClubMember
import com.zennolix.doy.model.ClubRole
import com.zennolix.doy.model.ClubSummary
import com.zennolix.doy.model.Inquiry
import com.zennolix.doy.model.InquiryDetail
import com.zennolix.doy.model.IssueType
import com.zennolix.doy.network.EspressoApi
import com.zennolix.doy.utils.InquiryObserver
import com.zennolix.doy.utils.ListObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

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

        // ---- clubs: the signed-in account's clubs, their books and members; 404 means the club is gone

        fun getClubs(activity: BaseActivity, isShowLoading: Boolean, onGetList: (List<ClubSummary>) -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onGetList(it ?: emptyList()) }, onGetError) { api ->
                api.getClubs(AccountManager.getAccountId(activity))
            }
        }

        /** A new club run by the signed-in account; 404 means the server has no such account. */
        fun createClub(activity: BaseActivity, name: String, introText: String, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError, R.string.error_no_login_info) { api ->
                api.createClub(AccountManager.getAccountId(activity), ClubInfo(name = name, introText = introText))
            }
        }

        fun getClubInfo(activity: BaseActivity, clubId: Long, isShowLoading: Boolean, onGetData: (ClubInfo?) -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, onGetData, onGetError) { api -> api.getClubInfo(clubId) }
        }

        fun updateClub(activity: BaseActivity, club: ClubInfo, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api -> api.updateClub(club.id, club) }
        }

        fun deleteClub(activity: BaseActivity, clubId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api ->
                api.deleteClub(clubId, AccountManager.getAccountId(activity))
            }
        }

        fun fetchClubBooks(activity: BaseActivity, clubId: Long, isShowLoading: Boolean, onGetList: (List<@JvmSuppressWildcards Book>) -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onGetList(it ?: emptyList()) }, onGetError) { api -> api.getClubBooks(clubId) }
        }

        fun shareBook(activity: BaseActivity, clubId: Long, bookId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api ->
                api.shareBookToClub(clubId, bookId, AccountManager.getAccountId(activity))
            }
        }

        fun unshareBook(activity: BaseActivity, clubId: Long, bookId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api -> api.unshareBookFromClub(clubId, bookId) }
        }

        fun setReadAccess(activity: BaseActivity, clubId: Long, bookId: Long, grant: Boolean, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api -> api.setReadAccess(clubId, bookId, grant) }
        }

        fun fetchBookMembers(activity: BaseActivity, clubId: Long, bookId: Long, isShowLoading: Boolean, onGetList: (List<BookMember>) -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onGetList(it ?: emptyList()) }, onGetError) { api -> api.getClubBookMembers(clubId, bookId) }
        }

        fun getMembers(activity: BaseActivity, clubId: Long, isShowLoading: Boolean, onGetList: (List<ClubMember>) -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onGetList(it ?: emptyList()) }, onGetError) { api -> api.getClubMembers(clubId) }
        }

        /** Adds the account with that nickname to the club; 404 when no account has it. */
        fun addMember(activity: BaseActivity, clubId: Long, nickname: String, roleType: ClubRole, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError, R.string.no_such_nickname) { api ->
                api.addClubMember(clubId, ClubMember(nickname = nickname, roleType = roleType))
            }
        }

        fun updateMember(activity: BaseActivity, clubId: Long, userId: Long, nickname: String, roleType: ClubRole, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api ->
                api.updateClubMember(clubId, ClubMember(userId, nickname, null, roleType))
            }
        }

        fun removeMember(activity: BaseActivity, clubId: Long, userId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api -> api.removeClubMember(clubId, userId) }
        }

        fun delegateMaster(activity: BaseActivity, clubId: Long, userId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            clubCall(activity, isShowLoading, { onSuccess() }, onGetError) { api -> api.delegateClubMaster(clubId, userId) }
        }

        private fun <T> clubCall(activity: BaseActivity, isShowLoading: Boolean, onGetData: (T?) -> Unit, onGetError: (Throwable) -> Unit,
                                 notFound: Int = R.string.no_club, request: (EspressoApi.EspressoService) -> Observable<Response<T>>) {
            if (isShowLoading) {
                activity.showLoadingDlg()
            }
            request(EspressoApi(activity).getApi(activity))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(InquiryObserver(activity, isShowLoading, onGetData, onGetError, notFound))
        }
    }
}
