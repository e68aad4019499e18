/*
 * Builds the JavaScript injected into an H5 page. buildInitScript takes the bridgeScript template
 * and replaces its two placeholders with the init JSON and the system-info JSON, each first turned
 * by escapeJs into a double-quoted JS literal. In the page, the script installs
 * window.WebViewJavascriptBridge, and window.bridge unless one with a callHandler function exists.
 * Inside its own try/catch it then adds window.Android and window.android, window.getSystemInfo
 * and window.ipc where absent, window.AndroidWebView on Android, and a wrapped prompt. Last, it
 * fires WebViewJavascriptBridgeReady on document and calls each function queued in
 * window.WVJBCallbacks with the bridge.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 构建注入 H5 的桥脚本：输入系统初始化 JSON、系统信息 JSON，输出注入的 JavaScript。
 * 桥同时提供 web2App、app2Web 与 WebViewJavascriptBridge 兼容命名。
 */
public abstract class WebViewBridgeScript {

    /**
     * The returned script answers native calls through two entries of the bridge object.
     * _handleMessageFromObjC takes an object or a JSON string. A responseId resolves and deletes
     * the matching pending callback; otherwise the handler named by handlerName, or the one given
     * to init, runs with data and, when callbackId is set, with a reply function that sends
     * {responseId, responseData} back through callHandler('web2App'). _dispatchNativeEvent passes
     * {api, res, type defaulting to success} to the handler registered under api, else to app2Web,
     * and returns {ok:true, handlerName} or {ok:false, error}.
     */
    public static final String buildInitScript(String systemInitJson, String systemInfoJson) {
        // systemInitJson becomes systemInitResponse, which AndroidWebView.init returns. Field
        // getters such as getChannel and getDeViceId parse it again on every call and yield '' for
        // a missing or falsy key or for unparsable JSON; for example, a versionCode of 0 comes
        // back as ''.
        Intrinsics.checkNotNullParameter(systemInitJson, "systemInitJson");
        // systemInfoJson becomes systemInfoResponse, which window.getSystemInfo,
        // window.Android.getSystemInfo and AndroidWebView.getSystemInfo all return unchanged as
        // text.
        Intrinsics.checkNotNullParameter(systemInfoJson, "systemInfoJson");
        // Page-to-native calls go through callHandler. A call (name, callback) is treated as
        // (name, {}, callback), an empty name is dropped, and a callback is stored under an id
        // made of cb_, a counter, an underscore and Date.now(). On Android the message JSON goes
        // through prompt('//', json), and a non-empty string reply ends the call. If there is a
        // callback, it receives the parsed reply with a string res parsed again in place, or the
        // raw text when parsing fails, and its id is deleted. Without a reply,
        // webkit.messageHandlers.web2App gets the JSON if present; otherwise the same call is
        // retried after 50 ms.
        String support = WebViewBridgeScript.bridgeScript;
        // The init placeholder is replaced before the info placeholder, with case-sensitive
        // matching and every occurrence replaced. The text {"k":1} enters the script as var
        // systemInitResponse = "{\"k\":1}"; so the page holds JSON text, not an object. The
        // wrapped prompt answers '//' with bridge/ready by returning ''. It answers '//' requests
        // whose api is system/init or system/getSystemInfo with these texts, without reaching
        // native code. Everything else goes to the original prompt, including the AndroidWebView
        // action calls that send {handlerName: 'web2App', data: {api, params}}.
        return StringsKt.replace(StringsKt.replace(support, "__SYSTEM_INIT_RESPONSE__", WebViewBridgeScript.escapeJs(systemInitJson), false), "__SYSTEM_INFO_RESPONSE__", WebViewBridgeScript.escapeJs(systemInfoJson), false);
    }

