/*
 * Runs the SMS-code step of a password reset: it shows the phone number, collects a code through
 * CodeInput and sends it to ServiceApi.checkCaptcha, and on success passes the phone and code on
 * to SetNewPwdActivity. The flag showNextStep decides what the confirm button does: while it is
 * true the button verifies the typed code, and after a failed check it requests a new SMS instead.
 * Errors go through handError, which clears the input and, for SmsCodeError, can lock input and
 * the button. A main-thread handler lifts that lock after a delay, and the flag is saved with the
 * instance state.
 */
package com.ralsadex.libaccount.ui.setpwd

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralsadex.libaccount.bean.SmsCodeBean
import com.ralsadex.libaccount.bean.TclAccessInfo
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.ServiceApi
import com.ralsadex.libaccount.ui.R
import com.ralsadex.libaccount.ui.base.BaseActivity
import com.ralsadex.libaccount.ui.utils.NumberUtils
import com.ralsadex.libaccount.ui.widget.vercode.CodeInput
import com.ralsadex.libaccount.utils.EditTextUtil
import com.ralsadex.libaccount.utils.MatchUtil

class SetPwdSmsCodeActivity : BaseActivity() {

    // the views of setpwd_sms_activity (formerly Kotlin Android synthetics)
    private val tv_code_phone: TextView get() = findViewById(R.id.tv_code_phone)
    /**
     * These getters run findViewById on every access and cache nothing, so they are only usable
     * after setContentView in onCreate.
     */
    private val ci_sms: CodeInput get() = findViewById(R.id.ci_sms)
    private val tv_error_count: TextView get() = findViewById(R.id.tv_error_count)
    private val bt_confirm: Button get() = findViewById(R.id.bt_confirm)

    private var showNextStep = true
    private var mPhone = ""
    private var mCodeStr = ""
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        hasBackground(false)
        super.onCreate(savedInstanceState)
        // The flag is restored before initEvent runs, so setBtnStatus shows the right button label
        // and input state after the activity is recreated.
        savedInstanceState?.run { showNextStep = getBoolean("showNextStep") }
        setContentView(R.layout.setpwd_sms_activity)
        mPhone = intent.getStringExtra("phone") ?: ""
        setTitle(getString(R.string.txt_reset_pwd))
        setTitleBottomLineVisiable(View.VISIBLE)

