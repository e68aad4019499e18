/*
 * Holds the home screen's navigation events. Each event is serializable, carries its arguments
 * and, through nextDestination(), turns them into the matching HomeDestination without changing
 * them. Default values let callers leave out optional arguments.
 */
package com.example.shared.feature.home.navigraph

import com.example.shared.navigraph.destination.Destination
import com.example.shared.navigraph.event.Event
import kotlinx.serialization.Serializable

object HomeEvent {

    /**
     * ホーム画面から発生する遷移イベントを定義します。
     */

    // ネイティブ画面への遷移

    /** 検索ページへ移動 */
    @Serializable
    data class OnSearch(val source: String = "fromSearchbar") : Event {
        /**
         * Without an explicit source, the search destination gets "fromSearchbar".
         */
        override fun nextDestination(): Destination = HomeDestination.Search(source)
    }

    /**
     * スキャン画面へ移動
     */
    @Serializable
    data object OnScan : Event {
        override fun nextDestination(): Destination = HomeDestination.Scan
    }

    // WebView画面への遷移

    /** 広告ブロック用のWeb画面へ移動 */
    @Serializable
    data class OnAdBlockWeb(val title: String, val url: String) : Event {
        override fun nextDestination(): Destination = HomeDestination.AdBlockWeb(title, url)
    }

    /**
     * Web画面
     */
    @Serializable
    data class OnWebView(
        val title: String,
        val url: String,
        val enableAdBlocking: Boolean = false,
    ) : Event {
        /**
         * enableAdBlocking defaults to false, so a plain OnWebView leads to a WebView destination
         * with ad blocking off.
         */
        override fun nextDestination(): Destination = HomeDestination.WebView(title, url, enableAdBlocking)
    }

    /** その他のゲーム画面へ移動 */
    @Serializable
    data object OnHypMoreGames : Event {
        override fun nextDestination(): Destination = HomeDestination.HypMoreGames
    }

    /** 詳細ページへ移動 */
    @Serializable
    data class OnDetail(
        val sourceId: Int,
        val vid: String,
        val title: String,
        val isRemoteCast: Boolean = false,
        val deviceId: String = "",
        val autoCast: Boolean = false
    ) : Event {
        /**
         * Arguments are passed by position, so their order must match DetailPage's parameters. An
         * event built with only sourceId, vid and title passes false, "" and false for the last
         * three.
         */
        override fun nextDestination(): Destination =
            HomeDestination.DetailPage(
                sourceId,
                vid,
                title,
                isRemoteCast,
                deviceId,
                autoCast
            )
    }

    /** セカンダリ画面へ移動 */
    @Serializable
    data class OnSecondary(
        val title: String,
        val functionId: String,
        val style: Int,
    ) : Event {
        /**
         * Passed by position as well, so title, functionId and style must keep Secondary's
         * parameter order.
         */
        override fun nextDestination(): Destination =
            HomeDestination.Secondary(title, functionId, style)
    }

    /**
     * トピックページへ移動
     */
    @Serializable
    data class OnTopic(
        val topicId: String,
        val channelId: String,
        val title: String = "",
        val cateId: String?,
    ) : Event {
        /**
         * cateId is nullable but has no default, so callers must pass it, even as null. An omitted
         * title arrives as "".
         */
        override fun nextDestination(): Destination = HomeDestination.Topic(topicId, channelId, title, cateId)
    }
}
