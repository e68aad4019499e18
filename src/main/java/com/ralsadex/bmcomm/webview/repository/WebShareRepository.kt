/*
 * Fetches web share info from the common service and hands the result to the caller's callbacks on
 * the main thread, bound to the owner's lifecycle.
 */
package com.ralsadex.bmcomm.webview.repository

import androidx.lifecycle.LifecycleOwner

import com.ralsadex.bmcomm.base.LifecycleRepository
import com.ralsadex.bmcomm.base.TclServiceApi
import com.ralsadex.bmcomm.model.CommService
import com.ralsadex.bmcomm.webview.base.WebShardBean
import com.ralsadex.networkapi.observer.BaseResultObserver

import io.reactivex.android.schedulers.AndroidSchedulers

class WebShareRepository(owner: LifecycleOwner) : LifecycleRepository(owner) {
    /**
     * Each call starts a new request, and results arrive only through the two callbacks.
     */
    fun requestShareInfo(onSuccess: ((WebShardBean?) -> Unit), onFail: ((Throwable) -> Unit)) {
        // Each response is reduced to its data field before observation moves to the main thread.
        TclServiceApi.getService(CommService::class.java)
            .getWebShareInfo().compose(TclServiceApi.getInstance().applySchedulers())
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindLifecycle())
            .subscribe(object : BaseResultObserver<WebShardBean>() {
                // Passes the data on unchanged, including null.
                override fun onSuccess(t: WebShardBean?) {
                    onSuccess.invoke(t)
                }

                override fun onFailure(e: Throwable) {
                    onFail.invoke(e)
                }
            })
    }
}