        initEvent()
    }

    private fun initEvent() {
        val phoneStr = NumberUtils.hidePhoneMiddle(mPhone)
        val showSpanStr = getString(R.string.txt_reset_pwd_input_smscode, phoneStr)

        val startIndex = showSpanStr.indexOf(phoneStr, 0, false)
        val endIndex = startIndex + phoneStr.length

        // This works out to startIndex - 4, so the highlight also covers the four characters
        // before the phone string. For example, a phone string of length 11 found at index 10 is
        // highlighted from 6 to 21.
        val highlightStart = endIndex - phoneStr.length - 4
        val highlightEnd = endIndex

        tv_code_phone.text = EditTextUtil.getSpannableStringBySpanColor(
            showSpanStr,
            ContextCompat.getColor(this, R.color.color_FF4747),
            highlightStart, highlightEnd
        )
        setBtnStatus()

        ci_sms.setInputType(InputType.TYPE_CLASS_NUMBER)
        // 长按不做处理，屏蔽系统长按菜单
        ci_sms.setOnLongClickListener {
            return@setOnLongClickListener true
        }

        ci_sms.setCodeReadyListener(object : CodeInput.CodeReadyListener {
            override fun onCodeReady(code: Array<Char>?) {
                val stringBuffer = StringBuffer()
                // The non-null assertion throws if CodeInput reports a null array.
                for (c in code!!) {
                    stringBuffer.append(c)
                }
                mCodeStr = stringBuffer.toString()
                if (mCodeStr.isNotEmpty()) {
                    tv_error_count.visibility = View.GONE
                }
            }

            override fun onChange() {
                // Any edit clears the stored code, so a half-edited field never submits the last
                // complete code.
                mCodeStr = ""
            }

        })
        // One button serves two steps: it verifies the code while showNextStep is true and asks
        // for a new SMS otherwise.
        bt_confirm.setOnClickListener {
            if (showNextStep) {
                checkCaptcha(mPhone, mCodeStr, "ALTER_PASSWORD")
            } else {
                sendSmsCode(mPhone)
            }
        }
    }

    /**
     * 获取验证码
     */
    fun sendSmsCode(phone: String) {
        showSubmitDialog("加载中")
        AccountBuilder.getInstance().getApi(ServiceApi::class.java)
            .getSmsCodeV2(phone, "ALTER_PASSWORD",
                object : TclResult.SmsCodeCallback {
                    override fun onSucceed(bean: SmsCodeBean) {
                        hiddenSubmitDialog()
                        // A fresh SMS switches the screen back to verify mode and unlocks input.
                        showNextStep = true
                        setBtnStatus()
                    }

                    override fun onError(error: TclError) {
                        handError(error, true)
                    }

                })
    }

    private fun setBtnStatus() {
        if (showNextStep) {
            bt_confirm.text = "下一步"
            ci_sms.setProhibitInput(false)
        } else {
            bt_confirm.text = "获取验证码"
            ci_sms.setProhibitInput(true)

        }
    }

    /**
     * 校验验证码
     */
    private fun checkCaptcha(phone: String, captcha: String, type: String) {
        // The check happens locally before any dialog or network call, and an empty or malformed
        // code only produces a toast.
        if (TextUtils.isEmpty(captcha) || !MatchUtil.isSmsCode(captcha)) {
            toast("请先输入4位数字验证码")
            return
        }
        showSubmitDialog("加载中")
        // The initEvent caller passes "ALTER_PASSWORD" as the type as well, so that value reaches
        // the API twice.
        AccountBuilder.getInstance().getApi(ServiceApi::class.java).checkCaptcha(
            "ALTER_PASSWORD",
            phone,
            captcha,
            type,
            object : TclResult.LoginCallback {
                override fun onSucceed(message: TclAccessInfo) {
                    hiddenSubmitDialog()
                    // The next screen gets the verified code along with the phone. Calling finish
                    // stops Back from returning to this step.
                    val intent = Intent(this@SetPwdSmsCodeActivity, SetNewPwdActivity::class.java)
                    intent.putExtra("phone", mPhone)
                    intent.putExtra("smsCode", captcha)
                    intent.putExtra("FROM", 1)
                    startActivity(intent)
                    finish()

                }

                override fun onError(error: TclError) {
                    // A failed check clears the code and flips the screen into request-new-code
                    // mode, so the next press sends an SMS.
                    mCodeStr = ""
                    handError(error, true)
                    showNextStep = false
                    setBtnStatus()
                }


            })
    }

    /**
     * The showToast flag controls the inline error text, not a toast. Both callers pass true.
     */
    private fun handError(error: TclError, showToast: Boolean) {
        hiddenSubmitDialog()
        ci_sms.clearCode()
        if (showToast) {
            tv_error_count.text = error.errorMessage
            tv_error_count.visibility = View.VISIBLE
        }
        // Only SmsCodeError carries attempt counts, so other errors show the message and nothing
        // more.
        if (error is TclError.SmsCodeError) {
            showSmsCodeCount(error)
        }
    }

    /**
     * 显示验证码次数
     */
    private fun showSmsCodeCount(smsCodeError: TclError.SmsCodeError) {
        // The lock branch replaces the server message with the lock text, disables the button and
        // input, and schedules the unlock.
        if (smsCodeError.fiveLock()) {
            tv_error_count.text = getString(R.string.txt_smscode_error_five)
            tv_error_count.visibility = View.VISIBLE
            bt_confirm.isEnabled = false
            ci_sms.setProhibitInput(true)
            ci_sms.hideKeyBoard()
            delayToRestore()


        } else if (smsCodeError.fourPrompts()) {
            tv_error_count.text = getString(R.string.txt_smscode_error_four)
            tv_error_count.visibility = View.VISIBLE
        }
    }

    @Suppress("unused")
    private fun onPaste() {
        val intentText = getTextFromClip()
        if (!TextUtils.isEmpty(intentText)) {
            // The input is filled only when the clipboard text passes MatchUtil.isSmsCode.
            ci_sms.setCode(intentText)
        }
    }

    private fun getTextFromClip(): String? {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val hasPrimaryClip = clipboardManager.hasPrimaryClip()
        if (!hasPrimaryClip) {
            return null
        }

        val clipData = clipboardManager.primaryClip
        if (clipData != null) {
            // Any exception while reading the first clip item, such as on an empty clip, makes
            // this return null.
            val intentCode = try {
                val item = clipData.getItemAt(0)
                item.text.toString()
            } catch (e: Exception) {
                return null
            }
            // 传入正则，判断是不是验证码，不是的话不做处理
            if (MatchUtil.isSmsCode(intentCode)) {
                return intentCode
            }
        }
        return null
    }

    /**
     * 启动一个计时任务，在超过次数限制后，到计时时间后恢复可以获取的验证码
     */
    fun delayToRestore() {
        // 防止重复启动
        mHandler.removeCallbacksAndMessages(null)
        // The delay is 10 × 60 × 1000 = 600000 ms. The restore re-enables the button and input but
        // leaves showNextStep unchanged, so the button keeps whichever mode it had.
        mHandler.postDelayed({
            tv_error_count.visibility = View.GONE
            bt_confirm.isEnabled = true
            ci_sms.setProhibitInput(false)
            ci_sms.hideKeyBoard()

        }, (10 * 60 * 1000).toLong())  // 十分钟后允许重新获取验证码
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every pending message stops the delayed restore from touching views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putBoolean("showNextStep",showNextStep)
    }
}
