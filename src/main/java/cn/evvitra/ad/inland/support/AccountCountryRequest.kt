package cn.evvitra.ad.inland.support

class AccountCountryRequest(val account: String) {
    var countryCode: String? = null
        private set

    fun setCountryCode(code: String?) { countryCode = code }

    fun validate() {
        require(account.isNotEmpty()) { "account is empty" }
    }
}
