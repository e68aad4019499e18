/*
 * Names every user-facing message the app looks up, grouped by prefix: common actions, web view
 * loading, the recharge screen, purchase history, payment errors (many of them Apple-specific) and
 * login results. No text is attached here, so adding a key also needs matching text wherever
 * strings are resolved.
 */
package com.prisazo.hyp.i18n

enum class AppStringKey {
    CommonOperationSuccess,
    CommonClose,
    CommonBack,
    CommonRetry,
    CommonCancel,
    CommonExitApp,
    WebViewLoading,
    WebViewLoadFailed,
    RechargeUnsupportedChannel,
    RechargeFetchProductsFailed,
    RechargeUserId,
    RechargeUnlockStory,
    RechargeEmptyProducts,
    RechargeCreateOrderFailed,
    RechargeAction,
    RechargeProductName,
    RechargeOriginalPrice,
    RechargeFirstRecharge,
    RechargeFirstRechargeDoubleBonus,
    PurchaseHistoryTitle,
    PurchaseHistoryPurchasedAt,
    PaymentPrepareFailed,
    PaymentAppleLoginRequired,
    PaymentAppleLoginUnsupported,
    PaymentApplePayUnsupported,
    PaymentAppleParamsEmpty,
    PaymentApplePurchaseInProgress,
    PaymentAppleOrderFailed,
    PaymentExitTitle,
    PaymentExitMessage,
    LoginThirdUidEmpty,
    LoginUserInfoEmpty,
    LoginThirdFailed,
    LoginSuccess,
    LoginFetchUserInfoFailed,
}
