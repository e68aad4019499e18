/*
 * Interface that maps a package name string to a ResolveResult.
 */
package cn.evvitra.ad.inland.support;

public interface SourceResolver {

    ResolveResult resolve(String packageName);
}
