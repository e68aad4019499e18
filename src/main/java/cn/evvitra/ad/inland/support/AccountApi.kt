package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountApi {
    @POST("/identify/login")
    fun login(@Body body: LoginBody): Observable<BaseEntity<AccessInfo>>

    @POST("/identify/login/vcode")
    fun quickLogin(@Body body: QuickLoginBody): Observable<BaseEntity<AccessInfo>>

    @POST("/identify/logout")
    fun logout(@Header("Authorization") token: String): Observable<BaseEntity<Boolean>>

    @POST("/identify/login/verify")
    fun loginVerifyResult(@Body body: VerifyCodeRequest): Observable<BaseEntity<AccessInfo>>

    @GET("/identify/account/assets")
    fun checkAccountAssets(@Header("Authorization") token: String): Observable<BaseEntity<Boolean>>

    @POST("/auth/token/checkRefresh")
    fun checkRefreshToken(@Body body: Map<String, String>): Observable<BaseEntity<Any>>

    @POST("/auth/token/check")
    fun checkToken(@Body body: Map<String, String>, @Header("Authorization") token: String): Observable<BaseEntity<Any>>
}
