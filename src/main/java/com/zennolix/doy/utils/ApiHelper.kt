/*
 * Sends each app request to the server through the API object from EspressoApi and hands the
 * result back only through caller-supplied callbacks, never as a return value. Most public methods
 * repeat one pipeline: get the API, sometimes fail fast when accountId is below 1 (or uid is
 * empty), open the activity's loading dialog if asked, then subscribe on a fresh background thread
 * with delivery on the Android main thread. The subscriber is a call-specific observer that takes
 * the success and error callbacks. The private getList and getData helpers package that pipeline
 * for list and Response-wrapped calls, while updateBook, updateBookMember and getCoverPart serve
 * as shared back ends for thinner public wrappers. networkError turns a socket timeout into a
 * localized, user-readable error.
 */
package com.zennolix.doy.utils

import android.content.Context
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.Banner2
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.BookListItem2
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.model2.CommonCategory
import com.zennolix.doy.model2.CompletedBookPage
import com.zennolix.doy.model2.CoverPart
import com.zennolix.doy.model2.CoverType2
import com.zennolix.doy.model2.DoyEvent
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.DoyUser
import com.zennolix.doy.model2.FontInfo2
import com.zennolix.doy.model2.HomeContents
import com.zennolix.doy.model2.HomeDynamicContents
import com.zennolix.doy.model2.HomeStaticContents
import com.zennolix.doy.model2.OrderBookInfo
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.model2.PostTemplate
import com.zennolix.doy.model2.PrintInfo
import com.zennolix.doy.model2.RecommendImage
import com.zennolix.doy.model2.SignInResult
import com.zennolix.doy.model2.StoreBook
import com.zennolix.doy.model2.StoreComment
import com.zennolix.doy.model2.TodayListItem2
import com.zennolix.doy.model2.UserReview
import com.zennolix.doy.network.EspressoApi
import com.zennolix.doy.network.request.AcceptInviteReq
import com.zennolix.doy.network.request.BackFaceReq
import com.zennolix.doy.network.request.BookMemberReq
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.doy.network.request.ChatNotiReq
import com.zennolix.doy.network.request.FrontFaceReq
import com.zennolix.doy.network.request.StoreCommentReq
import com.zennolix.doy.network.request.UserProfileReq
import com.zennolix.doy.network.request.VersionUpReq
import com.zennolix.doy.network.response.AcceptInviteResp
import com.zennolix.doy.network.response.ProductResp
import com.zennolix.doy.network.response.ProfileResp
import com.zennolix.ops.Banner
import com.support.nam.StringUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.SocketTimeoutException
import retrofit2.Response

/**
 * Holds no instance state. Everything lives in the companion object, so callers invoke
 * ApiHelper.signIn(...) and the rest without creating an instance.
 */
class ApiHelper {

    /**
     * No fields are declared here. Each request's state lives only in its own parameters and in
     * the observer built for it, so overlapping requests share nothing through this object.
     */
    companion object {

        /**
         * Maps a failure to the Throwable shown to the user. Only SocketTimeoutException is
         * rewritten, and everything else passes through untouched. For a timeout, the message text
         * comes from AppUtils.languageCode() at the moment of the call.
         */
        fun networkError(e: Throwable): Throwable {
            // The check is on the exact exception type (including subclasses), so other IO
            // failures such as connection refused fall through to the else branch unchanged.
            return if (e is SocketTimeoutException) {
                // Only the exact code "ko" selects the Korean text. Any other code, including an
                // empty one, gets the English message. The result is a new Error, so the original
                // exception and its stack trace are not attached.
                if (AppUtils.languageCode() == "ko") {
                    Error("요청 타임아웃이 발생하였습니다. 인터넷 연결이 원활한지 확인해 주세요.")
                } else {
                    Error("Request timeout occurred. Please make sure you have a good internet connection.")
                }
            } else {
                // Non-timeout errors come back as the same instance that was passed in, so callers
                // can still check its type after calling this.
                e
            }
        }

        /**
         * Generic list pipeline used by the category-font, completed-page, store-comment,
         * store-book, best-review and event-book calls. The caller has already built the
         * Observable, so this helper has no accountId guard. It only handles the optional dialog
         * and the threading, and it routes the result through ListObserver.
         */
        private fun <T> getList(activity: BaseActivity, observable: Observable<List<T>>, isShowLoading: Boolean, onGetList: (List<T>) -> Unit, onGetError: (Throwable) -> Unit) {
            // The dialog is opened synchronously on the calling thread, before the subscription
            // starts, so it is already visible when the background request begins. The same
            // isShowLoading flag goes on to the observer, so both sides agree on whether a dialog
            // was opened.
            if (isShowLoading) {
                activity.showLoadingDlg()
            }
            // subscribeOn(Schedulers.newThread()) starts a new thread for each subscription to run
            // the network call. observeOn(AndroidSchedulers.mainThread()) moves onNext and onError
            // back to the UI thread, so onGetList and onGetError may touch views directly. The
            // cast inside the lambda adapts ListObserver's callback parameter to the typed
            // onGetList.
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ListObserver(activity, isShowLoading, { onGetList(it as List<T>) }, onGetError))
        }

