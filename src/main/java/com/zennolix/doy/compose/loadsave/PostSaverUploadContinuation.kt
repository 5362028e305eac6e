/*
 * Chains an upload to a download-URL lookup: a failed upload rethrows its exception so that the
 * chained task fails; otherwise it returns the reference's download-URL task.
 */
package com.zennolix.doy.compose.loadsave

import android.net.Uri
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

internal class PostSaverUploadContinuation(private val imageRef: StorageReference): Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    override fun then(task: Task<UploadTask.TaskSnapshot>): Task<Uri> {
        if (!task.isSuccessful) {
            task.exception?.let {
                throw it
            }
        }

        return imageRef.downloadUrl
    }
}
