package cn.evvitra.ad.inland.support

/**
 * 账号服务的地区配置：可选国家、默认国家与当前国家
 */
data class ClientAndCountryInfo(
    val countries: List<CountryInfo>? = null,
    val defaultCountry: CountryInfo? = null,
    val currentCountry: CountryInfo? = null,
) {
    fun findCountry(phoneCode: String): CountryInfo? = countries?.find { it.phoneCode == phoneCode }
}
