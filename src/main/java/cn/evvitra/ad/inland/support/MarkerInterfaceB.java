/*
 * Memberless interface; implementing it only adds this type to a class.
 */
package cn.evvitra.ad.inland.support;

public interface MarkerInterfaceB {

}
