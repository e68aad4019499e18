/*
 * Lets the user enter a new password twice and submits it as a password reset request, together
 * with the phone and SMS code passed in by intent. Text watchers on both fields keep the confirm
 * button enabled only while both fields are non-blank, and clear any error shown. The button
 * handler checks that the two entries match and that they pass MatchUtil.pwdMatch, then sends an
 * MD5 of the trimmed password through ServiceApi.forgetPassword. The result goes to the
 * forgetPwdCallback held by AccountBuilder, and success ends the flow through
 * ActivityStackManager. The FROM extra only picks between two title and back-icon styles.
 */
package com.ralsadex.libaccount.ui.setpwd

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ralsadex.libaccount.bean.ForgetBody
import com.ralsadex.libaccount.bean.TclAccessInfo
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.callback.TclResult
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.ServiceApi
import com.ralsadex.libaccount.ui.R
import com.ralsadex.libaccount.ui.base.BaseActivity
import com.ralsadex.libaccount.ui.listener.AccountTextWatcher
import com.ralsadex.libaccount.utils.ActivityStackManager
import com.ralsadex.libaccount.utils.MatchUtil
import com.ralsadex.libaccount.utils.Md5Util

open class SetNewPwdActivity : BaseActivity() {

    //是否隐藏密码
    private var hidePwd = false
    /**
     * Same as hidePwd but for the confirmation field; true means its text is currently hidden.
     */
    private var hidePwdCfm = false
    /**
     * Filled from the PHONE and SMSCODE extras; a missing extra becomes an empty string instead of
     * throwing.
     */
    var mPhone = ""
    var smsCode: String = ""
    /**
     * Defaults to SETTING_RESERT, which is also used when the FROM extra is absent.
     */
    private var from = SETTING_RESERT

    override fun onCreate(savedInstanceState: Bundle?) {
        hasBackground(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.set_newpwd_activity)
        mPhone = intent.getStringExtra(PHONE).orEmpty()
        smsCode = intent.getStringExtra(SMSCODE).orEmpty()
        from = intent.getIntExtra(FROM, SETTING_RESERT)
        initView()
        initEvent()
    }

