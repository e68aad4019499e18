/*
 * Shows how long remains before an account cancellation takes effect, and offers a button that
 * revokes the cancellation. On construction it inflates its binding and fetches view models from
 * the application-level and activity-level providers. It then fills in the nickname and works out
 * the remaining milliseconds as the cancellation date minus server time. A one-second RxJava
 * ticker lowers that count and rewrites the label, and when it reaches zero the user is logged out
 * and sent to the home route. The ticker handle in countDownDispose is cleared on detach, and
 * onResume recomputes the remaining time and restarts the ticker.
 */
package com.ralsadex.bminvoice.ui.cancel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.ralsadex.bmbase.frame.BaseApplication
import com.ralsadex.bmcomm.base.BaseActivity2
import com.ralsadex.bmcomm.refreshtoken.TokenManager
import com.ralsadex.bmcomm.router.TclRouter
import com.ralsadex.bmcomm.ui.cancel.CancelPageViewModel
import com.ralsadex.bmcomm.ui.toast.ToastPlus
import com.ralsadex.bmcomm.utils.DateUtils
import com.ralsadex.bmcomm.utils.DoubleClickUtil
import com.ralsadex.bmcomm.utils.ServerTimeUtil
import com.ralsadex.bmcomm.utils.TimeTool
import com.ralsadex.bmcomm.viewmodel.CancelAccountViewModel
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel
import com.ralsadex.bminvoice.databinding.ViewAccountCancel4Binding
import com.ralsadex.libaarwrapper.R
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.bean.TclUserCancelInfo
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.ServiceApi
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

