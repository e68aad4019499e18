/*
 * Lists the states an operation can report: Accepted, Pending, Succeeded, Cancelled or Failed.
 */
package com.prisazo.hyp.sdk

enum class HypOperationState {
    Accepted,
    Pending,
    Succeeded,
    Cancelled,
    Failed
}
