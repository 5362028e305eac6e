/*
 * Enumerates four access values: PRIVATE, GROUP, ALL and PUBLIC.
 */
package com.zennolix.doy.model2

enum class BookAccessType2 {
    PRIVATE,
    GROUP,
    ALL,  // 전체
    PUBLIC,
}
