package com.example.shared.feature.adblock

/** 编译后的网络规则。 */
data class NetworkRule(
  val hostKey: String = "",
  val hostIsPrefix: Boolean = false,
  val pathPrefix: String = "",
  val keyword: String = "",
  /** 复杂通配符场景下使用的 * 分段。 */
  val keywordSegments: List<String> = emptyList(),
  val exception: Boolean = false,
  val scriptOnly: Boolean = false,
  val thirdPartyOnly: Boolean? = null,
  val domainInclude: List<String> = emptyList(),
  val domainExclude: List<String> = emptyList(),
)
