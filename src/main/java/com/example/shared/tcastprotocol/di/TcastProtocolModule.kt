package com.example.shared.tcastprotocol.di

import com.example.shared.platform.PlatformTcastProtocol
import com.example.shared.tcastprotocol.gateway.TcastGateway
import com.example.shared.tcastprotocol.gateway.TcastGatewayImpl
import com.example.shared.tcastprotocol.store.LastConnectedDeviceSource
import com.example.shared.tcastprotocol.store.TcastConnectionHandler
import com.example.shared.tcastprotocol.store.TcastStore
import com.example.shared.tcastprotocol.store.TcastStoreImpl
import org.koin.dsl.module

/**
 * Koin module for the Tcast protocol data layer.
 *
 * Provides the platform protocol, the [TcastGateway], the persisted
 * last-connected device source, the [TcastStore] and the connection handler.
 * The store and the connection handler are created eagerly at start.
 */
val tcastProtocolModule = module {
    // Platform-specific Tcast protocol implementation.
    single { PlatformTcastProtocol() }

    // Core Tcast gateway backed by the platform protocol.
    single<TcastGateway> { TcastGatewayImpl(get()) }

    // Persisted last-connected TV device.
    single { LastConnectedDeviceSource(get()) }

    // Tcast store – composes gateway + network + persisted source.
    single<TcastStore>(createdAtStart = true) { TcastStoreImpl(get(), get(), get()) }

    // Connection handler – orchestrates TV connection lifecycle.
    single<TcastConnectionHandler>(createdAtStart = true) {
        // Both arguments are resolved by parameter type. Because this single is created eagerly,
        // the store and a ktorServerManager definition must be in modules loaded alongside this
        // one, or Koin fails at startup instead of at first use.
        TcastConnectionHandler(
            get(), // tcastStore
            get(), // ktorServerManager
        )
    }
}
