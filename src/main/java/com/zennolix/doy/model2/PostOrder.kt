/*
 * Pairs a post id with its sort position and converts both into a string-keyed map.
 */
package com.zennolix.doy.model2

import java.util.HashMap

data class PostOrder(
    val orderNo: Int = 0,
    val postId: String = ""
) {
    /**
     * The keys are the property names, so orderNo 3 with postId "a" gives {orderNo=3, postId=a}.
     */
    fun toMap(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["orderNo"] = orderNo
        map["postId"] = postId
        return map
    }
}
