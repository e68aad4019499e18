/*
 * Looks up an adapter class name by channel key, case-insensitively, loads the class by
 * reflection, and builds it with its no-argument constructor. It then attaches the given platform
 * before returning the adapter. An unknown key fails through error(), and a class absent from the
 * build is rethrown as IllegalStateException with the load failure as its cause.
 */
package cn.evvitra.ad.inland.support

object AdapterLoader {
    
    private val adapterClasses = mapOf(
        "r1" to "com.prisazo.hyp.sdk.android.r1.R1AndroidChannelAdapter",
        "r2" to "com.prisazo.hyp.sdk.android.r2.sdk.R2AndroidChannelAdapter",
        "g1" to "com.prisazo.hyp.sdk.android.g1.G1AndroidChannelAdapter",
        "g2" to "com.prisazo.hyp.sdk.android.g2.G2AndroidChannelAdapter",
        "x2" to "com.prisazo.hyp.sdk.android.x2.X2AndroidChannelAdapter",
        "dp" to "com.prisazo.hyp.sdk.android.assembly.DpAndroidChannelAdapter",
        "honor" to "com.prisazo.hyp.sdk.android.honor.HonorAndroidChannelAdapter"
    )
    
    fun createAdapter(channelKey: String, platform: SdkPlatform): ChannelAdapter {
        val normalized = channelKey.lowercase()
        val className = adapterClasses[normalized]
            ?: error("不支持的 Android 渠道: $channelKey")
        
        val clazz = runCatching { Class.forName(className) }
            .getOrElse {
                throw IllegalStateException("Android 渠道 $normalized 未打包，请添加对应的渠道 SDK 依赖", it)
            }
        
        // A loaded class that does not implement ChannelAdapter fails here with
        // ClassCastException.
        val adapter = clazz.getDeclaredConstructor().newInstance() as ChannelAdapter
        adapter.attachPlatform(platform)
        return adapter
    }
}
