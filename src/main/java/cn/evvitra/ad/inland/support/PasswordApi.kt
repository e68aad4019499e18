package cn.evvitra.ad.inland.support

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * PasswordApi - 密码相关接口
 */
interface PasswordApi {

    /**
     * 检查密码是否存在
     *
     * @param Token Token
     * @return 是否存在
     */
    @GET("/identify/password/checkExist")
    fun checkPasswordExists(@Header("Authorization") Token: String): Observable<BaseEntity<Boolean>>

    /**
     * 用户重新设置密码
     *
     * @param param 密码参数
     * @param Token Token
     * @return 是否修改成功
     */
    @POST("/identify/password/modifyWithBoth")
    fun modifyPasswordWithBoth(
        @Body param: ChangePasswordBody,
        @Header("Authorization") Token: String
    ): Observable<BaseEntity<Boolean>>

    /**
     * 找回密码
     *
     * @param bean find password bean
     * @return 是否找回成功
     */
    @POST("/identify/password/find")
    fun findPassword(@Body bean: FindPasswordBody): Observable<BaseEntity<Boolean>>
}
