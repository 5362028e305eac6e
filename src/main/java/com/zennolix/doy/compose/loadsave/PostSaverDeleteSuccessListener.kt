/*
 * Logs the file name once an unneeded post image has been deleted from storage.
 */
package com.zennolix.doy.compose.loadsave

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

internal class PostSaverDeleteSuccessListener(private val fileName: String): OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        // delete success
        Log.d("${PostSaver.TAG}", "필요없는 이미지 삭제 성공 url:${fileName}")
    }

}
