/*
 * Abstract base combining Binder with IInterface; it adds no members.
 */
package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IInterface;

public abstract class AbstractBinderHolder extends Binder implements IInterface {
}
