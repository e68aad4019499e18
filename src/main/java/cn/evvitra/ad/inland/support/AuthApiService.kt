package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApiService {
    @POST("/identify/account/unfreeze")
    fun unfreezeAccount(@Body body: FreezeBody): Observable<BaseEntity<Boolean>>

    @POST("/identify/third/unbind")
    fun unbindThird(@Body body: ThirdUnbindBody, @Header("Authorization") token: String): Observable<BaseEntity<Any>>
}