//撤销注销
class CancelPageFourth @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Assigned once in init, before any other member reads it.
     */
    private lateinit var binding: ViewAccountCancel4Binding
    private val mInflate: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    private val dayUnit: String by lazy { context.getString(R.string.account_ensure_day) }
    private val afterStr: String by lazy { context.getString(R.string.account_ensure_after) }
    /**
     * Null when the context is not a BaseActivity2, in which case the dialog and finish calls are
     * skipped.
     */
    private val mActivity: BaseActivity2<*>? by lazy { context as? BaseActivity2<*> }
    private var mUserInfoViewModel: UserInfoViewModel? = null
    private var mCancelAccountViewModel: CancelAccountViewModel? = null
    private var mCancelAccountViewViewModel: CancelPageViewModel? = null
    private var countDownDispose: Disposable? = null
    /**
     * Cancellation moment in epoch milliseconds, parsed in fillCancelInfo; it stays 0 if no cancel
     * info value was present.
     */
    private var mCancelTimestamp = 0L
    /**
     * Milliseconds left, lowered by 1000 on each tick.
     */
    private var mRestTime = 0L

    /**
     * View models must be fetched before initViews, because initViews reads the nickname and
     * cancel info from them.
     */
    init {
        binding = ViewAccountCancel4Binding.inflate(mInflate, this, true)
        initViewModel()
        initViews()
    }

    fun initViews() {
        binding.btnCenter.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick(it, 1000)) {
                return@setOnClickListener
            }
            cancelBack()
        }
        // Reads only the current LiveData value, with no observer, so later updates do not change
        // the text.
        mUserInfoViewModel?.getuserinfolivedata()?.value?.data?.nickname?.let {
            binding.tvSubTitleValue.text = it
        }

        fillCancelInfo()
    }


    private fun fillCancelInfo() {
        // If the cancel info value is null, no time is shown and no countdown starts.
        mCancelAccountViewViewModel?.tclUserCancelInfo?.value?.let {
            // Strings containing 'T' and '+' go through getTimeYmdHms, strings with 'T' but no '+'
            // go through getTimeYmdHms2, and other strings pass through unchanged; an empty string
            // becomes "".
            val time = when {
                TextUtils.isEmpty(it.data) -> {
                    ""
                }
                it.data.contains("T") && it.data.contains("+") -> {
                    DateUtils.getTimeYmdHms(it.data)
                }
                it.data.contains("T") -> {
                    DateUtils.getTimeYmdHms2(it.data)
                }
                else -> {
                    it.data
                }
            }
            // The !! throws if a DateUtils helper returned null.
            mCancelTimestamp = DateUtils.stringToLong(time!!)
            val currentServiceTime = ServerTimeUtil.getInstance().serviceTime
            mRestTime = mCancelTimestamp - currentServiceTime
            // Clamps a date that has already passed to zero. Example: a timestamp 1000 ms before
            // server time gives -1000, which becomes 0, and the first tick then takes the logout
            // path.
            if (mRestTime < 0) {
                mRestTime = 0
            }
            binding.tvCount.text = getSpanString(TimeTool.formatTimeDHMS(mRestTime))
            startCountDown()
        }
    }

    /**
     * Builds first + dayUnit + second + afterStr and styles only the two resource strings in grey
     * at 14dp, leaving the numbers unstyled. indexOf finds the first occurrence, so if first or
     * second contains that text, that part is styled instead.
     */
    fun getSpanString(pair: Pair<String, String>): SpannableString {
        val preDayUnit = pair.first + dayUnit + pair.second + afterStr
        val spannableString = SpannableString(preDayUnit)
        val startDayUnit = preDayUnit.indexOf(dayUnit)
        val endDayUnit = startDayUnit + dayUnit.length
        val startAfter = preDayUnit.indexOf(afterStr)
        val endAfter = startAfter + afterStr.length
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.color_2D3132_60)), startDayUnit, endDayUnit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置文字颜色
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.color_2D3132_60)), startAfter, endAfter, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(14, true), startDayUnit, endDayUnit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置文字大小
        spannableString.setSpan(AbsoluteSizeSpan(14, true), startAfter, endAfter, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    //撤销注销动作
    private fun cancelBack() {
        // Every exit path hides this dialog again: success, error, or the elvis branch.
        mActivity?.showSubmitDialog()
        val accountCenterInfo = mUserInfoViewModel?.accountLiveData?.value?.userInfo
        accountCenterInfo?.let {
            AccountBuilder.getInstance().getApi(ServiceApi::class.java).cancelBack(it.accountId, object : TclResult.CancellationCallback {
                override fun onSucceed(info: TclUserCancelInfo) {
                    mActivity?.hiddenSubmitDialog()
                    // The stored token is replaced and the cancel date rechecked only when the
                    // token is non-empty; the activity finishes either way.
                    // mCancelAccountViewModel!! throws if the application provider was null.
                    if (!TextUtils.isEmpty(info.accessToken)) {
                        TokenManager.getInstance().upDateToken(info.accessToken)
                        mCancelAccountViewModel!!.checkCancelDateByToken(info.accessToken)
                    }

                    mActivity?.finish()
                }

                override fun onError(tclError: TclError) {
                    tclError.errorMessage?.let { ToastPlus.showShort(it) }
                    mActivity?.hiddenSubmitDialog()
                }
            })
        } ?: mActivity?.hiddenSubmitDialog()
    }

    /**
     * Cancelling first keeps repeated calls, from init and then onResume, from stacking tickers
     * that each subtract 1000. The first emission comes after one second, errors are ignored, and
     * the subscription is disposed on the activity's ON_DESTROY.
     */
    private fun startCountDown() {
        cancelCountDown()
        countDownDispose = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner?, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ handleRestTime() }, {})
    }

    /**
     * Each tick subtracts a fixed second rather than reading server time again. Example: 2500
     * becomes 1500, then 500, then -500, which is clamped to 0 and triggers logout and navigation.
     */
    private fun handleRestTime() {
        mRestTime -= 1000L
        if (mRestTime <= 0) {
            mRestTime = 0
            cancelCountDown()
            binding.tvCount.text = getSpanString(TimeTool.formatTimeDHMS(mRestTime))
            //跳到主页
            appViewModelProvider!!.get(UserInfoViewModel::class.java).logout()
            TclRouter.getInstance().from(binding.root)
                    .build("/app/home")
                    .withString("index", "2")
                    .navigation(mActivity)
        } else {
            binding.tvCount.text = getSpanString(TimeTool.formatTimeDHMS(mRestTime))
        }
    }

    /**
     * A handle that is already disposed stays in the field; otherwise it is disposed and cleared.
     */
    private fun cancelCountDown() {
        countDownDispose?.let {
            if (it.isDisposed) {
                return
            }
            it.dispose()
            countDownDispose = null
        }
    }

    /**
     * The user and cancel-account view models come from the application-scope provider and are
     * shared across screens. The page view model comes from the hosting activity's provider, so it
     * is null without a BaseActivity2.
     */
    protected fun initViewModel() {
        mUserInfoViewModel = appViewModelProvider?.get(UserInfoViewModel::class.java)
        mCancelAccountViewModel = appViewModelProvider?.get(CancelAccountViewModel::class.java)
        mCancelAccountViewViewModel = mActivity?.activityViewModelProvider?.get(CancelPageViewModel::class.java)
    }

    /**
     * Evaluated on every access; returns null unless the application context is a BaseApplication.
     */
    val appViewModelProvider: ViewModelProvider?
        get() {
            val applicationContext = context.applicationContext
            return if (applicationContext is BaseApplication) {
                (applicationContext as BaseApplication).appViewModelProvider
            } else null
        }

    /**
     * Stops the ticker when the view leaves the window; only fillCancelInfo or onResume start it
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    /**
     * Recomputes the remaining time from the stored timestamp and current server time instead of
     * keeping the decremented value, so time spent paused is counted. There is no clamp here, so a
     * past date reaches the zero branch on the first tick.
     */
    override fun onResume(owner: LifecycleOwner) {
        val currentServiceTime = ServerTimeUtil.getInstance().serviceTime
        mRestTime = mCancelTimestamp - currentServiceTime

        startCountDown()
    }


}
