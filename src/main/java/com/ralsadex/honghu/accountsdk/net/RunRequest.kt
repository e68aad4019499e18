/*
 * Runs a suspend request and reports it to a ResultCallback, passing a failure through ErrorMapper
 * and then ServiceApiFacade.mapError before onError.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.bean.TclError
import com.ralsadex.honghu.accountsdk.openapi.ResultCallback
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

internal suspend fun runRequest(request: suspend () -> Result<Any?>, onSuccess: (Any?) -> Unit, callback: ResultCallback<TclError, Any?>) {
    // onSuccess runs before onSucceed with the same value, so its effects are in place before the
    // caller hears of success.
    request().onSuccess {
        onSuccess(it)
        callback.onSucceed(it)
    }.onFailure {
        val error = ErrorMapper.toAccountError(it)
        callback.onError(ServiceApiFacade.mapError(error))
    }
}
