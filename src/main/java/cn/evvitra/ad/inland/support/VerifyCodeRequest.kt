/*
 * Holds the JSON-mapped fields of a verification-code request. validate checks them in a fixed
 * order and throws IllegalArgumentException with the name of the first field that fails.
 */
package cn.evvitra.ad.inland.support

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ralsadex.honghu.accountsdk.openapi.AccountConstants

class VerifyCodeRequest {

    @SerializedName("bindName")
    private var bindName: String? = null

    @SerializedName("bindType")
    private var bindType: Int = 0

    @SerializedName("sceneType")
    private var sceneType : Int = 0

    @SerializedName("code")
    private var code: String? = null


    @SerializedName("areaCode")
    private var areaCode : String? = null

    fun validate() {
        // Because of the check order, an empty bindName is reported even when other fields are
        // also invalid.
        if (TextUtils.isEmpty(bindName)) {
            throw IllegalArgumentException("bindName is empty")
        }
        // Only bind names that are not e-mail addresses need an area code
        if (!BindNameChecker.isEmail(bindName) && TextUtils.isEmpty(areaCode)) {
            throw IllegalArgumentException("areaCode is empty")
        }
        if (TextUtils.isEmpty(code)) {
            throw IllegalArgumentException("code is empty")
        }
        // bindType must equal exactly the email or the phone constant, so any other value is
        // rejected.
        if (bindType != AccountConstants.VerifyCodeBindType.EMAIL.value &&
            bindType != AccountConstants.VerifyCodeBindType.PHONE.value) {
            throw IllegalArgumentException("bindType is invalid")
        }
        // Both bounds are exclusive, so NONE and LAST_NONE themselves are rejected and a valid
        // sceneType lies strictly between them.
        if (sceneType <= AccountConstants.VerifyCodeSceneType.NONE.value ||
            sceneType >= AccountConstants.VerifyCodeSceneType.LAST_NONE.value) {
            throw IllegalArgumentException("sceneType is invalid")
        }
    }
}
