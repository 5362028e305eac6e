/*
 * Builds a Retrofit client for the single spelling endpoint from the same base URL and
 * ObjectMapper as EspressoApi, with the API key passed as a header on each call.
 */
package com.zennolix.doy.network

import com.zennolix.doy.MainApplication
import com.zennolix.doy.network.request.CheckSpellingRequest
import com.zennolix.doy.network.response.CheckSpellingResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The spelling check service, reached at the same base URL setting as EspressoApi.
 */
class SpellingCheckApi {

    /**
     * Nothing is cached, unlike EspressoApi.service. Each call builds a new Retrofit and
     * OkHttpClient and resolves the base URL again, throwing IllegalStateException when no setting
     * is present.
     */
    fun getApi(): SpellingCheckService =
        Retrofit.Builder()
            .baseUrl(EspressoApi.baseUrl(MainApplication.appInstance))
            .client(OkHttpClient.Builder().build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(EspressoApi.objectMapper))
            .build()
            .create(SpellingCheckService::class.java)

    interface SpellingCheckService {
        @POST("v2/spelling")
        fun checkSpelling(@Header("X-Api-Key") key: String, @Body request: CheckSpellingRequest): Observable<CheckSpellingResponse>
    }
}
