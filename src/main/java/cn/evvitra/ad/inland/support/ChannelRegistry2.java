/*
 * Maps lowercased provider ids to factory functions for login and payment, then builds modules for
 * a ChannelConfig by looking up those factories. install hands the registry to each plugin's
 * attach. putFactory normalises ids and rejects blank or duplicate ones. createLogin turns one or
 * more login ids into modules and wraps several of them in a CompositeLoginModule, while
 * createPayment resolves a single id. An unknown id ends in an IllegalStateException that lists
 * the registered ids.
 */
package cn.evvitra.ad.inland.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import com.prisazo.hyp.channel.ChannelConfig;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;

/**
 * Registry binding channel configs to login and payment modules.
 */
public final class ChannelRegistry2 {
    /**
     * Keys are the trimmed, lowercased ids stored by putFactory; each value is invoked with the
     * ChannelConfig and its result is cast to LoginModule.
     */
    public final LinkedHashMap<String, Function1> loginFactories = new LinkedHashMap<>();
    public final LinkedHashMap<String, Function1> paymentFactories = new LinkedHashMap<>();
    /** Switch flag, read through {@link #isEnabled()}. */
    public boolean enabled;

    /** Build a registry with a set of plugins preinstalled. */
    public ChannelRegistry2(@NotNull ChannelPlugin... plugins) {

        // 将每个插件依次安装到当前注册表
        for (ChannelPlugin plugin : plugins) {
            // Plugins are installed in argument order, so a later plugin that reuses an id fails
            // in putFactory with IllegalStateException.
            install(plugin);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    //region login capability

    /**
     * 创建登录模块（login module）
     * 根据配置（ChannelConfig）中的登录提供者列表，构建对应的登录实现。
     *
     * config.getLoginProviders()
     * 从配置里取登录提供者列表，为空时退回 config.getLoginProvider()
     * 逐个 id（转小写、去重）从 loginFactories 里查找对应的构造器，
     * 调构造器拿到真实的 LoginModule；找不到时抛出异常
     * 决定单个还是组合
     * 只有一个 loginModule → 直接返回它
     * 有多个 → 包成一个组合登录模块返回
     */
    public @NotNull LoginModule createLogin(@NotNull ChannelConfig config) {
        ArrayList<LoginModule > asList = new ArrayList<>();
        /*
        * 创建登录模块,
        * createLogin 会先根据渠道配置中的 loginProviders 解析出一个或多个登录模块；
        * 如果有多个，就组合成一个 CompositeLoginModule。
        * */
        createLoginProviders(config, asList);
        // asList is never empty here: an empty provider list falls back to getLoginProvider, and
        // every id either yields a module or throws.
        if (asList.size() == 1) {
            return (LoginModule) CollectionUtils.singleElement(asList);
        }
        return new CompositeLoginModule(asList);
    }

    private void createLoginProviders(@NotNull ChannelConfig config, ArrayList<LoginModule> result) {
        Iterable<String> loginProviders = config.getLoginProviders();
        ArrayList<String> ids = new ArrayList<>(IterableUtils.collectionSizeOrDefault(loginProviders, 10));
        for (String index: loginProviders){
            // Locale.ROOT keeps the lowercasing the same in every device language, which matches
            // how putFactory stores its keys.
            String lowerCase = index.toLowerCase(Locale.ROOT);
            ids.add(lowerCase);
        }
        Collection<String> finalProviderIds = ids;
        // Example: for an empty loginProviders with loginProvider "Phone", the ids become
        // ["phone"].
        if (finalProviderIds.isEmpty()) {
            String lowerCase2 = config.getLoginProvider().toLowerCase(Locale.ROOT);
            finalProviderIds = CollectionsKt.listOf(lowerCase2);
        }
        // Ids that differ only in case are already equal after lowercasing, so ["Phone", "PHONE"]
        // is left with a single "phone".
        List<String> unique = CollectionUtils.uniqueValues((Iterable<? extends String>) finalProviderIds);
        ArrayList<LoginModule> modules = new ArrayList<>(IterableUtils.collectionSizeOrDefault(unique, 10));
        for (String index : unique){
            Function1 function1 = loginFactories.get(index);
            // A factory that returns null is handled the same way as an id with no registered
            // factory.
            LoginModule loginModule = function1 != null ? (LoginModule) function1.invoke(config) : null;
            LoginModule loginModule2 = loginModule;
            if (loginModule2 != null) {
                modules.add(loginModule2);
            } else {
                String channelCode = config.getChannelCode();
                Set<String> keySet = loginFactories.keySet();
                // throwUnsupported always throws, so the next throw is never reached; it only ends
                // the branch without a value.
                throwUnsupported("登录", index, channelCode, keySet);
                throw new KotlinNothingValueException();
            }
        }
        ArrayList<LoginModule> modules2 = modules;
        // Modules are appended only after every id has resolved, so a failure leaves result
        // unchanged.
        result.addAll(modules2);
    }

    /**
     * 创建支付模块
     * 根据配置（ChannelConfig）中的支付提供者，构建对应的支付实现。
     *
     * config.getPayProvider() 转小写后，在 paymentFactories 里找对应的工厂，
     * 工厂返回真正的 PaymentModule 实例并返回。
     * 找不到时 throwUnsupported(...)：
     * 抛出“未知支付能力”的错误信息，并列出已支持的 id。
     */
    public @NotNull PaymentModule createPayment(@NotNull ChannelConfig config) {

        // Payment reads only getPayProvider, with no list or fallback, so exactly one factory is
        // consulted.
        String lowerCase = config.getPayProvider().toLowerCase(Locale.ROOT);
        Function1 function1 = paymentFactories.get(lowerCase);
        PaymentModule aR = function1 != null ? (PaymentModule) function1.invoke(config) : null;
        if (aR != null) {
            return aR;
        }
        String channelCode = config.getChannelCode();
        Set<String> keySet = paymentFactories.keySet();
        throwUnsupported("支付", lowerCase, channelCode, keySet);
        throw new KotlinNothingValueException();
    }

    //endregion

    //region installation

    /** Install a plugin and return this for chained installation. */
    public @NotNull ChannelRegistry2 install(@NotNull ChannelPlugin plugin) {
        // attach receives this registry, and returning this lets calls be chained.
        plugin.attach(this);
        return this;
    }

    /** Register a login factory under the given id. */
    public void registerLogin(@NotNull String id, @NotNull Function1 factory) {
        putFactory(loginFactories, id, factory, "登录");
    }

    /** Register a payment factory under the given id. */
    public void registerPayment(
            @NotNull String id, @NotNull Function1 factory) {
        putFactory(paymentFactories, id, factory, "支付");
    }

    public void putFactory(
            @NotNull Map registry,
            @NotNull String channelCode,
            @NotNull Object factory,
            @NotNull String capability) {
        // Example: " Pay " is stored as "pay", which matches a lookup of the lowercased provider
        // id.
        String key = StringUtils2.trim(channelCode).toString().toLowerCase(Locale.ROOT);
        if (StringUtils2.isBlank(key)) {
            throw new IllegalArgumentException(capability + "能力 id 不能为空");
        }
        // put runs before the duplicate check, so when this throws, the new factory has already
        // replaced the old one in the map.
        if (registry.put(key, factory) != null) {
            throw new IllegalStateException(capability + "能力 id='" + key + "' 已注册");
        }
    }

    //endregion

    //region helpers

    public Void throwUnsupported(String capability, String providerId, String channelCode,
                                 Set<String> supported) {
        // The message ends with the supported ids, listed in registration order because both key
        // sets come from LinkedHashMaps.
        throw new IllegalStateException(
                "未知" + capability + "能力 id='" + providerId + "'（channel=" + channelCode + "），" +
                        "支持: " + CollectionUtils.joinToString(supported));
    }
    //endregion
}
