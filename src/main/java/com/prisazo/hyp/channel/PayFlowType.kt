package com.prisazo.hyp.channel

/**
 * Payment flow types.
 */
enum class PayFlowType {
    /**
     * Declaration order fixes each ordinal; reordering changes ordinal values.
     */
    DIRECT,
    PREPARED,
    NATIVE_IAP,
    CHANNEL_SDK,
}
