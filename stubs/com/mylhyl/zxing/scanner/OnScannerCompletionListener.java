// Stand-in for the zxingscanner library (com.mylhyl.zxing.scanner, not served): the listener of its
// scanner view, which hands each decoded code on. Called members only.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /** A code was read: the raw result, its parsed form and the frame it was read from. */
    void onScanCompleted(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
