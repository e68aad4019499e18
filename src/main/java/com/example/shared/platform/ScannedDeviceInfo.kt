/*
 * Holds fields parsed from a scanned QR payload, with a format flag deciding which fields must be
 * present before connecting.
 */
package com.example.shared.platform

data class ScannedDeviceInfo(
    val ip: String,
    val mac: String?,
    val senderName: String?,
    val protocolVersion: String?,
    val functionCode: String?,
    val deviceId: String? = null,
    val qrType: Int? = null,
    val format: ScanQrFormat = ScanQrFormat.LEGACY,
) {
    /**
     * NEW needs ip, deviceId and qrType all set; LEGACY needs only a non-blank ip.
     */
    val hasConnectFields: Boolean
        get() = when (format) {
            ScanQrFormat.NEW -> ip.isNotBlank() && !deviceId.isNullOrBlank() && qrType != null
            ScanQrFormat.LEGACY -> ip.isNotBlank()
        }
}
