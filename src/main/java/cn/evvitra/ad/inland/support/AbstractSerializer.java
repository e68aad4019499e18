/*
 * Abstract base for SerializerSpec that adds no members, leaving any of that contract's methods to
 * subclasses.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractSerializer implements SerializerSpec {
}
