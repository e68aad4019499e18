package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface BindInfoApi {
    @GET("/identify/bind/info")
    fun getBindInfo(@Header("Authorization") token: String): Observable<BaseEntity<List<Any>>>
}
