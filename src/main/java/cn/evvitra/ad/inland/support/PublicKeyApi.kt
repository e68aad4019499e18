/*
 * Retrofit endpoint that fetches a public key from multi/publicKey, passing type as the query
 * parameter.
 */
package cn.evvitra.ad.inland.support

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PublicKeyApi {
    @GET("multi/publicKey")
    fun fetchPublicKey(
        @Query("type") type: String
    ): Call<PublicKeyResponse>
}
