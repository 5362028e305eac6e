/*
 * Declares a streamed Retrofit GET that fetches any full URL and returns the raw response as an
 * RxJava Observable.
 */
package com.zennolix.doy.download

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    @Streaming
    @GET
    open fun downloadFile(@Url fileUrl: String?): Observable<Response<ResponseBody?>>?

}
