/*
 * Routes Kotlin reflection requests through one file-level factory. Each function forwards its
 * receiver and arguments to the matching factory method and returns the result. The factory is
 * chosen once, when this file's properties are initialized, so every later call uses the same
 * implementation. The type-building helpers first turn a Java Class into a KClass with
 * kotlinClassOf. They then ask the factory for a type, passing a list of type arguments and a
 * nullability flag.
 */
package cn.evvitra.ad.inland.support

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Tries newInstance on ReflectionFactoryImpl first. If it throws any of the four caught
 * exceptions, the plain ReflectionFactory is used instead. Any other exception is not caught here,
 * so initialization fails.
 */
private val factory: ReflectionFactory = try {
    ReflectionFactoryImpl::class.java.newInstance()
} catch (e: ClassCastException) {
    ReflectionFactory()
} catch (e: ClassNotFoundException) {
    ReflectionFactory()
} catch (e: InstantiationException) {
    ReflectionFactory()
} catch (e: IllegalAccessException) {
    ReflectionFactory()
}
private val emptyClasses: Array<KClass<*>> = arrayOf()

fun Class<*>.kotlinClassOf(): KClass<*> = factory.getOrCreateKotlinClass(this)

fun Class<*>.kotlinPackageOf(): KDeclarationContainer = factory.getOrCreateKotlinPackage(this, "")

fun typeParameter(container: Any, name: String, variance: KVariance, nullable: Boolean): TypeParameterInfo =
    factory.typeParameter(container, name, variance, nullable)

/**
 * For example, String::class.java.nullableTypeOf() calls typeOf with String's KClass, an empty
 * list and true. nonNullTypeOf differs only in passing false.
 */
fun Class<*>.nullableTypeOf(): KType = factory.typeOf(this.kotlinClassOf(), emptyList(), true)

fun Class<*>.nonNullTypeOf(): KType = factory.typeOf(this.kotlinClassOf(), emptyList(), false)

fun Class<*>.typeOfWithArgument(argument: KTypeProjection): KType = factory.typeOf(this.kotlinClassOf(), listOf(argument), false)

fun Class<*>.typeOfWithArguments(
        arg1: KTypeProjection,
        arg2: KTypeProjection): KType = factory.typeOf(this.kotlinClassOf(), listOf(arg1, arg2), false)

/**
 * The varargs are copied into a list in call order. With two arguments this gives the same call as
 * typeOfWithArguments.
 */
fun Class<*>.typeOfWithVarargs(vararg arguments: KTypeProjection): KType =
    factory.typeOf(this.kotlinClassOf(), arguments.toList(), false)

fun KClassifier.typeOfClassifier(): KType = factory.typeOf(this, emptyList(), false)

/**
 * The given type becomes the only element of the bounds list passed to the factory.
 */
fun TypeParameterInfo.setUpperBounds (type: KType) {
    factory.setUpperBounds(this, listOf(type))
}

fun KType.normalizeType(): KType = factory.normalizeType(this)

fun ReflectedFunction.renderFunctionToString(): String = factory.renderFunctionToString(this)

fun Lambda<*>.renderLambdaToString(): String = factory.renderLambdaToString(this)

fun FunctionReference.function(): KFunction<*> = factory.function(this)

fun MutablePropertyReference0.mutableProperty0(): MutablePropertyHandle0 = factory.mutableProperty0(this)

fun PropertyReference0.property0(): PropertyHandle0 = factory.property0(this)

fun MutablePropertyReference1.mutableProperty1(): MutablePropertyHandle1 = factory.mutableProperty1(this)

fun PropertyReference1.property1(): PropertyHandle1 = factory.property1(this)

fun MutablePropertyReference2.mutableProperty2(): MutablePropertyHandle2 = factory.mutableProperty2(this)

fun PropertyReference2.property2(): PropertyHandle2 = factory.property2(this)
