package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (LiteralText, ZeroPaddedInt): the first commit names it but has no file for it.
 */
public interface Renderable {
    void appendTo(Object receiver, Appendable builder, boolean types);
}
