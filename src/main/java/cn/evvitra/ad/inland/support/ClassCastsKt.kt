/*
 * Calls isInstance before the unchecked cast, so a null or a value of the wrong type throws
 * ClassCastException naming the target class.
 */
package cn.evvitra.ad.inland.support

import kotlin.reflect.KClass

/*
 * 将一个对象转换为该类所表示的类型。
 *
 * @throws ClassCastException 如果对象不是该类的实例
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.castTo(value: Any?): T {
    if (!isInstance(value)) {
        throw ClassCastException("Value cannot be cast to " + qualifiedName)
    }
    return value as T
}
