/*
 * Wraps Base64 encoding, HMAC-SHA256 and SHA-256 digests, epoch seconds and random UUIDs; both
 * digest methods Base64-encode the raw digest bytes, and the crypto calls use blocking variants.
 */
package com.example.shared.foundation.utils

import dev.whyoleg.cryptography.CryptographyProvider
import dev.whyoleg.cryptography.algorithms.HMAC
import dev.whyoleg.cryptography.algorithms.SHA256

import kotlinx.datetime.Clock

import kotlin.io.encoding.Base64
import kotlin.uuid.Uuid

/**
 * @Description: 加密类
 */
object KmpEncryptUtils {
    /**
     * base64编码
     */
    fun base64Encode(data: ByteArray): String {
        return Base64.encode(data)
    }

    /**
     * 当前时间戳（秒）
     */
    fun currentTimeSeconds(): Long {
        val now = Clock.System.now() // 当前时刻 Instant
        // Integer division truncates, so 1500 ms gives 1 second.
        return now.toEpochMilliseconds() / 1000
    }

    /**
     * Hmac256并base64编码
     */
    fun hmacSha256AndBase64(secret: String, str: String): String {
        val algorithm = CryptographyProvider.Default.get(HMAC)
        // The UTF-8 bytes of secret are used directly as the raw HMAC key, with SHA-256 as the
        // digest.
        val signer: HMAC.Key = algorithm.keyDecoder(SHA256).decodeFromByteArrayBlocking(HMAC.Key.Format.RAW, secret.encodeToByteArray())
        val sha256 = signer.signatureGenerator().generateSignatureBlocking(str.encodeToByteArray())
        return base64Encode(sha256)
    }

    /**
     * 生成随机uuid
     */
    fun randomUUID(): String {
        // Produces 32 hex digits with no dashes.
        return Uuid.random().toHexString()
    }

    fun sha256AndBase64(str: String): String {
        val sha256 = CryptographyProvider.Default.get(SHA256)
        val hash = sha256.hasher().hashBlocking(str.encodeToByteArray())
        return base64Encode(hash)
    }
}
