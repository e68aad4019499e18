// Stand-in for the zxingscanner library (com.mylhyl.zxing.scanner, not served): the listener of its
// scanner view, which hands each decoded code on. Called members only. The app's presenters take
// the call under two names (OnScannerCompletion in the G1 connect screen's presenter, onScanCompleted
// in the older scan presenter); the view calls onScanCompleted, which hands on to the other name.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /** A code was read: the raw result, its parsed form and the frame it was read from. */
    default void onScanCompleted(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        OnScannerCompletion(rawResult, parsedResult, barcode);
    }

    default void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
    }
}
