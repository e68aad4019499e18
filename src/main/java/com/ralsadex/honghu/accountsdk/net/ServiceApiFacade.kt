/*
 * Turns account requests into callback-style calls. Each dispatch method builds a suspend request
 * lambda and hands it to executeRequest, which launches it in one shared coroutine scope and
 * returns at once. That scope carries a SupervisorJob, so one failed request coroutine does not
 * cancel the scope or any later requests. Most methods read the repository from
 * AccountRepositoryHolder before launching and capture it in the lambda. Failures reach callers as
 * a TclError built by mapError, and every code it builds starts with 8000. clearSession resets the
 * holder, but requests already launched keep the repository reference they captured.
 */
package com.ralsadex.honghu.accountsdk.net

import android.content.Context

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.AccountRepositoryHolder
import cn.evvitra.ad.inland.support.DeleteAccountBody
import cn.evvitra.ad.inland.support.FindPasswordBody
import cn.evvitra.ad.inland.support.LoginBody
import cn.evvitra.ad.inland.support.QuickLoginBody
import com.ralsadex.honghu.accountsdk.openapi.ResultCallback
import cn.evvitra.ad.inland.support.VerifyCodeBody

import com.ralsadex.honghu.accountsdk.bean.TclError
import com.ralsadex.honghu.accountsdk.error.AccountError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * ServiceApi 门面对象
 *
 * 将 [AccountRepository] 的请求封装为回调风格的 API
 */
internal object ServiceApiFacade {

    /** 执行请求所用的协程作用域 */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main.plus(SupervisorJob()))

    /** 获取底层仓库 */
    private val repository: AccountRepository
        get() = AccountRepositoryHolder.get()

    /** The facade itself, for the request functions that resolve the repository when they run. */
    val instance: ServiceApiFacade
        get() = this

    /**
     * The repository is resolved through the holder on every call. ServiceApiFacade is an object,
     * so the facade argument can only be this same instance.
     */
    fun repositoryOf(facade: ServiceApiFacade): AccountRepository = facade.repository

    // ========== 配置 ==========

    /** 重置底层仓库 */
    fun clearSession() = AccountRepositoryHolder.reset()

    // ========== 账号相关 ==========

    /** 获取用户信息 */
    fun dispatchGetUserInfo(callback: ResultCallback<TclError, Any?>) {
        // Reading the repository here, before launch, pins the request to the repository that is
        // current at call time rather than when the coroutine starts.
        val repository = this.repository
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchGetUserInfo(repository) },
            callback = callback,
        )
    }

    /** 发送验证码，成功时只回调 Unit */
    fun dispatchSendVerifyCode(
        verifyCodeBody: VerifyCodeBody,
        context: Context,
        callback: ResultCallback<TclError, Any?>,
    ) {
        // This uses the same capture-before-launch as the other dispatchers, and the context is
        // also held by the lambda until the request runs.
        val repository = this.repository
        // Only this method wraps its callback, so only verify-code success hides the response data
        // from the caller.
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchSendVerifyCode(repository, verifyCodeBody, context) },
            callback = CallbackAdapter(callback),
        )
    }

    // ========== 认证相关 ==========

    /** 密码登录 */
    fun dispatchLogin(
        loginBody: LoginBody,
        context: Context?,
        callback: ResultCallback<TclError, Any?>,
    ) {
        // Unlike the other dispatchers, this one captures no repository before launch. Only
        // loginBody and the nullable context go into the lambda.
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchLogin(loginBody, context) },
            callback = callback,
        )
    }

    /** 快速登录 */
    fun dispatchQuickLogin(quickLoginBody: QuickLoginBody, callback: ResultCallback<TclError, Any?>) {
        val repository = this.repository
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchQuickLogin(repository, quickLoginBody) },
            callback = callback,
        )
    }

    /** 登出 */
    fun dispatchLogout(callback: ResultCallback<TclError, Any?>) {
        val repository = this.repository
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchLogout(repository) },
            callback = callback,
        )
    }

    /** 刷新 Token */
    fun dispatchRefreshToken(callback: ResultCallback<TclError, Any?>) {
        val repository = this.repository
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchRefreshToken(repository) },
            callback = callback,
        )
    }

    // ========== 账号管理 ==========

    /** 删除账号 */
    fun dispatchDeleteAccount(
        deleteAccountBody: DeleteAccountBody,
        token: String,
        callback: ResultCallback<TclError, Any?>,
    ) {
        val repository = this.repository
        // This calls the repository method directly instead of going through a top-level dispatch
        // helper.
        executeRequest(
            request = { repository.deleteAccount(deleteAccountBody) },
            callback = callback,
        )
    }

    /** 获取客户端和国家信息 */
    fun dispatchGetClientAndCountryInfo(callback: ResultCallback<TclError, Any?>) {
        val repository = this.repository
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchGetClientAndCountryInfo(repository) },
            callback = callback,
        )
    }

    /** 忘记密码 */
    fun dispatchFindPassword(findPasswordBody: FindPasswordBody, callback: ResultCallback<TclError, Any?>) {
        val repository = this.repository
        executeRequest(
            request = { com.ralsadex.honghu.accountsdk.net.dispatchFindPassword(repository, findPasswordBody) },
            callback = callback,
        )
    }

    // ========== 请求执行 ==========

    /**
     * 在 [scope] 中执行请求，成功时经 [transform] 转换后回调，失败时映射为 [TclError] 回调
     */
    fun executeRequest(
        request: suspend () -> Result<Any?>,
        transform: (Any?) -> Any? = { it },
        callback: ResultCallback<TclError, Any?>,
    ) {
        // Returns at once and the callback fires later from the coroutine; runRequest maps any
        // failure to an AccountError first.
        scope.launch {
            // Result.map applies transform only to a success value and leaves a failure untouched;
            // with the default identity transform, the data passes through as it is. An exception
            // thrown inside transform is not caught by map.
            runRequest({ request().map(transform) }, executeRequestNoOp, callback)
        }
    }

    // ========== 错误映射 ==========

    /**
     * 将 [AccountError] 映射为 [TclError]
     */
    fun mapError(error: AccountError): TclError = toTclError(error)

    /**
     * Each branch keeps the error's message. For a NetworkError with httpCode 404 the code becomes
     * "8000-404", and for a ServerError with code 1002 it becomes "8000-1002".
     */
    private fun toTclError(error: AccountError): TclError {
        // ValidationError and any other subtype get the bare code 8000. Only the else branch
        // substitutes fallback text when the message is null.
        return when (error) {
            is AccountError.NetworkError -> TclError("8000-${error.httpCode}", error.message)
            is AccountError.ServerError -> TclError("8000-${error.code}", error.message)
            is AccountError.ValidationError -> TclError("8000", error.message)
            else -> TclError("8000", error.message ?: "未知错误")
        }
    }

    // ========== 内部回调适配器 ==========

    /** 转发错误；成功时不透传数据，只以 Unit 通知外部回调 */
    private class CallbackAdapter(private val callback: ResultCallback<TclError, Any?>) : ResultCallback<TclError, Any?> {
        override fun onSucceed(data: Any?) = callback.onSucceed(Unit)
        /**
         * A null error is forwarded as null, with no substitute TclError.
         */
        override fun onError(error: TclError?) = callback.onError(error)
    }
}
