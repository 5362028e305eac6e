/*
 * Looks up an enum constant by exact, case-sensitive name, returning null for a null name or no
 * match instead of throwing.
 */
@file:JvmName("AppUtilsKt")

package com.zennolix.doy.utils

inline fun <reified T : Enum<*>> enumValueOfNull(name: String?): T? {
    if (name == null) return null

    val constants = T::class.java.enumConstants ?: return null
    for (e in constants) {
        if (e.name == name) return e
    }
    return null
}
