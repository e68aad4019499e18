/*
 * Looks up user-facing text by locale and key, fills named placeholders, and formats price strings
 * for display. getString reads a fixed table of per-locale maps, falls back to the English map and
 * then to the key's own name, and substitutes "{name}" tokens from the caller's arguments. The
 * price helpers work as a chain: formatPrice first tries to pull a number out of a display string
 * with extractAmount, falls back to formatAmount on a raw double, and picks the currency symbol
 * with isOverseasRegion. Both number paths end in trimTrailingZeros, so "6.00" and 6.0 both render
 * as "6". Nothing here is mutable after initialization.
 */
package com.prisazo.hyp.i18n

/**
 * As a Kotlin object this is a single shared instance, and the table below is built once when the
 * object is first used.
 */
object LocalizedStrings {
    /**
     * Immutable, fixed at compile time. If a locale map lacks a key, getString falls through to
     * the English entry and then to the key name. Within one mapOf, a repeated key keeps only its
     * last value.
     */
    private val stringsByLocale: Map<AppLocale, Map<AppStringKey, String>> = mapOf(
        AppLocale.ZH_HANS to mapOf(
            AppStringKey.CommonOperationSuccess to "操作成功",
            AppStringKey.CommonClose to "关闭",
            AppStringKey.CommonBack to "返回",
            AppStringKey.CommonRetry to "刷新",
            AppStringKey.CommonCancel to "取消",
            AppStringKey.CommonExitApp to "退出应用",
            AppStringKey.WebViewLoading to "加载中...",
            AppStringKey.WebViewLoadFailed to "页面加载失败，请检查网络后重试",
            AppStringKey.RechargeUnsupportedChannel to "当前渠道不支持原生充值",
            AppStringKey.RechargeFetchProductsFailed to "获取商品信息失败",
            AppStringKey.RechargeUserId to "用户ID：{userId}",
            AppStringKey.RechargeUnlockStory to "解锁剧情",
            AppStringKey.RechargeEmptyProducts to "暂无可充值商品",
            AppStringKey.RechargeCreateOrderFailed to "创建订单失败",
            AppStringKey.RechargeAction to "充值",
            AppStringKey.RechargeProductName to "充值{amount}",
            AppStringKey.RechargeOriginalPrice to "原价{amount}",
            AppStringKey.RechargeFirstRecharge to "首充",
            AppStringKey.RechargeFirstRechargeDoubleBonus to "首次充值赠送金额翻倍!",
            AppStringKey.PurchaseHistoryTitle to "购买记录",
            AppStringKey.PurchaseHistoryPurchasedAt to "购买时间：{time}",
            AppStringKey.PaymentPrepareFailed to "准备支付失败",
            AppStringKey.PaymentAppleLoginRequired to "Apple 支付前请先登录",
            AppStringKey.PaymentAppleLoginUnsupported to "Apple 登录仅支持 macOS/iOS",
            AppStringKey.PaymentApplePayUnsupported to "Apple 支付仅支持 macOS/iOS",
            AppStringKey.PaymentAppleParamsEmpty to "Apple 支付参数为空",
            AppStringKey.PaymentApplePurchaseInProgress to "Apple 支付正在处理中",
            AppStringKey.PaymentAppleOrderFailed to "创建 Apple 订单失败",
            AppStringKey.PaymentExitTitle to "确认退出应用？",
            AppStringKey.PaymentExitMessage to "当前账号尚未完成支付，退出后将无法继续游戏。是否退出应用？",
            AppStringKey.LoginThirdUidEmpty to "三方用户ID为空",
            AppStringKey.LoginUserInfoEmpty to "登录用户信息为空",
            AppStringKey.LoginThirdFailed to "三方登录失败",
            AppStringKey.LoginSuccess to "登录成功",
            AppStringKey.LoginFetchUserInfoFailed to "获取用户信息失败"
        ),
        AppLocale.EN to mapOf(
            AppStringKey.CommonOperationSuccess to "Success",
            AppStringKey.CommonClose to "Close",
            AppStringKey.CommonBack to "Back",
            AppStringKey.CommonRetry to "Retry",
            AppStringKey.CommonCancel to "Cancel",
            AppStringKey.CommonExitApp to "Exit",
            AppStringKey.WebViewLoading to "Loading...",
            AppStringKey.WebViewLoadFailed to "Page failed to load. Check your network and try again.",
            AppStringKey.RechargeUnsupportedChannel to "Native top-up is not supported on this channel",
            AppStringKey.RechargeFetchProductsFailed to "Failed to load products",
            AppStringKey.RechargeUserId to "User ID: {userId}",
            AppStringKey.RechargeUnlockStory to "Unlock story",
            AppStringKey.RechargeEmptyProducts to "No top-up products available",
            AppStringKey.RechargeCreateOrderFailed to "Failed to create order",
            AppStringKey.RechargeAction to "Top up",
            AppStringKey.RechargeProductName to "Top up {amount}",
            AppStringKey.RechargeOriginalPrice to "Original {amount}",
            AppStringKey.RechargeFirstRecharge to "First",
            AppStringKey.RechargeFirstRechargeDoubleBonus to "Double bonus for your first-time recharge!",
            AppStringKey.PurchaseHistoryTitle to "Purchase history",
            AppStringKey.PurchaseHistoryPurchasedAt to "Purchased at: {time}",
            AppStringKey.PaymentPrepareFailed to "Failed to prepare payment",
            AppStringKey.PaymentAppleLoginRequired to "Please sign in before Apple payment",
            AppStringKey.PaymentAppleLoginUnsupported to "Apple sign-in is only supported on macOS/iOS",
            AppStringKey.PaymentApplePayUnsupported to "Apple payment is only supported on macOS/iOS",
            AppStringKey.PaymentAppleParamsEmpty to "Apple payment parameters are missing",
            AppStringKey.PaymentApplePurchaseInProgress to "Apple payment is already in progress",
            AppStringKey.PaymentAppleOrderFailed to "Failed to create Apple order",
            AppStringKey.PaymentExitTitle to "Exit app?",
            AppStringKey.PaymentExitMessage to "Payment has not been completed. If you exit now, you may not be able to continue the game. Exit the app?",
            AppStringKey.LoginThirdUidEmpty to "Third-party user ID is missing",
            AppStringKey.LoginUserInfoEmpty to "Login user information is missing",
            AppStringKey.LoginThirdFailed to "Third-party login failed",
            AppStringKey.LoginSuccess to "Login successful",
            AppStringKey.LoginFetchUserInfoFailed to "Failed to get user information"
        ),
        AppLocale.ZH_HANT to mapOf(
            AppStringKey.CommonOperationSuccess to "操作成功",
            AppStringKey.CommonClose to "關閉",
            AppStringKey.CommonBack to "返回",
            AppStringKey.CommonRetry to "重新整理",
            AppStringKey.CommonCancel to "取消",
            AppStringKey.CommonExitApp to "退出應用",
            AppStringKey.WebViewLoading to "載入中...",
            AppStringKey.WebViewLoadFailed to "頁面載入失敗，請檢查網路後重試",
            AppStringKey.RechargeUnsupportedChannel to "目前渠道不支援原生儲值",
            AppStringKey.RechargeFetchProductsFailed to "取得商品資訊失敗",
            AppStringKey.RechargeUserId to "使用者ID：{userId}",
            AppStringKey.RechargeUnlockStory to "解鎖劇情",
            AppStringKey.RechargeEmptyProducts to "暫無可儲值商品",
            AppStringKey.RechargeCreateOrderFailed to "建立訂單失敗",
            AppStringKey.RechargeAction to "儲值",
            AppStringKey.RechargeProductName to "儲值{amount}",
            AppStringKey.RechargeOriginalPrice to "原價{amount}",
            AppStringKey.RechargeFirstRecharge to "首儲",
            AppStringKey.RechargeFirstRechargeDoubleBonus to "首次充值贈送金額翻倍!",
            AppStringKey.PurchaseHistoryTitle to "購買記錄",
            AppStringKey.PurchaseHistoryPurchasedAt to "購買時間：{time}",
            AppStringKey.PaymentPrepareFailed to "準備支付失敗",
            AppStringKey.PaymentAppleLoginRequired to "Apple 支付前請先登入",
            AppStringKey.PaymentAppleLoginUnsupported to "Apple 登入僅支援 macOS/iOS",
            AppStringKey.PaymentApplePayUnsupported to "Apple 支付僅支援 macOS/iOS",
            AppStringKey.PaymentAppleParamsEmpty to "Apple 支付參數為空",
            AppStringKey.PaymentApplePurchaseInProgress to "Apple 支付正在處理中",
            AppStringKey.PaymentAppleOrderFailed to "建立 Apple 訂單失敗",
            AppStringKey.PaymentExitTitle to "確認退出應用？",
            AppStringKey.PaymentExitMessage to "目前帳號尚未完成支付，退出後將無法繼續遊戲。是否退出應用？",
            AppStringKey.LoginThirdUidEmpty to "第三方使用者ID為空",
            AppStringKey.LoginUserInfoEmpty to "登入使用者資訊為空",
            AppStringKey.LoginThirdFailed to "第三方登入失敗",
            AppStringKey.LoginSuccess to "登入成功",
            AppStringKey.LoginFetchUserInfoFailed to "取得使用者資訊失敗"
        ),
        AppLocale.JA to mapOf(
            AppStringKey.CommonOperationSuccess to "操作が完了しました",
            AppStringKey.CommonClose to "閉じる",
            AppStringKey.CommonBack to "戻る",
            AppStringKey.CommonRetry to "再読み込み",
            AppStringKey.CommonCancel to "キャンセル",
            AppStringKey.CommonExitApp to "アプリを終了",
            AppStringKey.WebViewLoading to "読み込み中...",
            AppStringKey.WebViewLoadFailed to "ページを読み込めませんでした。ネットワークを確認して再試行してください。",
            AppStringKey.RechargeUnsupportedChannel to "このチャネルではネイティブチャージに対応していません",
            AppStringKey.RechargeFetchProductsFailed to "商品情報の取得に失敗しました",
            AppStringKey.RechargeUserId to "ユーザーID: {userId}",
            AppStringKey.RechargeUnlockStory to "ストーリーを解放",
            AppStringKey.RechargeEmptyProducts to "利用可能なチャージ商品はありません",
            AppStringKey.RechargeCreateOrderFailed to "注文の作成に失敗しました",
            AppStringKey.RechargeAction to "チャージ",
            AppStringKey.RechargeProductName to "{amount}をチャージ",
            AppStringKey.RechargeOriginalPrice to "通常価格 {amount}",
            AppStringKey.RechargeFirstRecharge to "初回",
            AppStringKey.RechargeFirstRechargeDoubleBonus to "初回チャージでボーナス2倍！",
            AppStringKey.PurchaseHistoryTitle to "購入履歴",
            AppStringKey.PurchaseHistoryPurchasedAt to "購入日時: {time}",
            AppStringKey.PaymentPrepareFailed to "支払いの準備に失敗しました",
            AppStringKey.PaymentAppleLoginRequired to "Apple 支払いの前にログインしてください",
            AppStringKey.PaymentAppleLoginUnsupported to "Apple ログインは macOS/iOS のみ対応しています",
            AppStringKey.PaymentApplePayUnsupported to "Apple 支払いは macOS/iOS のみ対応しています",
            AppStringKey.PaymentAppleParamsEmpty to "Apple 支払いパラメータが不足しています",
            AppStringKey.PaymentApplePurchaseInProgress to "Apple 支払いを処理中です",
            AppStringKey.PaymentAppleOrderFailed to "Apple 注文の作成に失敗しました",
            AppStringKey.PaymentExitTitle to "アプリを終了しますか？",
            AppStringKey.PaymentExitMessage to "支払いが完了していません。終了するとゲームを続行できない場合があります。アプリを終了しますか？",
            AppStringKey.LoginThirdUidEmpty to "外部ユーザーIDがありません",
            AppStringKey.LoginUserInfoEmpty to "ログインユーザー情報がありません",
            AppStringKey.LoginThirdFailed to "外部ログインに失敗しました",
            AppStringKey.LoginSuccess to "ログインしました",
            AppStringKey.LoginFetchUserInfoFailed to "ユーザー情報の取得に失敗しました"
        ),
        AppLocale.KO to mapOf(
            AppStringKey.CommonOperationSuccess to "성공",
            AppStringKey.CommonClose to "닫기",
            AppStringKey.CommonBack to "뒤로",
            AppStringKey.CommonRetry to "새로고침",
            AppStringKey.CommonCancel to "취소",
            AppStringKey.CommonExitApp to "앱 종료",
            AppStringKey.WebViewLoading to "로딩 중...",
            AppStringKey.WebViewLoadFailed to "페이지를 불러오지 못했습니다. 네트워크를 확인한 후 다시 시도하세요.",
            AppStringKey.RechargeUnsupportedChannel to "현재 채널은 네이티브 충전을 지원하지 않습니다",
            AppStringKey.RechargeFetchProductsFailed to "상품 정보를 불러오지 못했습니다",
            AppStringKey.RechargeUserId to "사용자 ID: {userId}",
            AppStringKey.RechargeUnlockStory to "스토리 잠금 해제",
            AppStringKey.RechargeEmptyProducts to "충전 가능한 상품이 없습니다",
            AppStringKey.RechargeCreateOrderFailed to "주문 생성에 실패했습니다",
            AppStringKey.RechargeAction to "충전",
            AppStringKey.RechargeProductName to "{amount} 충전",
            AppStringKey.RechargeOriginalPrice to "정가 {amount}",
            AppStringKey.RechargeFirstRecharge to "첫충전",
            AppStringKey.RechargeFirstRechargeDoubleBonus to "첫 충전 보너스 2배!",
            AppStringKey.PurchaseHistoryTitle to "구매 내역",
            AppStringKey.PurchaseHistoryPurchasedAt to "구매 시간: {time}",
            AppStringKey.PaymentPrepareFailed to "결제 준비에 실패했습니다",
            AppStringKey.PaymentAppleLoginRequired to "Apple 결제 전에 로그인해 주세요",
            AppStringKey.PaymentAppleLoginUnsupported to "Apple 로그인은 macOS/iOS에서만 지원됩니다",
            AppStringKey.PaymentApplePayUnsupported to "Apple 결제는 macOS/iOS에서만 지원됩니다",
            AppStringKey.PaymentAppleParamsEmpty to "Apple 결제 파라미터가 비어 있습니다",
            AppStringKey.PaymentApplePurchaseInProgress to "Apple 결제가 처리 중입니다",
            AppStringKey.PaymentAppleOrderFailed to "Apple 주문 생성에 실패했습니다",
            AppStringKey.PaymentExitTitle to "앱을 종료할까요?",
            AppStringKey.PaymentExitMessage to "결제가 아직 완료되지 않았습니다. 지금 종료하면 게임을 계속할 수 없을 수 있습니다. 앱을 종료할까요?",
            AppStringKey.LoginThirdUidEmpty to "타사 사용자 ID가 없습니다",
            AppStringKey.LoginUserInfoEmpty to "로그인 사용자 정보가 없습니다",
            AppStringKey.LoginThirdFailed to "타사 로그인에 실패했습니다",
            AppStringKey.LoginSuccess to "로그인 성공",
            AppStringKey.LoginFetchUserInfoFailed to "사용자 정보를 가져오지 못했습니다"
        )
    )

