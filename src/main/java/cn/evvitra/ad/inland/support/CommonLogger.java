/*
 * Pairs the logger registered under the name common with the LogConfig given at construction.
 */
package cn.evvitra.ad.inland.support;

/**
 * 持有名为 common 的日志器及其配置
 */
public final class CommonLogger {
    public final StructuredLogger logger;
    public final LogConfig config;

    public CommonLogger(LogConfig config) {
        this.logger = LoggerRegistry.forName("common");
        this.config = config;
    }

}
