/*
 * Lists the four destinations a share action can target.
 */
package com.example.shared.platform

enum class ShareChannel {
    Wechat,
    Moments,
    QQ,
    Weibo
}
