/*
 * Names the two QR scan formats, LEGACY and NEW.
 */
package com.example.shared.platform

enum class ScanQrFormat {
    LEGACY,
    NEW,
}
