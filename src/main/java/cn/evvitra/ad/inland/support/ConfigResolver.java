package cn.evvitra.ad.inland.support;

/**
 * Tool for looking up configs.
 * 查找配置的工具。
 */
public interface ConfigResolver {

    /**
     * Looks up a config.
     * 查找配置
     *
     * @param key Config key.
     * @return Resolved config.
     */
    ResolvedConfig lookup(String key);

    /**
     * 获取配置数据
     * @return config data
     */
    ConfigData getConfig();

    /**
     * Returns a ConfigResolver for the given config.
     *
     * @param newConfig New config.
     * @return New resolver.
     */
    ConfigResolver withConfig(ConfigData newConfig);
}
