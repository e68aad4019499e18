/*
 * Mutable entry pairing an optional MethodSignature with an optional label, both exposed as Java
 * fields; through Typed it reports one TypeKey shared by every instance.
 */
package cn.evvitra.ad.inland.support

class ProviderEntry : Typed {
    @JvmField
    var provider: MethodSignature? = null

    @JvmField
    var label: String? = null

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setProvider(provider: MethodSignature?) {
        this.provider = provider
    }

    override fun getType(): TypeKey {
        return Companion.type
    }

    companion object {
        @JvmField
        val type: TypeKey =
            TypeKey(ProviderEntry::class)
    }
}
