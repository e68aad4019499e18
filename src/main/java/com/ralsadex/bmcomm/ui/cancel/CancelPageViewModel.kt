/*
 * Holds two UnPeekLiveData fields for the cancel pages: an index for choosing which page view to
 * show, and the user's cancellation info.
 */
package com.ralsadex.bmcomm.ui.cancel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ralsadex.bmbase.utils.UnPeekLiveData
import com.ralsadex.libaccount.bean.TclUserCancelInfo

open class CancelPageViewModel(context: Application) : AndroidViewModel(context) {
    val showViewByIndex = UnPeekLiveData<Int>()
    val tclUserCancelInfo = UnPeekLiveData<TclUserCancelInfo>()

}
