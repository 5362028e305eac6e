package com.zennolix.doy.model2

data class BookCover2 (
        var bookId: Long = 0,
        var coverType: CoverType2 = CoverType2.TITLEIMAGE,
        var bgColor: Int = -1,
)  {
    var postId: String? = null
    var uid: String? = null
    var title = PostContent2()
    var subTitle: PostContent2? = null
    var author: String? = null
    var image: PostImage2? = null

    var avatarAtWing: Boolean = false
    var snsIdAtWing: Boolean = false
    var bookBindingType: BookBindingType2? = null
    var wing = false

    val thumbnailUrl: String? = null
    val previewUrl: String? = null


    /**
     * Title, subtitle and image go through their own clone instead of being shared; postId, uid,
     * avatarAtWing and snsIdAtWing keep their defaults in the copy.
     */
    fun clone_2(): BookCover2 = BookCover2(this.bookId, this.coverType, this.bgColor).apply{
        this.author = this@BookCover2.author
        this.title = this@BookCover2.title.clone()
        this.subTitle = this@BookCover2.subTitle?.clone()
        this.image = this@BookCover2.image?.clone()
        this.bookBindingType = this@BookCover2.bookBindingType
        this.wing = this@BookCover2.wing
    }

}
