/*
 * Base class for Unit-returning function references that take no arguments.
 */
package app.bridge

import kotlin.jvm.internal.FunctionReferenceImpl

abstract class NoArgFunctionReference protected constructor() : FunctionReferenceImpl(0, null, null, null, 0), () -> Unit
