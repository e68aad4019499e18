package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface CountryApi {
    @GET("/identify/region/current")
    fun getRegionInfo(): Observable<BaseEntity<CountryInfo>>

    @GET("/identify/region/list")
    fun getRegion(): Observable<BaseEntity<ClientAndCountryInfo>>

    @POST("/identify/region/byAccount")
    fun getCountryByAccount(@Body body: AccountCountryRequest): Observable<BaseEntity<CountryResponse>>
}
