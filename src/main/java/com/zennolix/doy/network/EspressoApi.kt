package com.zennolix.doy.network

import android.content.Context
import android.graphics.Bitmap
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.zennolix.doy.R
import com.zennolix.book.Book
import com.zennolix.doy.model.BookMember
import com.zennolix.doy.model.ClubInfo
import com.zennolix.doy.model.ClubMember
import com.zennolix.doy.model.ClubSummary
import com.zennolix.doy.model.Inquiry
import com.zennolix.doy.model.InquiryDetail
import com.zennolix.doy.model2.Banner2
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.BookListItem2
import com.zennolix.doy.model2.CommonCategory
import com.zennolix.doy.model2.CompletedBookPage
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
import com.zennolix.doy.model2.SignUpResult
import com.zennolix.doy.model2.StoreBook
import com.zennolix.doy.model2.StoreComment
import com.zennolix.doy.model2.TodayListItem2
import com.zennolix.doy.model2.UserReview
import com.zennolix.doy.network.request.AcceptInviteReq
import com.zennolix.doy.network.request.BackFaceReq
import com.zennolix.doy.network.request.BookMemberReq
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.doy.network.request.ChatNotiReq
import com.zennolix.doy.network.request.CouponReq
import com.zennolix.doy.network.request.FrontFaceReq
import com.zennolix.doy.network.request.SignupRequest
import com.zennolix.doy.network.request.StoreCommentReq
import com.zennolix.doy.network.request.UserProfileReq
import com.zennolix.doy.network.request.VersionUpReq
import com.zennolix.doy.network.response.AcceptInviteResp
import com.zennolix.doy.network.response.CouponResp
import com.zennolix.doy.network.response.InviteCodeResp
import com.zennolix.doy.network.response.MakebookResp
import com.zennolix.doy.network.response.ProductResp
import com.zennolix.doy.network.response.ProfileResp
import com.zennolix.doy.network.response.RecommendBgCategoryResp
import com.zennolix.doy.network.response.SignupResponse
import com.zennolix.doy.network.response.TemplateCategoryResp
import com.zennolix.ops.Banner
import com.zennolix.user.Profile
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST backend. Its address is a setting: the Java system property `doy.api.baseUrl`, or else
 * the string resource `api_base_url`. Every path lies under `v2/`.
 */
class EspressoApi(context: Context) {

    private val baseUrl: String = baseUrl(context)

    fun getApi(context: Context): EspressoService = service(baseUrl)

