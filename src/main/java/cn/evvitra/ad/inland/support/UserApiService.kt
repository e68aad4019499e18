package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import okhttp3.MultipartBody

interface UserApiService {
    @POST("/identify/user/update")
    fun updateUserInfo(@Body body: UpdateUserInfoBody, @Header("Authorization") token: String): Observable<BaseEntity<UserData>>

    @POST("/identify/bind/unbind")
    fun unbind(@Body body: UnbindBody, @Header("Authorization") token: String): Observable<BaseEntity<List<Any>>>

    @POST("/identify/user/avatar")
    fun uploadAvatar(@Body body: MultipartBody, @Header("Authorization") token: String): Observable<BaseEntity<UserData>>
}
