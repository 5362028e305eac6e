package com.zennolix.doy.utils

import com.support.nam.Nlog

class DoyUtils {
    companion object {
        /** The log tag of a class, made as the support library's Nlog makes it. */
        @JvmStatic
        fun makeTag(cls: Class<*>): String = Nlog.makeTag(cls)
    }
}
