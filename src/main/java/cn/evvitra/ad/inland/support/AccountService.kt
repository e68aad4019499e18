package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountService {
    @POST("/auth/token/refresh")
    fun refreshToken(@Body body: Map<String, String>): Observable<BaseEntity<TokenResponse>>

    @POST("/identify/register")
    fun register(@Body body: BindAccountRequest): Observable<BaseEntity<AccessInfo>>

    @POST("/identify/vcode/send")
    fun sendVerifyCode(@Body body: SendVerifyCodeBody): Observable<BaseEntity<Any>>
}
