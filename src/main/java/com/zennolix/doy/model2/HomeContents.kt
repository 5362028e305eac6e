/*
 * Bundles one Material with five typed lists into a single Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them: the material first, then each list
 * as its size followed by its items. CREATOR hands every read to that constructor, so the two
 * methods must change together.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The WARNING level still lets callers compile, with a warning at each use.
 */
@Deprecated("Use HomeStaticContents and HomeDynamicContents", level = DeprecationLevel.WARNING)
data class HomeContents(
    val material: Material,
    val latestPostList: List<PostListItem2>,
    val latestBookList: List<BookListItem2>,
    val latestBannerList: List<Banner2>,
    val topDayPostList: List<TodayListItem2>,
    val latestDayPostList: List<TodayListItem2>
) : Parcelable {

    // Each list is read as a count followed by that many items, without per-item null markers
    constructor(parcel: Parcel) : this(
        Material.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { PostListItem2.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { BookListItem2.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { parcelableCreator<Banner2>().createFromParcel(parcel) },
        List(parcel.readInt()) { TodayListItem2.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { TodayListItem2.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Each list is written as its size and then its items, so lists of 2 and 0 items produce 2,
     * item, item, then 0 and nothing more.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        material.writeToParcel(parcel, 0)
        parcel.writeInt(latestPostList.size)
        for (item in latestPostList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeInt(latestBookList.size)
        for (item in latestBookList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeInt(latestBannerList.size)
        // Banners are written through their own writeToParcel but read back through
        // parcelableCreator, so both must use the same layout.
        for (banner in latestBannerList) {
            banner.writeToParcel(parcel, 0)
        }
        // Both day lists hold the same type, so swapping these two blocks would silently swap the
        // lists on read.
        parcel.writeInt(topDayPostList.size)
        for (item in topDayPostList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeInt(latestDayPostList.size)
        for (item in latestDayPostList) {
            item.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeContents> {
        override fun createFromParcel(parcel: Parcel): HomeContents {
            return HomeContents(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<HomeContents?> {
            return arrayOfNulls(size)
        }
    }
}