    /**
     * The default locale comes from AppLocale.current() and is evaluated on every call, so
     * omitting it follows whatever that returns at call time rather than a value captured earlier.
     */
    fun getString(
        key: AppStringKey,
        args: Map<String, String> = emptyMap(),
        locale: AppLocale = AppLocale.current()
    ): String {
        // Falls back in three steps: the requested locale, then AppLocale.EN, then the enum
        // constant's name. The result is never null, and a missing entry shows up on screen as the
        // raw key name instead of failing.
        val template = stringsByLocale[locale]?.get(key)
            ?: stringsByLocale[AppLocale.EN]?.get(key)
            ?: key.name

        // Each argument replaces every occurrence of its "{name}" token in turn, following the
        // map's iteration order. Tokens with no matching argument stay in the text with their
        // braces, and arguments with no matching token change nothing. For example, RechargeUserId
        // with mapOf("userId" to "42") in EN becomes "User ID: 42". A value that itself contains
        // another "{token}" can be replaced again by a later argument.
        return args.entries.fold(template) { current, (name, value) ->
            current.replace("{$name}", value)
        }
    }

    /**
     * Returns the first number found in the trimmed text with insignificant trailing zeros
     * removed, or an empty string if no digits appear. For example, "¥6.00" gives "6", "US$ 4.99"
     * gives "4.99", and "Free" gives "". A leading minus sign is not part of the match.
     */
    fun extractAmount(text: String): String {
        // The pattern matches one or more digits, optionally followed by a dot and at least one
        // more digit. A bare trailing dot is not included, so "12." yields "12". A fraction
        // without a leading digit, such as ".5", matches only "5".
        return Regex("\\d+(?:\\.\\d+)?")
            .find(text.trim())
            ?.value
            ?.trimTrailingZeros()
            .orEmpty()
    }

