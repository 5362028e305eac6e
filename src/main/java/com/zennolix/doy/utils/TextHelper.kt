/*
 * Converts spaces to and from no-break spaces; null input gives an empty string.
 */
package com.zennolix.doy.utils

/**
 * - :text 글자들과 관련된 도움 클래스.
 */
object TextHelper {
	@JvmStatic
	fun replaceToNoBreakSpace(str: String?): String = str?.replace(" ", "\u00A0") ?: ""

	@JvmStatic
	fun replaceToNormalSpace(str: String?): String = str?.replace("\u00A0", " ") ?: ""
}
