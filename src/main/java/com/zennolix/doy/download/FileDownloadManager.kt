/*
 * Downloads a file from a full URL, saves it to a given path and reports the result to callbacks
 * on the main thread. A lazily built singleton holds one Retrofit client and the DownloadApi
 * service made from it. downloadFile starts the streamed request and passes the HTTP response to
 * processResponse, which writes the body to disk and emits the File. The caller then gets the
 * absolute path or the error, unless the activity is finishing.
 */
package com.zennolix.doy.download

import android.util.Log
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class FileDownloadManager private constructor(){

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://downloads.example/")
        .client(OkHttpClient.Builder().build())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    private val downloadService: DownloadApi = retrofit.create(DownloadApi::class.java)

    companion object {
        // Built on first access and shared afterwards, so every download goes through the same
        // client.
        @JvmStatic
        val instance: FileDownloadManager by lazy {
            FileDownloadManager()
        }

        val TAG: String = "FileDownloadManager"
    }

    fun downloadFile(
        activity: BaseActivity,
        sourceUrl: String,
        destPath: String,
        onSuccess: ((String) -> Unit),
        onError: ((Throwable) -> Unit)) {


        val call =
            downloadService!!.downloadFile(sourceUrl)

        // The request and the file write both run on the IO scheduler; only the Observer callbacks
        // run on the main thread.
        call!!.flatMap(Function<Response<ResponseBody?>, ObservableSource<File>> { response ->
            processResponse(destPath, response!!)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<File> {
                override fun onSubscribe(d: Disposable) {
                    Log.d("download font file", "OnSubscribe")
                }

                override fun onNext(file: File) {
                    // A result that arrives after the activity starts finishing is dropped, and
                    // neither onSuccess nor onError is called.
                    if(activity.isFinishing) return
                    Log.d("download font file", " File download to " + file.absolutePath)
                    onSuccess.invoke(file.absolutePath)

                }

                override fun onError(e: Throwable) {
                    if(activity.isFinishing) return
                    Log.d("download font file", "Error: " + e.localizedMessage)
                    onError.invoke(e)

                }

                override fun onComplete() {

                    Log.d("download font file", "onCompleted")
                }
            })


    }


    /**
     * Turns one response into a one-shot Observable that either emits the saved File and
     * completes, or emits a single error.
     */
    private fun processResponse(
        destPath: String,
        responseBodyResponse: Response<ResponseBody?>
    ): Observable<File> {
        return Observable.create(ObservableOnSubscribe { emitter ->
            try {
                val responseBody: ResponseBody? = responseBodyResponse?.body()
                // Retrofit sets errorBody for non-2xx responses, so an HTTP failure is reported
                // with its status message before the body is checked.
                if (null != responseBodyResponse!!.errorBody()) {
                    Log.d(TAG, "sks temp message= " + responseBodyResponse.message())
                    Log.d(TAG, "sks temp errorBody=" + responseBodyResponse?.errorBody()?.string())

                    emitter.onError(Error(responseBodyResponse.message()))
                    return@ObservableOnSubscribe
                }
                if (null == responseBody) {
                    Log.d(TAG, "sks temp message= " + responseBodyResponse.message())
                    Log.d(TAG, "sks temp errorBody=" + responseBodyResponse?.errorBody()?.string())

                    emitter.onError(Error("No response body"))
                } else {
                    // The whole streamed body is copied into destPath, and okio's file sink
                    // replaces any existing content rather than appending to it.
                    val file = File(destPath)
                    val sink: BufferedSink = file.sink().buffer()
                    sink.writeAll(responseBody.source())
                    sink.close()
                    emitter.onNext(file)
                    emitter.onComplete()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        })

    }
}
