/*
 * Turns parsed responses into errors: a BaseEntity with a non-empty code is thrown as
 * ExceptionHandle.ServerException carrying its code text and message. Any other value is returned
 * unchanged.
 */
package com.ralsadex.honghu.accountsdk.net.api

import cn.evvitra.ad.inland.support.BaseEntity

import com.ralsadex.honghu.accountsdk.net.errorhandler.ExceptionHandle

internal object AccountApiAppErrorHandler : Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        if (data is BaseEntity<*>) {
            val code = data.code
            // A null or empty code means success; for example, code "" returns data, while code
            // "500" throws.
            if (code != null && code.isNotEmpty()) {
                val exception = ExceptionHandle.ServerException()
                exception.codeStr = data.code
                exception.message = data.message
                throw exception
            }
        }
        return data
    }
}
