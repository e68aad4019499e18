/*
 * A Retrofit interface whose two calls each return an RxJava Observable of a BaseEntity. One posts
 * location data with a caller-supplied Authorization header; the other sends a GET to any full
 * URL.
 */
package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface LocationApi {
    /**
     * 上报地理位置信息。
     * POST /auth/sts/location
     */
    @POST("/auth/sts/location")
    fun postLocation(
        @Body request: ServiceTokenBody,
        @Header("Authorization") authHeader: String
    ): Observable<BaseEntity<LocationResult>>

    /**
     * 使用 @Url 动态传入完整 URL 发起 GET 请求。
     */
    @GET
    fun fetchUrl(@Url url: String): Observable<BaseEntity<ServiceTokenResponse>>
}
