package cn.evvitra.ad.inland.support;

/**
 * Creates an EventTransformer from a ClientConfig; with a single abstract method it can be
 * implemented by a lambda.
 */
public interface Factory {
    EventTransformer create(ClientConfig clientConfig);
}
