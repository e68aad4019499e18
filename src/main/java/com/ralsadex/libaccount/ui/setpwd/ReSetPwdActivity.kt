/*
 * Shows the user a masked phone number taken from the launching intent and, on request, asks the
 * server for an SMS code for a password change. It then opens the SMS code entry screen with the
 * same number. onCreate must run first, because sendSmsCode relies on the mPhone set there.
 */
package com.ralsadex.libaccount.ui.setpwd

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralsadex.libaccount.bean.SmsCodeBean
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.ServiceApi
import com.ralsadex.libaccount.ui.R
import com.ralsadex.libaccount.ui.base.BaseActivity
import com.ralsadex.libaccount.ui.utils.NumberUtils
import com.ralsadex.libaccount.utils.EditTextUtil

/**
 * 重置密码确认手机号
 */
class ReSetPwdActivity : BaseActivity() {
    private var mPhone = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        hasBackground(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_activity)
        setTitle(getString(R.string.txt_reset_pwd))
        setTitleBottomLineVisiable(View.VISIBLE)
        // The non-null assertion throws if the launcher omits the PHONE extra, so callers must
        // always pass it.
        mPhone = intent.getStringExtra(SetNewPwdActivity.PHONE)!!
        val phoneStr: String = NumberUtils.hidePhoneMiddle(mPhone)
        val disPlayStr = "给到 +86 $phoneStr ，完成后即可密码重置"
        // 高亮区间包含前面的 "+86 "
        val start = disPlayStr.indexOf(phoneStr) + phoneStr.length
        // Despite their names, start is the index just after the masked number and end is the
        // index of "+". The prefix "给到 " has three chars and "+86 " has four, so indexOf returns
        // 7: start is 7 plus the masked length, and end is 3.
        val end = start - phoneStr.length - 4
        val phoneTV = findViewById<TextView>(R.id.phone_tv)
        phoneTV.setText(
            EditTextUtil.getSpannableStringBySpanColor(
                disPlayStr,
                ContextCompat.getColor(this, R.color.color_FF4747),
                end,
                start
            )
        )
    }

    fun sendSmsCode(v: View) {
        // An empty phone sends no request and shows no dialog.
        if (TextUtils.isEmpty(mPhone))return
        showSubmitDialog("")
        AccountBuilder.getInstance()
            .getApi(ServiceApi::class.java)
            .getSmsCodeV2(mPhone, "ALTER_PASSWORD", object :TclResult.SmsCodeCallback{
                override fun onSucceed(bean: SmsCodeBean?) {
                    hiddenSubmitDialog()
                    val intent = Intent(this@ReSetPwdActivity, SetPwdSmsCodeActivity::class.java)
                    // Reuses the PHONE key so the next screen reads the number the same way.
                    intent.putExtra(SetNewPwdActivity.PHONE, mPhone)
                    startActivity(intent)
                }

                // The dialog is dismissed on both outcomes; on error the user stays on this screen
                // and sees the server message.
                override fun onError(error: TclError) {
                    hiddenSubmitDialog()
                    toast(error.errorMessage)
                }

            })
    }
}
