/*
 * Throwable error carrying a string code, optional message and arbitrary data, with an SMS-code
 * subclass.
 */
package com.ralsadex.honghu.accountsdk.bean

open class TclError(
    var code: String,
    var errorMessage: String?
) : Throwable(errorMessage) {

    var data : Any?= null

    override fun toString(): String {
        return "TclError{message='$errorMessage', code='$code'}"
    }


    /**
     * Locked once errorCount exceeds 4 (5 or more); prompted only at exactly 4.
     */
    class SmsCodeError @JvmOverloads constructor(code: String, message: String,var errorCount : Int = 0) : TclError(code, message){
        //五次拦截
        fun fiveLock() = errorCount > 4

        //四次提示
        fun fourPrompts() = 4 == errorCount
    }
}
