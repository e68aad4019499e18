package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountApi
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BindApi
import cn.evvitra.ad.inland.support.BindBody
import cn.evvitra.ad.inland.support.ChangePasswordBody
import cn.evvitra.ad.inland.support.CheckOriginBindBody
import cn.evvitra.ad.inland.support.PasswordApi

import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 描述:远程数据
 */

internal suspend fun RemoteDataSource.checkAccountAssetsRequest(token: String): Result<Boolean> {
    return try {
        // blockingFirst waits on the current thread for the first response; an errored or
        // empty stream throws and lands in the catch below.
        val result = ApiClient.create(AccountApi::class.java)
            .checkAccountAssets(token)
            .blockingFirst()

        // Null data is the failure signal; the server's code and message then decide which
        // error is returned.
        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code ?: ""
            val msg = result.message
            when {
                // Order matters: a 401 code or an access-token message is checked before the
                // refresh-token message, so a message matching both yields TokenExpired.
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    // Unmatched failures keep the server's code, which is empty when the
                    // server sent none.
                    Result.failure(AccountError.ServerError(code, result.message.orEmpty()))
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions are never rethrown; ErrorMapper turns them into a failed Result.
        Result.failure(ErrorMapper.toAccountError(e))
    }
}


/**
 * Unlike the other calls, missing data here is never mapped to a token-expiry error; it is
 * always a ServerError, with empty strings for an absent code or message.
 */
internal suspend fun RemoteDataSource.checkRefreshTokenRequest(refreshToken: String): Result<Any> {
    return try {
        val result = ApiClient.create(AccountApi::class.java)
            .checkRefreshToken(mapOf("refreshToken" to refreshToken))
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: Result.failure(AccountError.ServerError(result.code.orEmpty(), result.message.orEmpty()))
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.checkTokenRequest(token: String): Result<Any> {
    return try {
        // The token is sent twice: inside the body map and as the separate argument.
        val result = ApiClient.create(AccountApi::class.java)
            .checkToken(
                mapOf("token" to token),
                token
            )
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: Result.failure(AccountError.ServerError(result.code.orEmpty(), result.message.orEmpty()))
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.checkPasswordExistRequest(token: String): Result<Boolean> {
    return try {
        val result = ApiClient.create(PasswordApi::class.java)
            .checkPasswordExists(token)
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                // Same classification order as checkAccountAssets, so both calls report expiry
                // the same way.
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    Result.failure(AccountError.ServerError(code, result.message.orEmpty()))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.changePasswordRequest(token: String, request: ChangePasswordBody): Result<Boolean> {
    return try {
        val result = ApiClient.create(PasswordApi::class.java)
            .modifyPasswordWithBoth(request, token)
            .blockingFirst()

        // Only an explicit "true" from the server counts as success
        if (result.data == true) {
            Result.success(true)
        } else {
            // Reached for both false and null data, so a reply of false is classified like a
            // missing result.
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    // A fixed fallback text is used only when the server sends no message; the
                    // code may still be empty.
                    Result.failure(AccountError.ServerError(code, result.message ?: "修改密码失败"))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

/**
 * Only null data fails, so an empty list from the server still counts as success.
 */
internal suspend fun RemoteDataSource.bindRequest(token: String, request: BindBody): Result<List<Any>> {
    return try {
        val result = ApiClient.create(BindApi::class.java)
            .bind(request, token)
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    // As in changePassword, the fixed text appears only when the server
                    // message is null.
                    Result.failure(AccountError.ServerError(code, result.message ?: "绑定失败"))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.checkOriginBindRequest(token: String, request: CheckOriginBindBody): Result<Boolean> {
    return try {
        val result = ApiClient.create(BindApi::class.java)
            .checkOriginBind(request, token)
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    Result.failure(AccountError.ServerError(code, result.message.orEmpty()))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