    // 转成带双引号的 JS 字符串字面量，转义制表符、换行、回车、双引号与反斜杠
    public static final String escapeJs(String value) {
        // Output length is the input length plus two for the quotes plus one per escaped char. For
        // example, the three chars a, double quote, b give 3 + 2 + 1 = 6 chars: quote, a,
        // backslash, quote, b, quote.
        StringBuilder builder = new StringBuilder();
        // The opening quote makes the result a complete JS string expression, so buildInitScript
        // can put it straight after the = in the template's var lines without adding quotes there.
        builder.append('\"');
        int length = value.length();
        // Walks UTF-16 chars one by one, so a surrogate pair such as an emoji is copied as two
        // unchanged chars and stays valid.
        for (int i = 0; i < length; ++i) {
            char character = value.charAt(i);
            // The nested tests act as a switch. Each special char reaches its own append followed
            // by continue, so no char is written twice and only unmatched chars reach the plain
            // append.
            if (character != '\t') {
                if (character != '\n') {
                    if (character != '\r') {
                        if (character != '\"') {
                            if (character != '\\') {
                                // Any other char, including single quotes, slashes and non-ASCII
                                // text, is copied unchanged. Single quotes need no escape inside a
                                // double-quoted literal.
                                builder.append(character);
                                continue;
                            }
                            // Doubling backslashes keeps JSON's own escapes intact. A backslash-n
                            // pair in the JSON becomes backslash, backslash, n in the script; the
                            // JS parser reads it back as backslash-n, and JSON.parse then still
                            // sees its escape.
                            builder.append("\\\\");
                            continue;
                        }
                        // Without this step, the first quote of the JSON, as in {"k":1}, would
                        // close the literal early and break the injected script.
                        builder.append("\\\"");
                        continue;
                    }
                    // A raw carriage return or line feed cannot appear inside a JS string literal.
                    // Both are therefore written as two-char escapes, which the JS parser turns
                    // back into the original chars.
                    builder.append("\\r");
                    continue;
                }
                // Pretty-printed JSON therefore fits on one script line. A newline between fields
                // arrives in the page as a real newline inside the string, and JSON.parse accepts
                // it as whitespace.
                builder.append("\\n");
                continue;
            }
            // Only a tab reaches this append, since every other branch ends with continue.
            builder.append("\\t");
        }
        // Closing quote. The loop never emits an unescaped double quote, so this is the only place
        // the literal can end.
        builder.append('\"');
        // For input x, tab, y the result is six chars: quote, x, backslash, t, y, quote.
        return builder.toString();
    }

