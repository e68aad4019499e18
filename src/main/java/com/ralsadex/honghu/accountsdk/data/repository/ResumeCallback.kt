/*
 * Turns a verification SDK callback into a resumed coroutine. The caller wraps its
 * CancellableContinuation in this callback. Whichever of onError or onSucceed fires then resumes
 * it with a Result, so failures arrive as values instead of thrown exceptions.
 */
package com.ralsadex.honghu.accountsdk.data.repository

import cn.evvitra.ad.inland.support.CaptchaResult
import com.ralsadex.honghu.accountsdk.openapi.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import com.ralsadex.honghu.accountsdk.bean.TclError
import com.ralsadex.honghu.accountsdk.error.AccountError
import kotlin.coroutines.resume

/**
 * 恢复函数
 */
class ResumeCallback(private val continuation: CancellableContinuation<Result<CaptchaResult>>) :
    ResultCallback<TclError, CaptchaResult> {


    override fun onError(tclError: TclError?) {
        // Falls back from errorMessage to message to a fixed text, so a null tclError still
        // produces a non-empty message.
        val errorMessage = tclError?.errorMessage ?: tclError?.message ?: "易盾验证失败"
        continuation.resume(
            Result.failure(
                AccountError.UnknownError(
                    message = errorMessage
                )
            )
        )
    }

    override fun onSucceed(captchaResult: CaptchaResult?) {
        // A null payload becomes a failure, so Result.success always holds a non-null
        // CaptchaResult.
        if (captchaResult != null) {
            continuation.resume(Result.success(captchaResult))
        } else {
            continuation.resume(Result.failure(AccountError.UnknownError("易盾验证返回为空")))
        }
    }
}
