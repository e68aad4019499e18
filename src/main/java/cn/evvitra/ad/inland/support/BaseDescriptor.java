/*
 * Empty abstract base class with no members.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseDescriptor {

}