    // 注入到 H5 的桥脚本，__SYSTEM_INIT_RESPONSE__ / __SYSTEM_INFO_RESPONSE__ 占位符由 buildInitScript 替换。
    // prompt 通道说明：
    //   - ready 握手（prompt → bridge/ready）：返回""
    //   - system/init、system/getSystemInfo 请求：同步返回对应 JSON 字符串
    //   - 其他消息：交给原生 prompt 处理
    public static final String bridgeScript =
        """

            (function() {
                if (window.WebViewJavascriptBridge && window.WebViewJavascriptBridge.__hypNativeBridge) {
                    if (!window.bridge || typeof window.bridge.callHandler !== 'function') {
                        window.bridge = window.WebViewJavascriptBridge;
                    }
                    return;
                }
                var messageHandlers = {};
                var responseCallbacks = {};
                var uniqueId = 1;

                function parseMaybeJson(value) {
                    if (typeof value === 'string') {
                        try {
                            return JSON.parse(value);
                        } catch (error) {
                            return value;
                        }
                    }
                    return value;
                }

                function callHandler(handlerName, data, responseCallback) {
                    if (arguments.length === 2 && typeof data === 'function') {
                        responseCallback = data;
                        data = {};
                    }
                    if (!handlerName) {
                        return;
                    }
                    var message = { handlerName: handlerName, data: data || {} };
                    if (responseCallback) {
                        var callbackId = 'cb_' + (uniqueId++) + '_' + Date.now();
                        responseCallbacks[callbackId] = responseCallback;
                        message.callbackId = callbackId;
                    }
                    var isAndroidPlatform = /Android/i.test(navigator.userAgent);
                    if (isAndroidPlatform) {
                        // Android：prompt 同步通道。onJsPrompt 同步分发并返回 {type, res} JSON 字符串，
                        // 不直接调用注入对象方法，规避 JavaBridge 的 non-injected object 报错。
                        var raw = null;
                        try {
                            raw = prompt('//', JSON.stringify(message));
                        } catch (promptError) {
                            raw = null;
                        }
                        if (typeof raw === 'string' && raw.length > 0) {
                            if (responseCallback) {
                                try {
                                    var parsed = JSON.parse(raw);
                                    var responseData = parsed;
                                    if (parsed && typeof parsed === 'object' && parsed.res !== undefined) {
                                        // 保留完整 {type, res}（H5 依赖 response.type 判断成败），res 解析成对象
                                        responseData = parsed;
                                        if (typeof parsed.res === 'string') {
                                            try {
                                                responseData.res = JSON.parse(parsed.res);
                                            } catch (resError) {
                                            }
                                        }
                                    }
                                    responseCallback(responseData);
                                } catch (parseError) {
                                    responseCallback(raw);
                                }
                                delete responseCallbacks[message.callbackId];
                            }
                            return;
                        }
                        // prompt 未就绪（原生尚未响应），落到下方统一重试
                    }
                    // iOS/macOS：webkit 异步通道
                    var bridge = window.webkit && window.webkit.messageHandlers &&
                        window.webkit.messageHandlers.web2App;
                    if (bridge) {
                        bridge.postMessage(JSON.stringify(message));
                        return;
                    }
                    // 兜底重试：通道未就绪时稍后重试
                    window.setTimeout(function() {
                        callHandler(handlerName, data, responseCallback);
                    }, 50);
                }

                function registerHandler(handlerName, handler) {
                    messageHandlers[handlerName] = handler;
                }

                function send(data, responseCallback) {
                    callHandler('web2App', data, responseCallback);
                }

                function init(messageHandler) {
                    if (typeof messageHandler === 'function') {
                        messageHandlers.__defaultHandler = messageHandler;
                    }
                }

                function dispatchMessage(messageJSON) {
                    var message = parseMaybeJson(messageJSON);
                    if (!message || typeof message !== 'object') {
                        return;
                    }
                    if (message.responseId) {
                        var callback = responseCallbacks[message.responseId];
                        if (callback) {
                            callback(message.responseData);
                            delete responseCallbacks[message.responseId];
                        }
                        return;
                    }
                    var handler = message.handlerName ?
                        messageHandlers[message.handlerName] :
                        messageHandlers.__defaultHandler;
                    if (typeof handler !== 'function') {
                        return;
                    }
                    var responseCallback;
                    if (message.callbackId) {
                        responseCallback = function(responseData) {
                            callHandler('web2App', {
                                responseId: message.callbackId,
                                responseData: responseData
                            });
                        };
                    }
                    handler(message.data, responseCallback);
                }

                function dispatchNativeEvent(api, res, type) {
                    var eventData = {
                        api: api,
                        type: type || 'success',
                        res: res
                    };
                    if (typeof messageHandlers[api] === 'function') {
                        messageHandlers[api](eventData);
                        return {
                            ok: true,
                            handlerName: api
                        };
                    }
                    if (typeof messageHandlers.app2Web === 'function') {
                        messageHandlers.app2Web(eventData);
                        return {
                            ok: true,
                            handlerName: 'app2Web'
                        };
                    }
                    return {
                        ok: false,
                        error: 'handler is not ready: ' + api
                    };
                }

                window.WebViewJavascriptBridge = {
                    __hypNativeBridge: true,
                    init: init,
                    send: send,
                    registerHandler: registerHandler,
                    callHandler: callHandler,
                    _dispatchNativeEvent: dispatchNativeEvent,
                    _fetchQueue: function() {
                        return '[]';
                    },
                    _handleMessageFromObjC: dispatchMessage
                };
                // 兼容部分 H5 使用 window.bridge.callHandler 的调用方式。
                if (!window.bridge || typeof window.bridge.callHandler !== 'function') {
                    window.bridge = window.WebViewJavascriptBridge;
                }

                var systemInitResponse = __SYSTEM_INIT_RESPONSE__;
                var systemInfoResponse = __SYSTEM_INFO_RESPONSE__;

                function getSystemInfo() {
                    return systemInfoResponse;
                }

                // Android 兼容对象用纯 JS 实现（web2App/postMessage 走 prompt 同步通道）：
                // 老 H5 直接调 window.Android.xxx 时不会触碰 JavaBridge 注入对象，
                // 彻底规避 "Java bridge method can't be invoked on a non-injected object"。
                // document start 最早执行，可安全覆盖（若有）注入对象。
                function androidWeb2App(message) {
                    // 仅 Android 走 prompt 同步通道；iOS/macOS 老 H5 用 webkit，避免触发真实 prompt 弹框
                    if (!/Android/i.test(navigator.userAgent)) {
                        return null;
                    }
                    var raw = null;
                    try {
                        raw = prompt('//', String(message));
                    } catch (promptError) {
                        raw = null;
                    }
                    return raw;
                }

                function androidPostMessage(message) {
                    if (!/Android/i.test(navigator.userAgent)) {
                        return;
                    }
                    try {
                        prompt('//', JSON.stringify({ handlerName: 'ipc', data: String(message) }));
                    } catch (promptError) {
                    }
                }

                // 兼容层（Android JS 兼容对象 / 老 AndroidWebView 桥对象 / ipc / prompt 覆盖）可能因平台差异抛错，
                // 单独 try/catch 兜住，绝不能影响上面已装好的 window.WebViewJavascriptBridge 与 Ready 事件。
                // 注：getAndroidDataInit 兼容已移除（native 不再提供），system/init 统一走 callHandler。
                try {
                    window.Android = {
                        web2App: androidWeb2App,
                        getSystemInfo: getSystemInfo,
                        postMessage: androidPostMessage
                    };
                    window.android = window.Android;

                    if (typeof window.getSystemInfo !== 'function') {
                        window.getSystemInfo = getSystemInfo;
                    }

                    // 老 Android 原生桥对象兼容：hyp_ott_unifiled 登录/支付页直接调 window.AndroidWebView.xxx。
                    // init() 返回完整 system/init JSON（含 channel、flagNewVersion=true）：
                    // - channel 直接可用，避免老流程拿到空对象后 this.channel undefined 崩溃
                    // - flagNewVersion 被页面覆盖为 true 后，后续登录/支付调用自动走新流程（system/init 系）
                    // 其余动作类方法统一走 prompt/web2App 分发，复用原生 handleBridgeMessage + dispatcher。
                    if (/Android/i.test(navigator.userAgent)) {
                        function androidWebViewField(name) {
                            try {
                                return JSON.parse(systemInitResponse)[name] || '';
                            } catch (fieldError) {
                                return '';
                            }
                        }
                        function androidWebViewCall(api, data) {
                            var raw = null;
                            try {
                                raw = prompt('//', JSON.stringify({
                                    handlerName: 'web2App',
                                    data: { api: api, params: data || {} }
                                }));
                            } catch (promptError) {
                                raw = null;
                            }
                            return raw;
                        }
                        window.AndroidWebView = {
                            init: function() {
                                return systemInitResponse;
                            },
                            getSystemInfo: function() {
                                return systemInfoResponse;
                            },
                            getChannel: function() {
                                return androidWebViewField('channel');
                            },
                            getDeViceId: function() {
                                return androidWebViewField('deviceId');
                            },
                            getVersionName: function() {
                                return androidWebViewField('versionName');
                            },
                            getVersionCode: function() {
                                return androidWebViewField('versionCode');
                            },
                            getWebCore: function() {
                                return androidWebViewField('webCore');
                            },
                            getMac: function() {
                                return androidWebViewField('mac');
                            },
                            getBuildValue: function() {
                                return androidWebViewField('buildValue');
                            },
                            getDeVice: function() {
                                return androidWebViewField('deviceType');
                            },
                            getDeviceLoginInfo: function() {
                                return androidWebViewCall('system/getDeviceLoginInfo', {});
                            },
                            getUserInfo: function() {
                                return androidWebViewCall('system/getUserInfo', {});
                            },
                            loginResult: function(data) {
                                return androidWebViewCall('login/loginResult', data);
                            },
                            loginFail: function(data) {
                                return androidWebViewCall('login/logout', data);
                            },
                            pay: function(data) {
                                return androidWebViewCall('router/pay', data);
                            },
                            payResult: function(data) {
                                return androidWebViewCall('system/payResult', data);
                            },
                            payFail: function(data) {
                                return androidWebViewCall('router/logger', data);
                            },
                            setInterceptBackKey: function() {
                            },
                            finishActivity: function() {
                                androidWebViewCall('system/exit', {});
                            },
                            finishCurrentActivity: function() {
                                androidWebViewCall('router/navigateBack', { closePage: true });
                            },
                            exchangeWeb: function(url) {
                                androidWebViewCall('router/jumpToWeb', { url: url });
                            },
                            cancelAccount: function(data) {
                                androidWebViewCall('login/deleteUser', data);
                            },
                            clearUserInfo: function(data) {
                                androidWebViewCall('login/logout', data);
                            },
                            initSdk: function() {
                            }
                        };
                    }

                    if (!window.ipc) {
                        window.ipc = {
                            postMessage: function(message) {
                                var bridge = window.webkit && window.webkit.messageHandlers &&
                                    window.webkit.messageHandlers.ipc;
                                if (bridge) {
                                    bridge.postMessage(String(message));
                                } else {
                                    androidPostMessage(message);
                                }
                            }
                        };
                    }

                    // 兼容旧式 WebViewJavascriptBridge 的 prompt 通信模式（H5 用 prompt 做桥握手/同步取数）。
                    // bridge/ready 握手与 system 特例在这里快速返回；其余 JSON 消息（callHandler 的
                    // {handlerName,data,callbackId} 和旧 callSync 的 {api,params}）统一交给原生 onJsPrompt
                    // 同步分发，避免 JS 内二次调用通道。
                    var __originalPrompt = window.prompt;
                    window.prompt = function(message, defaultValue) {
                        if (message === '//' && defaultValue === 'bridge/ready') {
                            return '';
                        }
                        if (message === '//' && typeof defaultValue === 'string') {
                            try {
                                var request = JSON.parse(defaultValue);
                                if (request && request.api === 'system/getSystemInfo') {
                                    return systemInfoResponse;
                                }
                                if (request && request.api === 'system/init') {
                                    return systemInitResponse;
                                }
                            } catch (error) {
                            }
                        }
                        if (typeof __originalPrompt === 'function') {
                            return __originalPrompt.apply(window, arguments);
                        }
                        return null;
                    };
                } catch (compatError) {
                }

                var readyEvent = document.createEvent('Events');
                readyEvent.initEvent('WebViewJavascriptBridgeReady', false, false);
                readyEvent.bridge = window.WebViewJavascriptBridge;
                document.dispatchEvent(readyEvent);

                var callbacks = window.WVJBCallbacks || [];
                window.WVJBCallbacks = [];
                for (var i = 0; i < callbacks.length; i++) {
                    callbacks[i](window.WebViewJavascriptBridge);
                }
            })();
        """;
}
