package cn.evvitra.ad.inland.support

data class CountryInfo(
    val code: String? = null,
    val regionCode: String? = null,
    val isoCode: String? = null,
    val name: String? = null,
    val localName: String? = null,
    val phoneCode: String? = null,
    val domain: String? = null,
    val url: String? = null,
)
