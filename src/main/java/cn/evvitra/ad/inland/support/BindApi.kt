package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface BindApi {
    @POST("/identify/bind")
    fun bind(@Body body: BindBody, @Header("Authorization") token: String): Observable<BaseEntity<List<Any>>>

    @POST("/identify/bind/checkOrigin")
    fun checkOriginBind(@Body body: CheckOriginBindBody, @Header("Authorization") token: String): Observable<BaseEntity<Boolean>>
}
