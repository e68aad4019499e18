/*
 * Registers DiscoverDeviceViewModel with Koin, building it from two dependencies resolved through
 * get().
 */
package com.example.shared.feature.device.di

import com.example.shared.feature.device.model.DiscoverDeviceViewModel

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val deviceModule = module {
    viewModel<DiscoverDeviceViewModel> { DiscoverDeviceViewModel(get(), get()) }
}
