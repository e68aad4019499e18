/*
 * Enumerates the three steps, FIRST to THIRD, of a three-step flow.
 */
package com.example.shared.feature.user

/** 三步式流程的步骤枚举。 */
enum class AccountStep {
    FIRST,

    SECOND,

    THIRD,
}
