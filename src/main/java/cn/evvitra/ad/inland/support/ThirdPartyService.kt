package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ThirdPartyService {
    @POST("/identify/third/bindByValidCode")
    fun thirdBindByValidCode(@Body body: ThirdValidCodeBody): Observable<BaseEntity<ThirdLoginResponse>>

    @POST("/identify/third/bind")
    fun thirdBindThird(@Body body: ThirdBindBody, @Header("Authorization") token: String): Observable<BaseEntity<Any>>

    @POST("/identify/third/loginByAuthCode")
    fun thirdLoginByAuthCode(@Body body: ThirdAuthCodeBody): Observable<BaseEntity<ThirdLoginResponse>>

    @POST("/identify/third/loginByAuthToken")
    fun thirdLoginByAuthToken(@Body body: ThirdAuthTokenBody): Observable<BaseEntity<ThirdLoginResponse>>
}
