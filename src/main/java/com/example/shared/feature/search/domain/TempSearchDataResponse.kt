/*
 * Wraps the result page; a missing data field deserializes to null.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class TempSearchDataResponse(var data: TempSearchDataBean? = null)
