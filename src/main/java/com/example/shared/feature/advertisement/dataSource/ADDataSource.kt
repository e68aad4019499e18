/*
 * Loads an optional ad payload, reporting failures through a Result.
 */
package com.example.shared.feature.advertisement.dataSource

import com.example.shared.feature.advertisement.model.AdData

interface ADDataSource {
    suspend fun loadAD(): Result<AdData?>
}
