/*
 * Adapts ConfigHolder.applyConfig to a one-argument Kotlin function, binding the owner and config
 * key at construction and passing each invoke argument through as the third value.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ConfiguredInvoker implements Function1 {
    public final ConfigHolder $owner;
    public final ConfigHolder.ConfigKey $config;

    public ConfiguredInvoker(ConfigHolder owner, ConfigHolder.ConfigKey config) {
        this.$owner = owner;
        this.$config = config;
    }

    @Override
    public Object invoke(Object obj) {
        return ConfigHolder.applyConfig(this.$owner, this.$config, obj);
    }
}
