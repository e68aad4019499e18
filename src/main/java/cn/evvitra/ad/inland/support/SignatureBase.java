package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Written from its caller (MethodSignature): the base of the member signatures. Its constructor takes Kotlin's
 * DefaultConstructorMarker, as a sealed class's constructor does.
 */
public abstract class SignatureBase {
    public SignatureBase(DefaultConstructorMarker marker) {
    }
}
