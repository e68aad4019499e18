package cn.evvitra.ad.inland.support

import kotlin.reflect.KClass

/**
 * Written from its callers (TypedValue3, ProviderEntry): the type key of a class, equal for the same class.
 */
data class TypeKey(val type: KClass<*>)
