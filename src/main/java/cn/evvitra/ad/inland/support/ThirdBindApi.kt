package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ThirdBindApi {
    @GET("/identify/third/bindList")
    fun getThirdBindList(@Header("Authorization") token: String): Observable<BaseEntity<ThirdBindResponse>>

    @POST("/identify/third/support")
    fun getThirdSupport(@Body body: ThirdSupportBody): Observable<BaseEntity<ThirdSupportResponse>>
}