    companion object {
        const val BASE_URL_PROPERTY = "doy.api.baseUrl"

        private val services = HashMap<String, EspressoService>()

        /**
         * JSON as the models carry it: Kotlin data classes through their constructors, unknown properties are skipped, nulls are left out, fields are
         * read and written directly (several request classes have fields but no getters), and bitmaps
         * held beside the data are never sent.
         */
        @JvmStatic
        val objectMapper: ObjectMapper = ObjectMapper().apply {
            registerModule(KotlinModule.Builder().build())
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            setDefaultPropertyInclusion(JsonInclude.Include.NON_NULL)
            setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            configOverride(Bitmap::class.java).setIsIgnoredType(true)
        }

        /** The base URL from the setting, ending in '/'. */
        @JvmStatic
        fun baseUrl(context: Context?): String {
            var url = System.getProperty(BASE_URL_PROPERTY)
            if (url.isNullOrBlank()) {
                url = context?.getString(R.string.api_base_url) ?: ""
            }
            check(url.isNotBlank()) {
                "No REST base URL: set the system property $BASE_URL_PROPERTY or the string api_base_url"
            }
            url = url.trim()
            return if (url.endsWith("/")) url else "$url/"
        }

        private fun service(baseUrl: String): EspressoService = synchronized(services) {
            services.getOrPut(baseUrl) {
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpClient.Builder().build())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .build()
                    .create(EspressoService::class.java)
            }
        }
    }

    interface EspressoService {

        // ---- accounts

        @POST("v2/accounts/signin")
        fun signIn(@Query("snsType") snsType: String, @Query("snsId") snsId: String): Observable<Response<SignInResult>>

        @POST("v2/accounts/signup")
        fun signUp(@Body doyUser: DoyUser): Observable<Response<SignUpResult>>

        @POST("v2/accounts/{accountId}/versionup")
        fun versionUp(@Path("accountId") accountId: Long, @Body body: VersionUpReq): Observable<Response<ResponseBody>>

        @GET("v2/accounts/{accountId}/profile")
        fun getUserProfile(@Path("accountId") accountId: Long): Observable<Response<ProfileResp>>

        @PUT("v2/accounts/{accountId}/profile")
        fun setUserProfile(@Path("accountId") accountId: Long, @Body userProfileReq: UserProfileReq): Observable<Response<ResponseBody>>

        @PUT("v2/accounts/{accountId}/devicetoken")
        fun updateDeviceToken(@Path("accountId") accountId: Long, @Body userProfileReq: UserProfileReq): Observable<Response<ResponseBody>>

        @GET("v2/accounts/nickname")
        fun checkNickName(@Query("nickname") nickname: String): Observable<Response<ResponseBody>>

        @DELETE("v2/accounts/{accountId}")
        fun dropOut(@Path("accountId") accountId: Long): Observable<Response<ResponseBody>>

        @POST("v2/zennolix/signin")
        fun lognZennolix(@Query("snsType") snsType: String, @Query("snsId") snsId: String): Observable<Response<Profile>>

        @POST("v2/zennolix/signup")
        fun signupZennolix(@Body signupRequest: SignupRequest): Observable<Response<SignupResponse>>

        // ---- books

        @POST("v2/books")
        fun makeBook(@Query("accountId") accountId: Long, @Body bookUpdateReq: BookUpdateReq): Observable<Response<MakebookResp>>

        @GET("v2/books/{bookId}")
        fun getBookDetail3(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<BookDetail>

        @PUT("v2/books/{bookId}")
        fun editBookInfo(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long, @Body bookUpdateReq: BookUpdateReq): Observable<Response<ResponseBody>>

        @PUT("v2/books/{bookId}/status")
        fun updateBookStatus3(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long, @Query("bookStatus") bookStatus: String): Observable<Response<ResponseBody>>

        @DELETE("v2/books/{bookId}")
        fun rmBook(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<Response<ResponseBody>>

        @GET("v2/accounts/{accountId}/books")
        fun getMyLibrary(@Path("accountId") accountId: Long, @Query("access") access: String): Observable<List<BookListItem2>>

        @GET("v2/books/{bookId}/pages")
        fun getCompletedBookPages3(@Path("bookId") bookId: Long): Observable<List<CompletedBookPage>>

        // ---- members and invites

        @GET("v2/books/{bookId}/members")
        fun getShareBookMembers(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<List<DoyProfile>>

        @PUT("v2/books/{bookId}/members")
        fun updateBookMember(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long, @Body bookMemberReq: BookMemberReq): Observable<Response<ResponseBody>>

        @DELETE("v2/books/{bookId}/members/{memberId}")
        fun rmUser(@Path("bookId") bookId: Long, @Path("memberId") memberId: Long): Observable<Response<ResponseBody>>

        @POST("v2/books/{bookId}/invites")
        fun getInviteCode(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<Response<InviteCodeResp>>

        @POST("v2/invites/accept")
        fun acceptInvite(@Query("accountId") accountId: Long, @Body acceptInviteReq: AcceptInviteReq): Observable<Response<AcceptInviteResp>>

        // ---- covers

        @GET("v2/covers/{bookId}")
        fun getCover2(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<BookCover2>

        @PUT("v2/covers")
        fun updateCover2(@Query("accountId") accountId: Long, @Body cover: BookCover2): Observable<Response<ResponseBody>>

        @GET("v2/covers/{bookId}/backface")
        fun getBackface(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<Response<BookCover2>>

        @GET("v2/covers/{bookId}/frontface")
        fun getFrontFace(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<Response<BookCover2>>

        @GET("v2/covers/{bookId}/frontflap")
        fun getFrontFlap(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<Response<BookCover2>>

        @PUT("v2/covers/backface")
        fun updateBackFaceWithImage(@Query("accountId") accountId: Long, @Body backFaceReq: BackFaceReq): Observable<Response<ResponseBody>>

        @PUT("v2/covers/frontface/post")
        fun updateFrontFaceWithPost(@Query("accountId") accountId: Long, @Body frontFaceReq: FrontFaceReq): Observable<Response<ResponseBody>>

        @PUT("v2/covers/frontface")
        fun updateFrontFace(@Query("accountId") accountId: Long, @Body frontFace: BookCover2): Observable<Response<ResponseBody>>

        // ---- posts

        @POST("v2/posts")
        fun savePost(@Query("accountId") accountId: Long, @Body post: Post2): Observable<Response<ResponseBody>>

        @PUT("v2/posts")
        fun updatePost(@Query("accountId") accountId: Long, @Body post: Post2): Observable<Response<ResponseBody>>

        @POST("v2/pages")
        fun writePage(@Query("accountId") accountId: Long, @Body post: Post2): Observable<Response<ResponseBody>>

        @PUT("v2/pages")
        fun editPage(@Query("accountId") accountId: Long, @Body post: Post2): Observable<Response<ResponseBody>>

        @DELETE("v2/posts/{postId}")
        fun deletePost(@Path("postId") postId: String, @Query("accountId") accountId: Long): Observable<Response<ResponseBody>>

        @GET("v2/templates/{templateId}")
        fun getTemplateDetail(@Path("templateId") templateId: Long): Observable<Post2>

        // ---- today and home

        @GET("v2/today/top")
        fun getTodayTop(@Query("accountId") accountId: Long, @Query("count") count: Int): Observable<List<TodayListItem2>>

        @POST("v2/today/reports")
        fun reportTodayPost(@Query("accountId") accountId: Long, @Query("postId") postId: String): Observable<Response<ResponseBody>>

        @GET("v2/home")
        fun getHomeContents(@Query("accountId") accountId: Long): Observable<Response<HomeContents>>

        @GET("v2/home/static")
        fun getHomeStatic(@Query("accountId") accountId: Long): Observable<Response<HomeStaticContents>>

        @GET("v2/home/dynamic")
        fun getHomeDynamic(@Query("accountId") accountId: Long): Observable<Response<HomeDynamicContents>>

        // ---- catalogue

        @GET("v2/products")
        fun getProducts(): Observable<List<ProductResp>>

        @GET("v2/fonts")
        fun getFontInfos(): Observable<List<FontInfo2>>

        @GET("v2/banners/main")
        fun getMainBanner(): Observable<List<Banner>>

        @GET("v2/banners")
        fun getBanners(): Observable<List<Banner2>>

        @GET("v2/categories")
        fun getCategories(@Query("categoryType") categoryType: String): Observable<List<CommonCategory>>

        @GET("v2/categories/{categoryId}/images")
        fun getCategoryImages(@Path("categoryId") categoryId: Int): Observable<List<RecommendImage>>

        @GET("v2/categories/{categoryId}/templates")
        fun getCategoryTemplates(@Path("categoryId") categoryId: Int): Observable<List<PostTemplate>>

        @GET("v2/categories/{categoryId}/fonts")
        fun getCategoryFonts(@Path("categoryId") categoryId: Int): Observable<List<FontInfo2>>

        @GET("v2/template-categories")
        fun getTemplateCategory(): Observable<List<TemplateCategoryResp>>

        @GET("v2/bg-image-categories")
        fun getBgRecommendCategory(): Observable<List<RecommendBgCategoryResp>>

        // ---- store, events, reviews

        @GET("v2/store/books")
        fun getStoreBooks(): Observable<List<StoreBook>>

        @GET("v2/store/daybook")
        fun getDayBook(): Observable<Response<StoreBook>>

        @GET("v2/store/books/{bookId}/comments")
        fun getStoreComments(@Path("bookId") bookId: Long): Observable<List<StoreComment>>

        @POST("v2/store/comments")
        fun addStoreComments(@Body storeCommentReq: StoreCommentReq): Observable<Response<ResponseBody>>

        @DELETE("v2/store/comments/{commentId}")
        fun removeStoreComments(@Path("commentId") commentId: Long, @Query("accountId") accountId: Long): Observable<Response<ResponseBody>>

        @GET("v2/reviews/best")
        fun getBestReviews(): Observable<List<UserReview>>

        @GET("v2/events/ongoing")
        fun getOngoingEvent(): Observable<Response<DoyEvent>>

        @GET("v2/events/{eventId}/books")
        fun getEventBooks(@Path("eventId") eventId: Long, @Query("accountId") accountId: Long): Observable<List<StoreBook>>

        // ---- print info and orders

        @GET("v2/printinfos/{bookId}")
        fun getPrintInfo(@Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<Response<PrintInfo>>

        @PUT("v2/printinfos")
        fun updatePrintInfo(@Query("accountId") accountId: Long, @Body printInfo: PrintInfo): Observable<Response<ResponseBody>>

        @GET("v2/accounts/{accountId}/orders")
        fun getOrderHistory(@Path("accountId") accountId: Long, @Query("year") year: Int): Observable<Response<List<OrderBookInfo>>>

        @PUT("v2/orders/{orderId}/cancel")
        fun orderCancel(@Path("orderId") orderId: Long, @Query("accountId") accountId: Long): Observable<Response<ResponseBody>>

        // ---- coupons

        @GET("v2/accounts/{accountId}/coupons")
        fun getCoupons(@Path("accountId") accountId: Long): Observable<List<CouponResp>>

        @GET("v2/coupons/{code}")
        fun searchCoupon(@Path("code") code: String): Observable<CouponResp>

        @POST("v2/accounts/{accountId}/coupons")
        fun setCoupon(@Path("accountId") accountId: Long, @Body couponReq: CouponReq): Observable<Response<ResponseBody>>

        // ---- inquiries

        @GET("v2/accounts/{accountId}/inquiries")
        fun getInquiries(@Path("accountId") accountId: Long): Observable<List<Inquiry>>

        @GET("v2/inquiries/{inquiryId}")
        fun getInquiry(@Path("inquiryId") inquiryId: Long): Observable<Response<InquiryDetail>>

        /** A new inquiry when its id is 0, else an edit of the account's inquiry with that id. */
        @POST("v2/inquiries")
        fun postInquiry(@Query("accountId") accountId: Long, @Body inquiry: Inquiry): Observable<Response<ResponseBody>>

        // ---- clubs

        @GET("v2/accounts/{accountId}/clubs")
        fun getClubs(@Path("accountId") accountId: Long): Observable<Response<List<ClubSummary>>>

        /** A new club run by the account. */
        @POST("v2/clubs")
        fun createClub(@Query("accountId") accountId: Long, @Body club: ClubInfo): Observable<Response<ResponseBody>>

        @GET("v2/clubs/{clubId}")
        fun getClubInfo(@Path("clubId") clubId: Long): Observable<Response<ClubInfo>>

        /** Sets the club's name, introduction, notice and status. */
        @PUT("v2/clubs/{clubId}")
        fun updateClub(@Path("clubId") clubId: Long, @Body club: ClubInfo): Observable<Response<ResponseBody>>

        @DELETE("v2/clubs/{clubId}")
        fun deleteClub(@Path("clubId") clubId: Long, @Query("accountId") accountId: Long): Observable<Response<ResponseBody>>

        @GET("v2/clubs/{clubId}/books")
        fun getClubBooks(@Path("clubId") clubId: Long): Observable<Response<List<Book>>>

        @PUT("v2/clubs/{clubId}/books/{bookId}")
        fun shareBookToClub(@Path("clubId") clubId: Long, @Path("bookId") bookId: Long, @Query("accountId") accountId: Long): Observable<Response<ResponseBody>>

        @DELETE("v2/clubs/{clubId}/books/{bookId}")
        fun unshareBookFromClub(@Path("clubId") clubId: Long, @Path("bookId") bookId: Long): Observable<Response<ResponseBody>>

        /** grant: every member of the club may read the book; else only the club's master and the book's members. */
        @PUT("v2/clubs/{clubId}/books/{bookId}/readaccess")
        fun setReadAccess(@Path("clubId") clubId: Long, @Path("bookId") bookId: Long, @Query("grant") grant: Boolean): Observable<Response<ResponseBody>>

        /** Who may read the club's book. */
        @GET("v2/clubs/{clubId}/books/{bookId}/members")
        fun getClubBookMembers(@Path("clubId") clubId: Long, @Path("bookId") bookId: Long): Observable<Response<List<BookMember>>>

        @GET("v2/clubs/{clubId}/members")
        fun getClubMembers(@Path("clubId") clubId: Long): Observable<Response<List<ClubMember>>>

        /** Adds the account whose nickname the member carries, with its role. */
        @POST("v2/clubs/{clubId}/members")
        fun addClubMember(@Path("clubId") clubId: Long, @Body member: ClubMember): Observable<Response<ResponseBody>>

        /** Sets a member's nickname in the club and its role. */
        @PUT("v2/clubs/{clubId}/members")
        fun updateClubMember(@Path("clubId") clubId: Long, @Body member: ClubMember): Observable<Response<ResponseBody>>

        @DELETE("v2/clubs/{clubId}/members/{userId}")
        fun removeClubMember(@Path("clubId") clubId: Long, @Path("userId") userId: Long): Observable<Response<ResponseBody>>

        /** Makes the member the club's master; the master until then becomes a member. */
        @PUT("v2/clubs/{clubId}/master")
        fun delegateClubMaster(@Path("clubId") clubId: Long, @Query("userId") userId: Long): Observable<Response<ResponseBody>>

        // ---- notifications

        @POST("v2/notifications/chat")
        fun notifyNewChatMessage(@Body chatNotiReq: ChatNotiReq): Observable<Response<ResponseBody>>
    }
}
