package cn.evvitra.ad.inland.support

data class CountryResponse(val country: String? = null) {
    fun countryCode(): String? = country
}
