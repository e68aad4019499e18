package cn.evvitra.ad.inland.support;

/**
 * Single-method contract that turns a ProcessInput into an untyped result object.
 */
public interface PayloadProcessor {
    Object process(ProcessInput processInput);
}
