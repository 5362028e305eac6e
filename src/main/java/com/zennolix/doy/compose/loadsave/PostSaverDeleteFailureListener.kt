/*
 * Logs the file name and error message when an unneeded post image fails to delete; the failure
 * goes no further.
 */
package com.zennolix.doy.compose.loadsave

import com.google.android.gms.tasks.OnFailureListener
import com.support.nam.Nlog

internal class PostSaverDeleteFailureListener(private val fileName: String): OnFailureListener {
    override fun onFailure(exception: Exception) {
        // delete fail
        Nlog.d("${PostSaver.TAG}", "필요없는 이미지 삭제 실패!!! url:${fileName} error:${exception.message}")
    }
}
