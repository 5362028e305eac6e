package com.zennolix.doy.model2

/**
 * The part of the home screen that is the same for every user: the lead material, banners, today's
 * posts, the ongoing event, day books, published books, templates, images, reviews and the
 * production figures. The per-user part is HomeDynamicContents.
 */
data class HomeStaticContents(
    val material: Material? = null,
    val latestBannerList: List<Banner2> = emptyList(),
    val topDayPostList: List<TodayListItem2> = emptyList(),
    val latestDayPostList: List<TodayListItem2> = emptyList(),
    val event: DoyEvent? = null,
    val dayBookList: List<StoreBook>? = null,
    val latestPublishBookList: List<StoreBook>? = null,
    val latestPageTemplateList: List<PostTemplate>? = null,
    val latestBGImageList: List<RecommendImage>? = null,
    val latestImageList: List<RecommendImage>? = null,
    val bestTestimonialList: List<UserReview>? = null,
    val productionStat: HomeProductionStat? = null
)