        /**
         * Single-object counterpart of getList for endpoints that emit a Retrofit Response<T>.
         * DataObserver receives the Response, and the lambda casts what it passes on to T before
         * calling onGetData. It is used by getHomeStatic and getHomeDynamic.
         */
        private fun <T> getData(activity: BaseActivity, observable: Observable<Response<T>>, isShowLoading: Boolean, onGetData: (T) -> Unit, onGetError: (Throwable) -> Unit) {
            if (isShowLoading) {
                activity.showLoadingDlg()
            }
            // Same threading as getList: the work runs on a new thread and the callbacks run on
            // the main thread. The cast to T is unchecked because of type erasure, so a mismatch
            // would only show up where the value is used.
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DataObserver(activity, isShowLoading, { onGetData(it as T) }, onGetError))
        }

        /**
         * Starts social sign-in with the provider type and provider id. There is no accountId
         * guard because the user has no account id yet. snsType and snsId are also handed to
         * SignInObserver, and onGetData receives a nullable SignInResult.
         */
        fun signIn(activity: BaseActivity, snsType: String, snsId: String, isShowLoading: Boolean, onGetData: (SignInResult?) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                // When getApi yields null, the let block is skipped. In that case no dialog opens
                // and neither callback fires, so callers see nothing at all.
                api.signIn(snsType, snsId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SignInObserver(activity, isShowLoading, snsType, snsId, onGetData, onGetError))
            }
        }

        /**
         * Registers a new user from the DoyUser data. On success onGetData receives a Long,
         * typically the new account id that later calls pass as accountId.
         */
        fun signUp(activity: BaseActivity, doyUser: DoyUser, isShowLoading: Boolean, onGetData: (Long) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                // SignUpObserver takes the error callback before the data callback, the reverse of
                // most observers in this file. Keep this order in mind when changing its
                // constructor.
                api.signUp(doyUser)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SignUpObserver(activity, isShowLoading, onGetError, onGetData))
            }
        }

        /**
         * Sends a version-up request for accountId. The body is VersionUpReq(null), so no extra
         * value is supplied, and success is reported as a no-argument onSuccess.
         */
        fun versionUp(activity: BaseActivity, accountId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                // Named arguments keep accountId and body from being swapped if the endpoint
                // signature is reordered.
                api.versionUp(
                        accountId = accountId,
                        body = VersionUpReq(null)
                )
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VersionUpObserver(activity, isShowLoading, onSuccess, onGetError))
            }
        }

        /**
         * Fetches the full detail of one book for the signed-in account and delivers it as a
         * non-null BookDetail.
         */
        fun getBookDetail3(activity: BaseActivity, accountId: Long, bookId: Long, isShowLoading: Boolean, onGetData: (BookDetail) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    // Guard shared by most account-scoped calls. Any accountId below 1 (for
                    // example 0 or -1) reports error_no_login_info right away, with no dialog and
                    // no request. For example, accountId = 0 leads to an immediate onGetError,
                    // while accountId = 1 passes through.
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // Named arguments are used because bookId and accountId are both Long, so a
                    // positional swap would still compile.
                    api.getBookDetail3(
                            bookId = bookId,
                            accountId = accountId
                    )
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(GetBookDetail3Observer(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Changes the status of one book. The new status travels as the enum's constant name.
         */
        fun updateBookStatus3(activity: BaseActivity, accountId: Long, bookId: Long, status: BookStatus2, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // status.name is the Kotlin constant identifier, so renaming a BookStatus2
                    // constant changes the string the server receives.
                    api.updateBookStatus3(
                            bookId = bookId,
                            accountId = accountId,
                            bookStatus = status.name)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateBookStatus3Observer(onGetError, activity, onSuccess, isShowLoading))
                }
            }
        }

        /**
         * Toggles whether a book is shared by sending a partial BookUpdateReq through updateBook.
         */
        fun shareBook(activity: BaseActivity, accountId: Long, bookId: Long, isShare: Boolean, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            // isShare = true maps to BookAccessType2.GROUP and false maps to PRIVATE. Only id and
            // bookAccessType are set, so the other fields of the request take their defaults.
            val req = BookUpdateReq(
                    id = bookId,
                    bookAccessType = if (isShare) BookAccessType2.GROUP else BookAccessType2.PRIVATE
            )
            // updateBook expects a two-argument error callback (Throwable, Int?), so onGetError is
            // wrapped in ShareBookErrorHandler, which adapts the single-argument caller callback.
            updateBook(activity, accountId, req, isShowLoading, onSuccess, ShareBookErrorHandler(onGetError))
        }

        /**
         * Switches a book to another product code and page count through the shared updateBook
         * path.
         */
        fun changeProduct(activity: BaseActivity, accountId: Long, bookId: Long, productCode: String, pageCount: Int, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            // The request carries only id, totalPageNumber and productCode. For example, bookId
            // 42, "A5" and 60 become BookUpdateReq(id = 42, totalPageNumber = 60, productCode =
            // "A5").
            val req = BookUpdateReq(
                    id = bookId,
                    totalPageNumber = pageCount,
                    productCode = productCode
                    )
            // ChangeProductErrorHandler adapts the caller's one-argument onGetError to the
            // (Throwable, Int?) shape that updateBook uses.
            updateBook(activity, accountId, req, isShowLoading, onSuccess, ChangeProductErrorHandler(onGetError))
        }

        /**
         * Sets the title, subtitle, author, SNS id and intro text in one request.
         */
        fun updateBookSetting(activity: BaseActivity, accountId: Long, bookId: Long, title: String, subtitle: String, author: String, snsId: String, introText: String, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            // All six text fields are set together, so the server receives every one of them at
            // once. Passing an empty string sends an empty value rather than leaving that field
            // out.
            val req = BookUpdateReq(
                    id = bookId,
                    title = title,
                    subTitle = subtitle,
                    author = author,
                    snsId = snsId,
                    introText = introText
            )
            // UpdateBookSettingErrorHandler plays the same adapter role for this call as the share
            // and product handlers do for theirs.
            updateBook(activity, accountId, req, isShowLoading, onSuccess, UpdateBookSettingErrorHandler(onGetError))
        }

        /**
         * Creates a new book from a full BookUpdateReq. Unlike updateBook, success carries the id
         * of the created book to onSuccess.
         */
        fun makeBook(activity: BaseActivity, accountId: Long, book: BookUpdateReq, isShowLoading: Boolean, onSuccess: (bookId: Long) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The request body is the caller's BookUpdateReq as given. Its id field is not
                    // used to build a path here, unlike in updateBook.
                    api.makeBook(
                            accountId = accountId,
                            bookUpdateReq = book
                    )
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(MakeBookObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Shared back end for shareBook, changeProduct and updateBookSetting. It applies the login
         * guard, shows the dialog, and sends the partial BookUpdateReq. Its error callback takes a
         * second Int? argument alongside the Throwable.
         */
        private fun updateBook(activity: BaseActivity, accountId: Long, book: BookUpdateReq, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable, Int?) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    // On the login-guard failure the second error argument is 0, so handlers can
                    // tell this local rejection apart from whatever UpdateBookObserver supplies.
                    onGetError(Error(activity.getString(R.string.error_no_login_info)), 0)
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // book.id is used as the target book and the whole request is also sent as the
                    // body, so the id inside the request decides which book is edited.
                    api.editBookInfo(book.id, accountId, book)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateBookObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Cancels an order for the signed-in account, with success reported as a no-argument
         * onSuccess.
         */
        fun cancelOrder(activity: BaseActivity, accountId: Long, orderId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The argument order is orderId first and then accountId, matching the
                    // endpoint rather than this method's parameter order.
                    api.orderCancel(orderId, accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CancelOrderObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Deletes a book owned by or visible to the signed-in account.
         */
        fun deleteBook(activity: BaseActivity, accountId: Long, bookId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The endpoint takes bookId before accountId. Both are Long, so swapping them
                    // would still compile.
                    api.rmBook(bookId, accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DeleteBookObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Loads the account's library, filtered by access type, as a list of BookListItem2.
         */
        fun getBooks(activity: BaseActivity, accountId: Long, accessType: BookAccessType2, isShowLoading: Boolean, onGetList: (List<BookListItem2>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // accessType.name sends the enum constant name, for example "PRIVATE" or
                    // "GROUP" from BookAccessType2.
                    api.getMyLibrary(
                            accountId = accountId,
                            access = accessType.name
                    )
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(GetBooksObserver(activity, isShowLoading, onGetList, onGetError))
                }
            }
        }

        /**
         * Loads the product catalogue. No accountId is needed, so there is no login guard.
         */
        fun getProducts(activity: BaseActivity, isShowLoading: Boolean, onGetList: (List<ProductResp>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getProducts()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProductListObserver(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Loads the full font list as FontInfo2 entries, with no login guard.
         */
        fun getFonts(activity: BaseActivity, isShowLoading: Boolean, onGetList: (List<FontInfo2>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getFontInfos()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FontsObserver(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Fetches the complete cover of a book for the signed-in account.
         */
        fun getCover(activity: BaseActivity, accountId: Long, bookId: Long, isShowLoading: Boolean, onGetData: (BookCover2) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // Cover fetches return a BookCover2. For getting a single face or flap, see
                    // getCoverPart.
                    api.getCover2(bookId, accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CoverObserver(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Saves a complete BookCover2. The book is identified by the cover object itself, since
         * only accountId is passed alongside it.
         */
        fun updateCover(activity: BaseActivity, accountId: Long, cover: BookCover2, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.updateCover2(accountId, cover)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateCoverObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Lists the members of a shared book as DoyProfile entries.
         */
        fun getBookMembers(activity: BaseActivity, accountId: Long, bookId: Long, isShowLoading: Boolean, onGetList: (List<DoyProfile>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The endpoint takes bookId before accountId.
                    api.getShareBookMembers(bookId, accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(GetBookMembersObserver(activity, isShowLoading, onGetList, onGetError))
                }
            }
        }

        /**
         * Renames one member of a book. It passes a null role, so updateBookMember sends only the
         * nickname.
         */
        fun updateBookMemberNickname(activity: BaseActivity, bookId: Long, accountId: Long, memberId: Long, nickname: String, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            updateBookMember(activity, bookId, accountId, memberId, nickname, null, isShowLoading, onSuccess, onGetError)
        }

        /**
         * Changes the role of one member. It passes a null nickname, so only roleType is sent, and
         * roleType itself may be null.
         */
        fun updateBookMemberRole(activity: BaseActivity, bookId: Long, accountId: Long, memberId: Long, roleType: BookRoleType2?, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            updateBookMember(activity, bookId, accountId, memberId, null, roleType, isShowLoading, onSuccess, onGetError)
        }

        /**
         * Shared back end for the nickname and role updates. It builds a BookMemberReq in which
         * exactly the field being changed is non-null.
         */
        private fun updateBookMember(activity: BaseActivity, bookId: Long, accountId: Long, memberId: Long, nickname: String?, roleType: BookRoleType2?, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            // Here getApi's result is used directly instead of through ?.let. Also, no loading
            // dialog is opened in this method; isShowLoading only reaches the observer.
            val api = EspressoApi(activity).getApi(activity)
            if (accountId < 1) {
                onGetError(Error(activity.getString(R.string.error_no_login_info)))
            } else {
                // The member being changed is identified by memberId inside the request body.
                // accountId identifies the acting user in the path.
                api.updateBookMember(bookId, accountId, BookMemberReq(userId = memberId, name = nickname, roleType = roleType))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UpdateBookMemberObserver(activity, isShowLoading, onSuccess, onGetError))
            }
        }

        /**
         * Removes one member from a book. There is no loading dialog here either, and
         * isShowLoading only reaches the observer.
         */
        fun removeBookMember(activity: BaseActivity, bookId: Long, accountId: Long, memberId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            val api = EspressoApi(activity).getApi(activity)
            if (accountId < 1) {
                onGetError(Error(activity.getString(R.string.error_no_login_info)))
            } else {
                // accountId only gates this call through the guard above. The request itself
                // carries bookId and memberId.
                api.rmUser(bookId, memberId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RemoveBookMemberObserver(activity, isShowLoading, onSuccess, onGetError))
            }
        }

        /**
         * Creates a post for the signed-in account from the given Post2.
         */
        fun savePost(activity: BaseActivity, accountId: Long, post: Post2, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.savePost(accountId, post)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SavePostObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Same shape as savePost but sends the Post2 to the update endpoint, so the post is
         * expected to exist already.
         */
        fun updatePost(activity: BaseActivity, accountId: Long, post: Post2, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.updatePost(accountId, post)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdatePostObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Requests an invitation code for a book, and the code is delivered as a String.
         */
        fun getInviteCode(activity: BaseActivity, accountId: Long, bookId: Long, isShowLoading: Boolean, onGetData: (String) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.getInviteCode(bookId, accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(InviteCodeObserver(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Joins a book through an invite. The input is validated by uid, not accountId, so an
         * accountId below 1 is still sent.
         */
        fun acceptInvite(activity: BaseActivity, accountId: Long, uid: String, role: BookRoleType2, code: String, nickname: String, isShowLoading: Boolean, onGetData: (AcceptInviteResp) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (StringUtils.isNullOrEmpty(uid)) {
                    // A null or empty uid triggers the login error, with no dialog and no request.
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The role travels as its enum constant name, together with the invite code
                    // and the nickname to use inside the book.
                    api.acceptInvite(accountId, AcceptInviteReq(uid, role.name, code, nickname))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(AcceptInviteObserver(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Loads the profile of the signed-in account as a ProfileResp.
         */
        fun getProfile(activity: BaseActivity, accountId: Long, isShowLoading: Boolean, onGetData: (ProfileResp) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.getUserProfile(accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ProfileObserver(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Updates email, nickname, bio and the optional avatar. A null avatar is passed through as
         * null inside UserProfileReq.
         */
        fun updateProfile(activity: BaseActivity, accountId: Long, email: String, nickname: String, bio: String, avatar: String?, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The fifth UserProfileReq field is null here. updateDeviceToken uses the same
                    // request type with only that field set.
                    api.setUserProfile(accountId, UserProfileReq(email, nickname, bio, avatar, null))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateProfileObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Asks the server whether a nickname can be used, and the answer arrives as a Boolean.
         */
        fun checkNickname(activity: BaseActivity, accountId: Long, nickname: String, isShowLoading: Boolean, onGetData: (Boolean) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // Only the nickname is sent. accountId serves solely as the login guard above.
                    api.checkNickName(nickname)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CheckNicknameObserver(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Loads main banners as com.zennolix.ops.Banner from the older endpoint. getBanners2
         * returns the Banner2 model instead.
         */
        @Deprecated("use getBanners2")
        fun getBanners(activity: BaseActivity, isShowLoading: Boolean, onGetList: (List<Banner>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getMainBanner()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GetBannersObserver(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Loads banners from the newer endpoint as Banner2 items, with no login guard.
         */
        fun getBanners2(activity: BaseActivity, isShowLoading: Boolean, onGetList: (List<Banner2>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getBanners()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GetBanners2Observer(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Loads one template by id. The result arrives as a Post2, so it can be handled like a
         * post.
         */
        fun getTemplate(activity: BaseActivity, templateId: Long, isShowLoading: Boolean, onGetData: (Post2) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getTemplateDetail(templateId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TemplateObserver(activity, isShowLoading, onGetData, onGetError))
            }
        }

        /**
         * Registers the push device token. It takes a plain Context, so it can run outside an
         * activity. There is no loading dialog and no login guard.
         */
        fun updateDeviceToken(context: Context, accountId: Long, deviceToken: String, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            // EspressoApi and getApi are given the Context here rather than a BaseActivity.
            EspressoApi(context).getApi(context)?.let { api ->
                api.updateDeviceToken(accountId, UserProfileReq(null, null, null, null, deviceToken))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UpdateDeviceTokenObserver(onSuccess, onGetError, context))
            }
        }

        /**
         * Loads the combined home screen contents for the signed-in account. getHomeStatic and
         * getHomeDynamic fetch separate parts.
         */
        fun getHomeContents(activity: BaseActivity, accountId: Long, isShowLoading: Boolean, onGetData: (HomeContents) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.getHomeContents(accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(HomeContentsObserver(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Loads the top list of today's items for the signed-in account.
         */
        fun getTodayTop(activity: BaseActivity, accountId: Long, isShowLoading: Boolean, onGetList: (List<TodayListItem2>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The fixed value 9 is sent together with accountId on every call. Callers
                    // cannot change it.
                    api.getTodayTop(accountId, 9)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TodayTopObserver(activity, isShowLoading, onGetList, onGetError))
                }
            }
        }

        /**
         * Reports a post from today's list. postId is a String, unlike the numeric book and order
         * ids.
         */
        fun reportPost(activity: BaseActivity, accountId: Long, postId: String, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.reportTodayPost(accountId, postId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ReportPostObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Loads categories of the given type string, with no login guard.
         */
        fun getCategories(activity: BaseActivity, categoryType: String, isShowLoading: Boolean, onGetList: (List<CommonCategory>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getCategories(categoryType)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CategoriesObserver(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Loads the recommended images in one category.
         */
        fun getCategoryImages(activity: BaseActivity, categoryId: Int, isShowLoading: Boolean, onGetList: (List<RecommendImage>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getCategoryImages(categoryId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CategoryImagesObserver(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Loads the post templates in one category.
         */
        fun getCategoryTemplates(activity: BaseActivity, categoryId: Int, isShowLoading: Boolean, onGetList: (List<PostTemplate>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getCategoryTemplates(categoryId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CategoryTemplatesObserver(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Uses the getList helper instead of the inline pipeline, so the dialog and threading
         * steps happen inside getList.
         */
        fun getCategoryFonts(activity: BaseActivity, categoryId: Int, isShowLoading: Boolean, onGetList: (List<FontInfo2>) -> Unit, onGetError: (Throwable) -> Unit) {
            // Here getApi's result is used directly, and only the returned Observable is
            // null-checked. If it is null, nothing is shown and no callback fires.
            EspressoApi(activity).getApi(activity).getCategoryFonts(categoryId)?.let { observable ->
                getList(activity, observable, isShowLoading, onGetList, onGetError)
            }
        }

        /**
         * Deletes a post by its String id. There is no accountId guard, so the request is sent
         * whatever accountId is.
         */
        fun deletePostById(activity: BaseActivity, postId: String, accountId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                // DeletePostByIdObserver takes the error callback before the success callback.
                api.deletePost(postId, accountId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeletePostByIdObserver(activity, isShowLoading, onGetError, onSuccess))
            }
        }

        /**
         * Loads the book featured for the day as a single StoreBook.
         */
        fun getDayBook(activity: BaseActivity, isShowLoading: Boolean, onGetData: (StoreBook) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getDayBook()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DayBookObserver(activity, isShowLoading, onGetData, onGetError))
            }
        }

        /**
         * Loads the finished pages of a book through getList.
         */
        fun getCompletedBookPages3(activity: BaseActivity, accountId: Long, bookId: Long, isShowLoading: Boolean, onGetList: (List<CompletedBookPage>) -> Unit, onGetError: (Throwable) -> Unit) {
            // Only bookId is sent to the endpoint. When the Observable is null, the call ends
            // without a dialog or any callback.
            EspressoApi(activity).getApi(activity)?.let { api ->
                api.getCompletedBookPages3(bookId)?.let { observable ->
                    getList(activity, observable, isShowLoading, onGetList, onGetError)
                }
            }
        }

        /**
         * Loads the store comments of one book through the getList helper.
         */
        fun getStoreComments(activity: BaseActivity, bookId: Long, isShowLoading: Boolean, onGetList: (List<StoreComment>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                api.getStoreComments(bookId)?.let { observable ->
                    getList(activity, observable, isShowLoading, onGetList, onGetError)
                }
            }
        }

        /**
         * Loads the store's book list through the getList helper.
         */
        fun getStoreBooks(activity: BaseActivity, isShowLoading: Boolean, onGetList: (List<StoreBook>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                api.getStoreBooks()?.let { observable ->
                    getList(activity, observable, isShowLoading, onGetList, onGetError)
                }
            }
        }

        /**
         * Deletes a store comment by id on behalf of accountId, with no login guard.
         */
        fun deleteStoreComment(activity: BaseActivity, commentId: Long, accountId: Long, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.removeStoreComments(commentId, accountId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteStoreCommentObserver(activity, isShowLoading, onSuccess, onGetError))
            }
        }

        /**
         * Posts a new store comment with text and a rating, with no login guard.
         */
        fun addStoreComment(activity: BaseActivity, bookId: Long, accountId: Long, content: String, rating: Int, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                // StoreCommentReq is positional: bookId, accountId, content, rating. Reordering
                // its fields would silently change the body sent.
                api.addStoreComments(StoreCommentReq(bookId, accountId, content, rating))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddStoreCommentObserver(activity, isShowLoading, onSuccess, onGetError))
            }
        }

        /**
         * Loads the order history for one year. There is no accountId guard, so an accountId below
         * 1 still reaches the server.
         */
        fun getOrderHistory(activity: BaseActivity, accountId: Long, year: Int, isShowLoading: Boolean, onGetList: (List<OrderBookInfo>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getOrderHistory(accountId, year)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OrderHistoryObserver(activity, isShowLoading, onGetList, onGetError))
            }
        }

        /**
         * Loads the best user reviews through the getList helper.
         */
        fun getBestReviews(activity: BaseActivity, isShowLoading: Boolean, onGetList: (List<UserReview>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                api.getBestReviews()?.let { observable ->
                    getList(activity, observable, isShowLoading, onGetList, onGetError)
                }
            }
        }

        /**
         * Loads print settings for a book. onGetData accepts null, so a book without print info
         * can be delivered as null.
         */
        fun getPrintInfo(activity: BaseActivity, bookId: Long, accountId: Long, isShowLoading: Boolean, onGetData: (PrintInfo?) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.getPrintInfo(bookId, accountId)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PrintInfoObserver(activity, isShowLoading, onGetData, onGetError))
                }
            }
        }

        /**
         * Saves print settings for the signed-in account. The target book is identified by the
         * PrintInfo object itself.
         */
        fun updatePrintInfo(activity: BaseActivity, accountId: Long, printInfo: PrintInfo, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.updatePrintInfo(accountId, printInfo)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdatePrintInfoObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Thin wrapper that asks getCoverPart for the back face.
         */
        fun getBackFace(activity: BaseActivity, bookId: Long, accountId: Long, isShowLoading: Boolean, onGetData: (BookCover2?) -> Unit, onGetError: (Throwable) -> Unit) {
            getCoverPart(activity, CoverPart.BACKFACE, bookId, accountId, isShowLoading, onGetData, onGetError)
        }

        /**
         * Thin wrapper that asks getCoverPart for the front face.
         */
        fun getFrontFace(activity: BaseActivity, bookId: Long, accountId: Long, isShowLoading: Boolean, onGetData: (BookCover2?) -> Unit, onGetError: (Throwable) -> Unit) {
            getCoverPart(activity, CoverPart.FRONTFACE, bookId, accountId, isShowLoading, onGetData, onGetError)
        }

        /**
         * Thin wrapper that asks getCoverPart for the front flap.
         */
        fun getFrontFlap(activity: BaseActivity, bookId: Long, accountId: Long, isShowLoading: Boolean, onGetData: (BookCover2?) -> Unit, onGetError: (Throwable) -> Unit) {
            getCoverPart(activity, CoverPart.FRONTFLAP, bookId, accountId, isShowLoading, onGetData, onGetError)
        }

        /**
         * Shared fetch for a single cover part. It picks the endpoint by CoverPart, then uses the
         * same guard, dialog and threading steps as the other calls. The result is a nullable
         * BookCover2.
         */
        private fun getCoverPart(activity: BaseActivity, coverPart: CoverPart, bookId: Long, accountId: Long, isShowLoading: Boolean, onGetData: (BookCover2?) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // Each supported part maps to its own endpoint, all taking bookId and
                    // accountId. For example, CoverPart.FRONTFLAP selects getFrontFlap(bookId,
                    // accountId).
                    val coverObservable: Observable<Response<BookCover2>>? = when (coverPart) {
                        CoverPart.BACKFACE -> {
                            api.getBackface(bookId, accountId)
                        }
                        CoverPart.FRONTFACE -> {
                            api.getFrontFace(bookId, accountId)
                        }
                        CoverPart.FRONTFLAP -> {
                            api.getFrontFlap(bookId, accountId)
                        }
                        else -> {
                            // Any CoverPart value other than the three listed yields null, and no
                            // request is built for it.
                            null
                        }
                    }
                    // A null Observable is reported as the error "Invalid cover type", and nothing
                    // is subscribed. This check comes after the loading dialog may already have
                    // been opened.
                    if (coverObservable == null) {
                        onGetError(Error("Invalid cover type"))
                    } else {
                        // CoverPartObserver delivers a nullable BookCover2, which lets a missing
                        // part reach onGetData as null.
                        coverObservable.subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CoverPartObserver(activity, isShowLoading, onGetData, onGetError))
                    }
                }
            }
        }

        /**
         * Sets the back face to a background image and color. backImageUrl may be null, leaving
         * only bgColor meaningful.
         */
        fun updateBackFaceWithImage(activity: BaseActivity, bookId: Long, accountId: Long, backImageUrl: String?, bgColor: Int, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The cover type is fixed to CoverType2.BGIMAGEONLY. BackFaceReq is
                    // positional: bookId, type, image URL, then color.
                    api.updateBackFaceWithImage(
                            accountId,
                            BackFaceReq(bookId, CoverType2.BGIMAGEONLY, backImageUrl, bgColor)
                    )
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateBackFaceWithImageObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Sets the front face from an existing post, identified by postId and uid, together with
         * its preview image URL.
         */
        fun updateFrontFaceWithPost(activity: BaseActivity, bookId: Long, accountId: Long, postId: String, uid: String, previewUrl: String, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    // The cover type is fixed to CoverType2.MYPOST. FrontFaceReq is positional:
                    // bookId, postId, uid, type, previewUrl.
                    api.updateFrontFaceWithPost(
                            accountId,
                            FrontFaceReq(bookId, postId, uid, CoverType2.MYPOST, previewUrl)
                    )
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateFrontFaceWithPostObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Saves a complete front face given as a BookCover2, in contrast to
         * updateFrontFaceWithPost, which builds the request from a post.
         */
        fun updateFrontFace(activity: BaseActivity, accountId: Long, frontFace: BookCover2, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (accountId < 1) {
                    onGetError(Error(activity.getString(R.string.error_no_login_info)))
                } else {
                    if (isShowLoading) {
                        activity.showLoadingDlg()
                    }
                    api.updateFrontFace(accountId, frontFace)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateFrontFaceObserver(activity, isShowLoading, onSuccess, onGetError))
                }
            }
        }

        /**
         * Loads the current event, if any. onGetData takes a nullable DoyEvent, so "no event" can
         * arrive as null rather than as an error.
         */
        fun getOngoingEvent(activity: BaseActivity, isShowLoading: Boolean, onGetData: (DoyEvent?) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                api.getOngoingEvent()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OngoingEventObserver(activity, isShowLoading, onGetData, onGetError))
            }
        }

        /**
         * Fetches the static part of the home screen through getData, which unwraps the Retrofit
         * Response. getApi is used without a null check, and only the Observable is checked.
         */
        fun getHomeStatic(activity: BaseActivity, accountId: Long, isShowLoading: Boolean, onGetData: (HomeStaticContents) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity).getHomeStatic(accountId)?.let { observable ->
                getData(activity, observable, isShowLoading, onGetData, onGetError)
            }
        }

        /**
         * Dynamic counterpart of getHomeStatic, routed through the same getData pipeline.
         */
        fun getHomeDynamic(activity: BaseActivity, accountId: Long, isShowLoading: Boolean, onGetData: (HomeDynamicContents) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity).getHomeDynamic(accountId)?.let { observable ->
                getData(activity, observable, isShowLoading, onGetData, onGetError)
            }
        }

        /**
         * Loads the books tied to one event through the getList helper. Both eventId and accountId
         * are sent.
         */
        fun getEventBooks(activity: BaseActivity, eventId: Long, accountId: Long, isShowLoading: Boolean, onGetList: (List<StoreBook>) -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity).getEventBooks(eventId, accountId)?.let { observable ->
                getList(activity, observable, isShowLoading, onGetList, onGetError)
            }
        }

        /**
         * Asks the server to notify a receiver about a new chat message on a book post. There is
         * no login guard.
         */
        fun notifyNewChatMessage(activity: BaseActivity, bookId: Long, postId: String, senderId: Long, senderName: String, receiverId: Long, title: String, body: String, isShowLoading: Boolean, onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) {
            EspressoApi(activity).getApi(activity)?.let { api ->
                if (isShowLoading) {
                    activity.showLoadingDlg()
                }
                // ChatNotiReq is positional: bookId, postId, senderId, senderName, receiverId,
                // title, body. Title and body are passed through as given.
                api.notifyNewChatMessage(ChatNotiReq(bookId, postId, senderId, senderName, receiverId, title, body))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NotifyChatObserver(activity, isShowLoading, onSuccess, onGetError))
            }
        }
    }
}
