// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): a payload's transfer progress.
package com.google.android.gms.nearby.connection;

public final class PayloadTransferUpdate {
}