    private fun initEvent() {
        val confirm = findViewById<Button>(R.id.bt_confirm)
        // Starts disabled because both fields are empty; only the watchers below can enable it.
        confirm.isEnabled = false
        findViewById<EditText>(R.id.et_pwd)
            .addTextChangedListener(object : AccountTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val confirm = findViewById<Button>(R.id.bt_confirm)
                    // Re-evaluated on every edit in either field, and any error from the last
                    // submit is cleared as soon as the user types.
                    confirm.isEnabled = clickable()
                    hideErrorLayout()
                }
            })
        findViewById<EditText>(R.id.et_pwd_confirm)
            .addTextChangedListener(object : AccountTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val confirm = findViewById<Button>(R.id.bt_confirm)
                    confirm.isEnabled = clickable()
                    hideErrorLayout()
                }
            })
        findViewById<Button>(R.id.bt_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
                val pwdConfirm = findViewById<EditText>(R.id.et_pwd_confirm).text.toString()
                // Compares the raw text, spaces included, while the value hashed below is trimmed:
                // "abc1234 " in both fields passes here and "abc1234" is what gets hashed.
                if (pwd != pwdConfirm) {
                    showErrorLayout(getString(R.string.txt_set_new_pwd_error2))
                    return
                }

                // A mismatch is reported first, so the format rule is checked only when both
                // entries are equal.
                if (!MatchUtil.pwdMatch(pwd)) {
                    showErrorLayout(getString(R.string.txt_set_new_pwd_error1))
                } else {
                    val body = ForgetBody()
                    body.safeCode = smsCode
                    body.username = mPhone
                    // Hashes the trimmed text and flags it with isPwdMd5 = "Y"; safeCode carries
                    // the SMS code received by intent.
                    body.newPassword = Md5Util.getStringMD5(findViewById<EditText>(R.id.et_pwd).text.toString().trim { it <= ' ' })
                    body.isPwdMd5 = "Y"
                    // Read once when the button is clicked, so both branches use the callback
                    // registered at that moment; when it is null, results are only shown as
                    // toasts.
                    val forgetPwdCallback: TclResult.LoginCallback? =
                        AccountBuilder.getInstance().forgetPwdCallback
                    AccountBuilder.getInstance().getApi(ServiceApi::class.java)
                        .forgetPassword(body, object : TclResult.TclApiCallback<TclAccessInfo, TclError> {
                            override fun onSucceed(info: TclAccessInfo?) {
                                forgetPwdCallback?.onSucceed(info)
                                toast(getString(R.string.txt_set_new_pwd_success))
                                // The success toast is shown before finishAllActivity is called to
                                // end the flow.
                                ActivityStackManager.getInstance().finishAllActivity()
                            }

                            override fun onError(error: TclError) {
                                forgetPwdCallback?.onError(error)
                                toast(error.errorMessage)
                            }
                        })
                }
            }
        })
        // Sets the starting state: the error text is hidden and both fields have normal
        // backgrounds.
        hideErrorLayout()
    }

    /**
     * Marks both fields, because the error may come from either field or from their mismatch.
     */
    fun showErrorLayout(errorMsg: String) {
        findViewById<TextView>(R.id.tv_error_tips).text = errorMsg
        findViewById<TextView>(R.id.tv_error_tips).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_pwd).setBackgroundResource(R.drawable.bg_reset_pwd_edittext_error)
        findViewById<EditText>(R.id.et_pwd_confirm).setBackgroundResource(R.drawable.bg_reset_pwd_edittext_error)
    }

    fun hideErrorLayout() {
        findViewById<TextView>(R.id.tv_error_tips).visibility = View.GONE
        findViewById<EditText>(R.id.et_pwd).setBackgroundResource(R.drawable.bg_reset_pwd_edittext_normal)
        findViewById<EditText>(R.id.et_pwd_confirm).setBackgroundResource(R.drawable.bg_reset_pwd_edittext_normal)
    }

    private fun initView() {
        // Both fields start hidden, so the first tap on an eye icon reveals its field.
        hidePwd = true
        hidePwdCfm = true
        // FORGETPWD shows the in-page heading and a close icon with an empty title; any other
        // value, including the default, uses the titled page with a back arrow.
        if (from == FORGETPWD) {
            findViewById<TextView>(R.id.tv_set_new_pwd).visibility = View.VISIBLE
            setTitle("")
            setTitleBottomLineVisiable(View.GONE)
            backIv.setImageResource(R.mipmap.ic_back_close)
        } else {
            setTitle(getString(R.string.txt_set_new_pwd_page))
            setTitleTypeface(0)
            findViewById<TextView>(R.id.tv_set_new_pwd).visibility = View.GONE
            setTitleBottomLineVisiable(View.VISIBLE)
            backIv.setImageResource(R.mipmap.ic_back)
        }
        findViewById<ImageView>(R.id.pwd_eye_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Switches between input types 144 and 129 and swaps the icon; the flag flips
                // afterwards, so it always matches the state now shown.
                if (hidePwd) {
                    findViewById<EditText>(R.id.et_pwd).inputType = (144)
                    findViewById<ImageView>(R.id.pwd_eye_iv).setImageResource(R.mipmap.ic_eye_open)
                } else {
                    findViewById<EditText>(R.id.et_pwd).inputType = (129)
                    findViewById<ImageView>(R.id.pwd_eye_iv).setImageResource(R.mipmap.ic_eye_close)
                }
                // After the input type change, places the cursor at the end of the existing text.
                findViewById<EditText>(R.id.et_pwd).setSelection(findViewById<EditText>(R.id.et_pwd).text.length)
                hidePwd = !hidePwd
            }
        })

        // Same toggle for the confirmation field, driven by its own flag.
        findViewById<ImageView>(R.id.pwd_eye_confirm_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (hidePwdCfm) {
                    findViewById<EditText>(R.id.et_pwd_confirm).inputType = (144)
                    findViewById<ImageView>(R.id.pwd_eye_confirm_iv).setImageResource(R.mipmap.ic_eye_open)
                } else {
                    findViewById<EditText>(R.id.et_pwd_confirm).inputType = (129)
                    findViewById<ImageView>(R.id.pwd_eye_confirm_iv).setImageResource(R.mipmap.ic_eye_close)
                }
                findViewById<EditText>(R.id.et_pwd_confirm).setSelection(findViewById<EditText>(R.id.et_pwd_confirm).text.length)
                hidePwdCfm = !hidePwdCfm
            }
        })
    }

    private fun clickable(): Boolean {
        // Trimming makes a field holding only spaces count as empty, which keeps the button
        // disabled.
        val pwd = findViewById<EditText>(R.id.et_pwd).text.toString().trim { it <= ' ' }
        val pwdCfm = findViewById<EditText>(R.id.et_pwd_confirm).text.toString().trim { it <= ' ' }

        return pwd.isNotEmpty() && pwdCfm.isNotEmpty()
    }

    companion object {
        /**
         * Intent extra keys and FROM values; ReSetPwdActivity also passes the phone under PHONE.
         */
        const val FROM: String = "FROM"
        const val FORGETPWD: Int = 0
        const val SETTING_RESERT: Int = 1
        const val PHONE: String = "phone"
        const val SMSCODE: String = "smsCode"
    }
}
