/*
 * Shows the last cancellation page, which displays the user's nickname from the app-scoped
 * UserInfoViewModel and closes the hosting activity when its centre button is tapped. The
 * ViewModel is fetched before initViews runs, because initViews reads the nickname from it.
 */
package com.ralsadex.bminvoice.ui.cancel

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsadex.bmbase.frame.BaseApplication
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel
import com.ralsadex.bminvoice.databinding.ViewAccountCancel5Binding
import androidx.lifecycle.ViewModelProvider

class CancelPageFifth @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mInflate: LayoutInflater by lazy { LayoutInflater.from(context) }
    private var binding = ViewAccountCancel5Binding.inflate(mInflate, this, true)
    private var mUserInfoViewModel: UserInfoViewModel? = null

    init {
        initViewModel()
        initViews()
    }

    fun initViews() {
        binding.btnCenter.setOnClickListener {
            (context as? Activity)?.finish()
        }

        // The nickname is read once at construction and not observed; if it is missing, the
        // subtitle text is left as it is.
        mUserInfoViewModel?.getuserinfolivedata()?.value?.data?.nickname?.let {
            binding.tvSubTitleValue.text = it
        }

    }


    fun initViewModel() {
        mUserInfoViewModel = getAppViewModelProvider()?.get(UserInfoViewModel::class.java)

    }

    fun getAppViewModelProvider(): ViewModelProvider? {
        // Returns null when the application is not a BaseApplication, and then no nickname is
        // shown.
        return (context.applicationContext as? BaseApplication)?.appViewModelProvider
    }


}
