/*
 * Produces a self-contained HTML splash page that plays an MP4 video over a poster image, with an
 * optional logo, and reports its progress only through document.title. The Java side fills in
 * escaped URLs, a hasVideo flag and two timeout numbers. All timing and state switching then run
 * in the page's script, which swaps CSS classes on #root between a poster state, video-playing and
 * fallback. Each path ends in a single 'hyp-splash-finished:' title, whether the video ends or a
 * fallback's delay runs out.
 */
package cn.evvitra.ad.inland.support;

import kotlin.text.StringsKt;

/**
 * In the generated CSS, #root's classes give three looks: with neither class the poster image
 * shows under an invisible video; video-playing fades the video in over 120 ms and hides the
 * poster; fallback hides the video and shows the poster letterboxed on black. The logo sits
 * top-right above both, at 12% of the viewport width clamped to 96–180 px, unless no-logo is set.
 * The native media-control pseudo-elements are hidden, so the page shows no playback controls.
 */
public abstract class SplashHtml {

    /**
     * A null videoUrl writes "const hasVideo = false;" into the script, which then goes straight
     * to showFallback('missing-video-src') and finishes after fallbackDelayMs. A null logoUrl sets
     * the no-logo class and an empty logo src; otherwise the class attribute is empty. Both
     * timeouts are pasted as decimal literals into setTimeout calls, so a readyTimeoutMs of 3000
     * becomes "}, 3000);" in the page, and the browser runs a negative delay as 0.
     */
    public static final String buildSplashHtml(String videoUrl, String posterUrl, String logoUrl, long readyTimeoutMs, long fallbackDelayMs) {
        // A null URL becomes an empty string before escaping, while hasVideo is still decided from
        // the raw videoUrl.
        String videoSrc = escapeHtml(videoUrl == null ? "" : videoUrl);
        // The same escaped poster is both the video's poster attribute and #fallbackImage's src,
        // so fallback shows the image that was on screen before playback started.
        String posterSrc = escapeHtml(posterUrl == null ? "data:image/svg+xml,%3Csvg%20xmlns='http://www.w3.org/2000/svg'%20viewBox='0%200%201280%20720'%3E%3Crect%20width='1280'%20height='720'%20fill='%230b1220'/%3E%3Ccircle%20cx='640'%20cy='320'%20r='132'%20fill='%232563eb'/%3E%3C/svg%3E" : posterUrl);
        // trimIndent drops the blank first and last lines and the shared indentation. The script
        // clears muted and controls, forces inline playback, then calls load() and play().
        // 'playing', or 'canplay' while not paused with readyState at least 2, adds video-playing;
        // 'ended' finishes with 'video-ended'. 'error', a rejected play() promise (reported by its
        // message, else 'play-rejected') and a readyState still below 2 after readyTimeoutMs each
        // call showFallback, which sets a 'hyp-splash-fallback:' title and schedules finish. The
        // finished flag lets only the first reason reach the title, even when several fallbacks
        // each schedule a finish.
        return StringsKt.trimIndent("\n" +
                "        <!doctype html>\n" +
                "        <html>\n" +
                "        <head>\n" +
                "            <meta charset=\"utf-8\">\n" +
                "            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "            <style>\n" +
                "                html, body {\n" +
                "                    width: 100%;\n" +
                "                    height: 100%;\n" +
                "                    margin: 0;\n" +
                "                    overflow: hidden;\n" +
                "                    background: #0b1220;\n" +
                "                }\n" +
                "                #root {\n" +
                "                    position: fixed;\n" +
                "                    inset: 0;\n" +
                "                    display: grid;\n" +
                "                    place-items: center;\n" +
                "                    background: #0b1220;\n" +
                "                }\n" +
                "                video, img {\n" +
                "                    width: 100%;\n" +
                "                    height: 100%;\n" +
                "                    object-fit: cover;\n" +
                "                }\n" +
                "                video {\n" +
                "                    opacity: 0;\n" +
                "                    pointer-events: none;\n" +
                "                    transition: opacity 120ms linear;\n" +
                "                }\n" +
                "                video::-webkit-media-controls,\n" +
                "                video::-webkit-media-controls-start-playback-button,\n" +
                "                video::-webkit-media-controls-overlay-play-button,\n" +
                "                video::-webkit-media-controls-panel {\n" +
                "                    display: none !important;\n" +
                "                    opacity: 0 !important;\n" +
                "                    pointer-events: none !important;\n" +
                "                }\n" +
                "                #fallbackImage {\n" +
                "                    display: block;\n" +
                "                    position: fixed;\n" +
                "                    inset: 0;\n" +
                "                    z-index: 1;\n" +
                "                    background: #000;\n" +
                "                    object-fit: contain;\n" +
                "                }\n" +
                "                #splashVideo {\n" +
                "                    position: fixed;\n" +
                "                    inset: 0;\n" +
                "                    z-index: 2;\n" +
                "                }\n" +
                "                .video-playing #splashVideo {\n" +
                "                    opacity: 1;\n" +
                "                }\n" +
                "                .video-playing #fallbackImage {\n" +
                "                    display: none;\n" +
                "                }\n" +
                "                .fallback video {\n" +
                "                    display: none;\n" +
                "                }\n" +
                "                .fallback #fallbackImage {\n" +
                "                    display: block;\n" +
                "                }\n" +
                "                #splashLogo {\n" +
                "                    position: fixed;\n" +
                "                    top: 28px;\n" +
                "                    right: 32px;\n" +
                "                    width: clamp(96px, 12vw, 180px);\n" +
                "                    height: auto;\n" +
                "                    object-fit: contain;\n" +
                "                    z-index: 10;\n" +
                "                    display: block;\n" +
                "                }\n" +
                "                .no-logo #splashLogo {\n" +
                "                    display: none;\n" +
                "                }\n" +
                "            </style>\n" +
                "        </head>\n" +
                "        <body>\n" +
                "        <div id=\"root\" class=\"" + (logoUrl == null ? "no-logo" : "") + "\">\n" +
                "            <video id=\"splashVideo\" autoplay playsinline preload=\"auto\" disablepictureinpicture controlslist=\"nodownload nofullscreen noremoteplayback\" poster=\"" + posterSrc + "\">\n" +
                "                <source src=\"" + videoSrc + "\" type=\"video/mp4\">\n" +
                "            </video>\n" +
                "            <img id=\"fallbackImage\" src=\"" + posterSrc + "\" alt=\"Splash\">\n" +
                "            <img id=\"splashLogo\" src=\"" + escapeHtml(logoUrl == null ? "" : logoUrl) + "\" alt=\"Lumora\">\n" +
                "        </div>\n" +
                "        <script>\n" +
                "            var finished = false;\n" +
                "            var pendingFinishReason = null;\n" +
                "            const hasVideo = " + (videoUrl != null) + ";\n" +
                "            const root = document.getElementById('root');\n" +
                "            const video = document.getElementById('splashVideo');\n" +
                "\n" +
                "            function finish(reason) {\n" +
                "                if (finished) {\n" +
                "                    return;\n" +
                "                }\n" +
                "                finished = true;\n" +
                "                pendingFinishReason = reason;\n" +
                "                notifyNative(reason);\n" +
                "            }\n" +
                "\n" +
                "            function notifyNative(reason) {\n" +
                "                document.title = 'hyp-splash-finished:' + reason;\n" +
                "            }\n" +
                "\n" +
                "            function notifyFallback(reason) {\n" +
                "                document.title = 'hyp-splash-fallback:' + reason;\n" +
                "            }\n" +
                "\n" +
                "            function showFallback(reason) {\n" +
                "                console.log('[Splash] fallback:', reason);\n" +
                "                root.classList.remove('video-playing');\n" +
                "                root.classList.add('fallback');\n" +
                "                notifyFallback(reason);\n" +
                "                window.setTimeout(function() {\n" +
                "                    finish(reason);\n" +
                "                }, " + fallbackDelayMs + ");\n" +
                "            }\n" +
                "\n" +
                "            function showVideo() {\n" +
                "                root.classList.remove('fallback');\n" +
                "                root.classList.add('video-playing');\n" +
                "                document.title = 'hyp-splash-video-playing';\n" +
                "            }\n" +
                "\n" +
                "            if (!hasVideo || !video) {\n" +
                "                showFallback('missing-video-src');\n" +
                "            } else {\n" +
                "                video.controls = false;\n" +
                "                video.muted = false;\n" +
                "                video.defaultMuted = false;\n" +
                "                video.volume = 1;\n" +
                "                video.playsInline = true;\n" +
                "                video.removeAttribute('muted');\n" +
                "                video.setAttribute('playsinline', '');\n" +
                "                video.setAttribute('webkit-playsinline', '');\n" +
                "                video.removeAttribute('controls');\n" +
                "                video.addEventListener('playing', showVideo);\n" +
                "                video.addEventListener('canplay', function() {\n" +
                "                    if (!video.paused && video.readyState >= 2) {\n" +
                "                        showVideo();\n" +
                "                    }\n" +
                "                });\n" +
                "                video.addEventListener('ended', function() { finish('video-ended'); });\n" +
                "                video.addEventListener('error', function() { showFallback('video-error'); });\n" +
                "                // `stalled` 在网络抖动或 WebView 重新缓冲时也会触发，并不表示视频已无法继续播放。\n" +
                "                // 若在这里结束启动页，会造成视频尚未播完便进入游戏；由 ready-timeout 和 maxDisplay\n" +
                "                // 超时兜底即可。\n" +
                "                video.addEventListener('stalled', function() {\n" +
                "                    console.log('[Splash] video temporarily stalled');\n" +
                "                });\n" +
                "                // 部分 Android WebView 会在资源切换、短暂失焦时派发 abort；它并不等于播放失败。\n" +
                "                // 继续等待 ended、ready-timeout 或 maxDisplay 超时，避免启动页过早退出。\n" +
                "                video.addEventListener('abort', function() {\n" +
                "                    console.log('[Splash] video temporarily aborted');\n" +
                "                });\n" +
                "                video.load();\n" +
                "                video.play().catch(function(error) {\n" +
                "                    showFallback(error && error.message ? error.message : 'play-rejected');\n" +
                "                });\n" +
                "\n" +
                "                window.setTimeout(function() {\n" +
                "                    if (video.readyState < 2) {\n" +
                "                        showFallback('video-ready-timeout');\n" +
                "                    }\n" +
                "                }, " + readyTimeoutMs + ");\n" +
                "            }\n" +
                "        </script>\n" +
                "        </body>\n" +
                "        </html>\n" +
                "    ");
    }

    /**
     * Escapes the characters that matter inside the double-quoted attributes above. '&' goes first
     * so the '&' of later entities is not escaped again: a<"b becomes a&lt;&quot;b.
     */
    public static final String escapeHtml(String value) {
        // The replacements run one after another over the whole string with case-sensitive
        // matching; single quotes pass through unchanged.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(value, "&", "&amp;", false), "\"", "&quot;", false), "<", "&lt;", false), ">", "&gt;", false);
    }
}
