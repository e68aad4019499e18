/*
 * Models a JVM type as a primitive, an object named by its internal name, or an array of any
 * element type. Text rendering is passed to AsmTypes, and the companion holds one shared instance
 * per primitive kind.
 */
package cn.evvitra.ad.inland.support

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

sealed class JvmType {
    /**
     * primitiveType is nullable, so an instance may carry no primitive kind.
     */
    class PrimitiveType(val primitiveType: JvmPrimitiveType?) : JvmType()

    class ObjectType(val internalName: String) : JvmType()

    class ArrayType(val elementType: JvmType) : JvmType()

    override fun toString() = AsmTypes.toString(this)

    companion object {
        val booleanType = PrimitiveType(JvmPrimitiveType.BOOLEAN)
        val charType = PrimitiveType(JvmPrimitiveType.CHAR)
        val byteType = PrimitiveType(JvmPrimitiveType.BYTE)
        val shortType = PrimitiveType(JvmPrimitiveType.SHORT)
        val intType = PrimitiveType(JvmPrimitiveType.INT)
        val floatType = PrimitiveType(JvmPrimitiveType.FLOAT)
        val longType = PrimitiveType(JvmPrimitiveType.LONG)
        val doubleType = PrimitiveType(JvmPrimitiveType.DOUBLE)
    }
}
