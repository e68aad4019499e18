/*
 * Turns each EventResponse into an ok or error DispatchEvent and sends it through one of two
 * senders made from the same factory for the default destination. The pipeline kind chooses the
 * sender: kind 0 uses the JSON sender, which exists only when the destination lists a json
 * encoding, and any other kind uses the default sender.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

/**
 * 响应分发器
 */
public final class ResponseDispatcher implements ResponseHandler {
    public LazyProvider<EventSender> pendingDispatcher;
    public final LazyProvider<EventSender> dispatcher;
    public final PipelineSettings config;

    /**
     * 初始化 ResponseDispatcher
     *
     * @param context   上下文
     * @param settings  PipelineSettings
     */
    public ResponseDispatcher(Context context,
                       PipelineSettings settings) {
        this.config = settings;
        Destination cct = Destination.DEFAULT;
        SendRuntime.initialize(context);
        SenderFactory preparer = SendRuntime.getInstance().newFactory(cct);
        // Only create the json dispatcher when the destination supports json encoding.
        if (cct.getEncodings().contains(EncodingName.of("json"))) {
            this.pendingDispatcher = new LazyValue<>(new JsonSenderSupplier(preparer));
        }
        this.dispatcher = new LazyValue<>(new DefaultSenderSupplier(preparer));
    }

    /**
     * 构建结果
     *
     * @param settings  PipelineSettings
     * @param response  响应
     * @return  事件
     */
    public static DispatchEvent buildResult(PipelineSettings settings, EventResponse response) {
        int kind = settings.getKind();
        // Any nonzero status is an error, so status 3 gives ofError and only 0 gives ofOk; both
        // encode with the settings' kind and false.
        if (response.getStatus() != 0) {
            return DispatchEvent.ofError(response.encode(kind, false));
        }
        return DispatchEvent.ofOk(response.encode(kind, false));
    }

    /**
     * 处理响应
     *
     * @param response  响应
     */
    @Override
    public final void handle(EventResponse response) {
        if (config.getKind() == 0) {
            LazyProvider<EventSender> pending = this.pendingDispatcher;
            // With kind 0 and no JSON sender the response is dropped; it never falls back to the
            // default sender.
            if (pending != null) {
                pending.get().send(buildResult(config, response));
            }
            return;
        }
        dispatcher.get().send(buildResult(config, response));
    }

}
