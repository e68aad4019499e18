package com.example.shared.feature.user.domain

import kotlinx.serialization.Serializable

/**
 * Only the five constructor fields are serialized, since the derived getters have no backing
 * field. With a blank nickname, phone "138-0013-8000" displays as "138****8000".
 */
@Serializable
data class UserInfo(
    var userId: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var phone: String? = null,
    var token: String? = null,
) {
    // Nickname if set, otherwise the phone number with its middle four digits masked
    val displayName: String
        get() = nickname?.takeIf(String::isNotBlank)
            ?: phoneNumber.takeIf { it.length == 11 }?.replaceRange(3, 7, "****")
            ?: "Acme 用户"

    // Digits of the phone field, only when they form a full 11-digit number
    val phoneNumber: String
        get() = phone?.filter(Char::isDigit)?.take(11)?.takeIf { it.length == 11 }.orEmpty()
}
