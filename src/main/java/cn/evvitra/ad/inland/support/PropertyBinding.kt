package cn.evvitra.ad.inland.support

/**
 * name defaults to the accessor's name; defaultValue and converter default to null, so getConverter
 * may return null.
 */
class PropertyBinding(
    private val accessor: NamedAccessor,
    name: String = accessor.name,
    defaultValue: Any? = null,
    converter: ValueConverter? = null,
) : BaseProperty() {

    private val _name: String = name
    private val _defaultValue: Any? = defaultValue
    private val converter: ValueConverter? = converter

    override fun getAccessor(): NamedAccessor = accessor

    override fun getConverter(): ValueConverter? = converter

    override fun getDefaultValue(): Any? = _defaultValue

    override fun getName(): String = _name
}
