/*
 * Lists the purchase history layout modes: Auto, Phone or LargeScreen.
 */
package com.prisazo.hyp.purchase

enum class PurchaseHistoryLayoutMode {
    Auto,
    Phone,
    LargeScreen
}
