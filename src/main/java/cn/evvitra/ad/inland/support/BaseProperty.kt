package cn.evvitra.ad.inland.support

/** Written from its subclass (PropertyBinding): a named property with its accessor, default value and converter. */
abstract class BaseProperty {
    abstract fun getAccessor(): NamedAccessor

    abstract fun getConverter(): ValueConverter?

    abstract fun getDefaultValue(): Any?

    abstract fun getName(): String
}
