package cn.evvitra.ad.inland.support;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;

/**
 * Utilities for laziness preparation
 */
public abstract class LazyHelper extends kotlin.b_2 {
	/**
	 * Creates a [Lazy] that is already initialized with the given value.
	 */
	public static Lazy initializedLazy(Object type) {

		return new InitializedLazyImpl<>(type);

	}

}
