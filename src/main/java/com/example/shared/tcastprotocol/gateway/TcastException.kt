package com.example.shared.tcastprotocol.gateway

import com.example.shared.tcastprotocol.model.TcastError

/**
 * Exception wrapper for Tcast protocol errors.
 *
 * Wraps a [TcastError] so callers can inspect the structured error
 * while still having a proper [Throwable] to throw/catch.
 */
class TcastException(
    val error: TcastError,
) : Throwable()
