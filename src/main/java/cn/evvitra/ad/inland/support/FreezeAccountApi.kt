package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface FreezeAccountApi {
    @POST("/identify/account/freeze")
    fun freezeAccount(@Body body: FreezeBody): Observable<BaseEntity<Boolean>>
}
