/*
 * Shows the last confirmation page of account cancellation as a custom layout. On construction it
 * inflates its binding, takes the shared view models from the application, fills in the nickname,
 * and shows a deadline built from server time that a one-second ticker keeps advancing. A
 * debounced tap on the center button sends the cancellation request with the account id. On
 * success it may replace the stored token, then closes the activity; on error it toasts a message
 * and opens the cancellation activity on its fifth page. The ticker stops on window detach or at
 * the activity's ON_DESTROY, whichever comes first.
 */
package com.ralsadex.bminvoice.ui.cancel

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.ralsadex.bmbase.frame.BaseApplication
import com.ralsadex.bmcomm.base.BaseActivity2
import com.ralsadex.bmcomm.refreshtoken.TokenManager
import com.ralsadex.bmcomm.ui.toast.ToastPlus
import com.ralsadex.bmcomm.utils.DateUtils
import com.ralsadex.bmcomm.utils.DoubleClickUtil
import com.ralsadex.bmcomm.utils.ServerTimeUtil
import com.ralsadex.bmcomm.viewmodel.CancelAccountViewModel
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel
import com.ralsadex.bminvoice.databinding.ViewAccountCancel3Binding
import com.ralsadex.libaarwrapper.R
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.bean.TclUserCancelInfo
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.ServiceApi
import com.ralsadex.libaccount.utils.TokenUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CancelPageThird @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mInflate: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Null when the context is not a BaseActivity2, in which case every dialog and finish call
     * below is skipped.
     */
    internal val mActivity by lazy{ context as? BaseActivity2<*> }
    private val afterStr: String by lazy { context.getString(R.string.account_ensure_after) }
    private lateinit var binding: ViewAccountCancel3Binding
    private var mUserInfoViewModel: UserInfoViewModel? = null
    internal var mCancelAccountViewModel: CancelAccountViewModel? = null
    private var countDownDispose: Disposable? = null
    /**
     * Deadline shown in the label, in milliseconds; it starts at server time plus the offset and
     * grows by 1000 on each tick.
     */
    private var mCurrentTime: Long = 0
    init {
        // Binding must exist first, and initViewModel must run before initViews because initViews
        // reads mUserInfoViewModel.
        binding = ViewAccountCancel3Binding.inflate(mInflate, this, true)
        initViewModel()
        initViews()
        val serviceTime = ServerTimeUtil.getInstance().serviceTime
        // 20 days in milliseconds
        val time = serviceTime + 1728000000
        mCurrentTime = time
        // For a server time T the label first shows T + 1728000000 formatted, followed by the
        // styled suffix.
        val countdownTime = DateUtils.longToString(time)
        binding.tvCount.text = getSpanString(countdownTime.toString())
        startCountDown()
    }

    fun initViews() {
        binding.btnCenter.setOnClickListener {
            // Taps that DoubleClickUtil reports as repeated within 1000 ms are ignored, so only
            // one request is sent per burst.
            if (!DoubleClickUtil.isDoubleClick(it, 1000)) {
                cancellation()
            }
        }
        // Read once from the current LiveData value and not observed, so a nickname that arrives
        // later is not shown; on null the layout's own text stays.
        val nickname = mUserInfoViewModel?.getuserinfolivedata()?.value?.data?.nickname
        if (nickname != null) {
            binding.tvSubTitleValue.text = nickname
        }
    }

    protected fun initViewModel() {
        mUserInfoViewModel =
            appViewModelProvider?.get(UserInfoViewModel::class.java)
        mCancelAccountViewModel =
            appViewModelProvider?.get(CancelAccountViewModel::class.java)
    }

    val appViewModelProvider: ViewModelProvider?
        get() = (context.applicationContext as? BaseApplication)?.appViewModelProvider


    private fun cancellation() {
        mActivity?.showSubmitDialog()
        val accountInfo = mUserInfoViewModel?.accountLiveData?.value?.userInfo
        val userInfo = mUserInfoViewModel?.getuserinfolivedata()?.value?.data
        // Both objects are required, and the dialog was already shown, so it must be hidden on
        // this early return.
        if (accountInfo == null || userInfo == null) {
            mActivity?.hiddenSubmitDialog()
            return
        }
        AccountBuilder.getInstance().getApi(ServiceApi::class.java)
            .cancellation(accountInfo.accountId, object : TclResult.CancellationCallback {
                override fun onSucceed(info: TclUserCancelInfo) {
                    mActivity?.hiddenSubmitDialog()
                    // With an empty token the stored token and cancel date are left alone, but the
                    // activity still finishes.
                    if (!TextUtils.isEmpty(info.accessToken)){
                        TokenManager.getInstance().upDateToken(info.accessToken)
                        var userinfo= TokenUtil.getUserInfo(info.accessToken)
                        mCancelAccountViewModel?.checkCancelDateByToken(userinfo.endDate)
                    }
                    mActivity?.finish()
                }

                override fun onError(error: TclError) {
                    // Three known codes get fixed local messages; any other code shows the
                    // server's errorMessage.
                    when (error.code) {
                        "EC102408015" -> {
                            ToastPlus.showShort("\u8d26\u5355\u672a\u8fd8\uff0c\u4e0d\u53ef\u6ce8\u9500")
                        }

                        "EC102408002" -> {
                            ToastPlus.showShort("\u8d26\u53f7\u4e0d\u5b58\u5728")
                        }
                        "EC102408012" -> {
                            ToastPlus.showShort("\u8be5\u8d26\u53f7\u5df2\u63d0\u4ea4\u6ce8\u9500,\u8bf7\u52ff\u518d\u6b21\u63d0\u4ea4")
                        }
                        else -> {
                            ToastPlus.showShort(error.errorMessage)
                        }
                    }
                    mActivity?.hiddenSubmitDialog()
                    // Every error path, whatever the code, ends by opening the fifth page and
                    // closing the current activity.
                    val intent =
                        Intent(context, CancelAccountActivity::class.java)
                    intent.putExtra(
                        CancelAccountActivity.EXTRA_CANCELLATION_TYPE,
                        CancelAccountActivity.PAGE_FIFTH
                    )
                    context.startActivity(intent)
                    mActivity?.finish()
                }
            })
    }

    private fun startCountDown() {
        cancelCountDown()
        // The first emission comes after one second; results are handled on the main thread so the
        // label can be updated.
        countDownDispose =
            Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY))).subscribe({ sequence ->
                    handleCancelTime()
                }) { throwable -> }
    }

    private fun handleCancelTime() {
        // Each tick adds one second, so after three ticks the label shows the start time plus 3000
        // ms.
        mCurrentTime = mCurrentTime + 1000
        val startTime = DateUtils.longToString(mCurrentTime)
        binding.tvCount.text = getSpanString(startTime.toString())
    }

    fun getSpanString(time: String): SpannableString {
        // Only the suffix is colored and resized; the time keeps the TextView's own style. The
        // range comes from the first indexOf match, so the time text must not contain the suffix.
        val phoneStr = SpannableString(time + afterStr)
        phoneStr.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context, R.color.color_2D3132_60
                )
            ),
            phoneStr.indexOf(afterStr),
            phoneStr.indexOf(afterStr) + afterStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        phoneStr.setSpan(
            AbsoluteSizeSpan(14,true),
            phoneStr.indexOf(afterStr),
            phoneStr.indexOf(afterStr) + afterStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return phoneStr
    }

    private fun cancelCountDown() {
        // Nulling after dispose lets startCountDown call this first and never leave two tickers
        // running.
        if (countDownDispose != null && !countDownDispose!!.isDisposed) {
            countDownDispose!!.dispose()
            countDownDispose = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing restarts the ticker if the view is attached again, because only init starts it.
        cancelCountDown()
    }

}
