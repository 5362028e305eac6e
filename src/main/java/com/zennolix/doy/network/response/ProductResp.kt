package com.zennolix.doy.network.response

/**
 * A book product: its code, name, price and base page count, the two images shown when it is
 * picked or not, and whether its page count is fixed. isSelected is kept on the client only.
 */
data class ProductResp(
    val code: String = "",
    val name: String? = null,
    val price: Long = 0,
    val page: Int = 0,
    val onImageUrl: String? = null,
    val offImageUrl: String? = null,
    val isFixed: Boolean = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy() leave it out, and a copy
     * starts unselected.
     */
    var isSelected: Boolean = false
}