    /**
     * Uses Double.toString, so 6.0 becomes "6.0" and then "6", and 12.50 becomes "12.5". Values
     * large enough to print in exponent form, such as "1.0E7", keep that form because they do not
     * end in a zero.
     */
    fun formatAmount(amount: Double): String = amount.toString().trimTrailingZeros()

    /**
     * The locale argument is accepted but does not take part in the result. Only amountText,
     * amount and projectRegion decide the output.
     */
    fun formatPrice(
        amountText: String,
        amount: Double,
        locale: AppLocale,
        projectRegion: String
    ): String {
        // The text amount wins whenever it contains any digits, and the numeric amount is used
        // only when extraction comes back empty. For example, ("¥6.00", 0.0) gives "6", while ("",
        // 12.5) gives "12.5".
        val amountString = extractAmount(amountText).ifBlank { formatAmount(amount) }
        // The symbol depends only on the region classification, not on the locale or any currency
        // in amountText. A region of " Global " gives "$", and anything outside the set, including
        // an empty string, gives "¥".
        val symbol = if (isOverseasRegion(projectRegion)) "$" else "¥"
        // The symbol is placed directly before the number with no space. For example, "$4.99" or
        // "¥6".
        return "$symbol$amountString"
    }

    /**
     * Matching is exact after normalization, so partial strings such as "overseas-asia" return
     * false.
     */
    fun isOverseasRegion(region: String): Boolean {
        // Surrounding whitespace is trimmed and case is ignored, so "INTL" and " intl " are
        // treated as the same value.
        val normalized = region.trim().lowercase()
        // The set is rebuilt on each call, and membership is checked on the whole normalized
        // string.
        return normalized in setOf("overseas", "global", "intl", "international", "foreign", "abroad", "海外")
    }

    /**
     * This is a member extension, so callers outside this object can use it only within the
     * LocalizedStrings scope, for example inside with(LocalizedStrings). Trimming applies only
     * when a dot is present, which keeps whole numbers intact: "100" stays "100" instead of losing
     * its zeros. "6.50" becomes "6.5", and "6.00" becomes "6." and then "6".
     */
    fun String.trimTrailingZeros(): String =
        if (contains('.')) trimEnd('0').trimEnd('.') else this
}
