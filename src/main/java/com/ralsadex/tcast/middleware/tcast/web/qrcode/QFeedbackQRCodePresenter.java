/*
 * Decides whether a scanned string is a usable feedback QR code and otherwise tells the view which
 * tip to show. onScanQRCodeSuccess first rejects empty or non-hierarchical text. canConnectQRCode
 * then accepts text that carries tvtype, qrtype and deviceId. Failing that, a TV code with ip,
 * ssid and non-empty connect parameters gets the update tip, and anything else gets the scan tip.
 */
package com.ralsadex.tcast.middleware.tcast.web.qrcode;

import android.net.Uri;
import android.text.TextUtils;

import com.ralsadex.tcast.middleware.tcast.web.data.constant.QrConst;
import com.ralsadex.tcastsdk.util.StringUtils;

public class QFeedbackQRCodePresenter implements QFeedbackQRCodeContract.Presenter {

    private static final String TAG = QFeedbackQRCodePresenter.class.getSimpleName();

    private final QFeedbackQRCodeContract.View mView;

    public QFeedbackQRCodePresenter(QFeedbackQRCodeContract.View view) {
        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onScanQRCodeSuccess(String result) {
        if (StringUtils.isEmpty(result)) {
            mView.showTips(QrConst.TIPS_SCAN_NOT_OK);
            return false;
        }
        Uri uri = Uri.parse(result);
        // Opaque URIs, where a scheme is followed by text without a slash, are rejected here;
        // later steps read query parameters, which only hierarchical URIs have.
        if (uri == null || !uri.isHierarchical()) {
            mView.showTips(QrConst.TIPS_SCAN_NOT_OK);
            return false;
        }
        return canConnectQRCode(result);
    }

    private boolean canConnectQRCode(String result) {
        // Matching is by substring anywhere in the text, so "?tvtype=1&qrtype=3&deviceId=a" passes
        // without any check of the values.
        if (result.contains(QrConst.TV_TYPE)
                && result.contains(QrConst.QR_TYPE)
                && result.contains(QrConst.DEVICE_ID)) {
            return true;
        }
        // Reached only when one of the three keys above is missing.
        if (isTCastTVQRCode(result) && isConnectQRCode(result)) {
            mView.showTips(QrConst.TIPS_UPDATE);

        } else {
            mView.showTips(QrConst.TIPS_SCAN_NOT_OK);
        }
        return false;
    }

    private boolean isTCastTVQRCode(String result) {
        return result != null
                && result.contains(QrConst.TV_TYPE)
                && result.contains(QrConst.IP)
                && result.contains(QrConst.SSID);
    }

    private boolean isConnectQRCode(String result) {
        Uri uri = Uri.parse(result);
        boolean valid = result.contains(QrConst.MAC)
                && result.contains(QrConst.PRO_VERSION)
                && result.contains(QrConst.FUNCTION_CODE)
                && result.contains(QrConst.SENDER_NAME);
        if (!valid) {
            return false;
        }
        // The keys must also carry non-empty values, so "?protocalversion=&functioncode=2" fails
        // on the empty version.
        String pro = uri.getQueryParameter(QrConst.PRO_VERSION);
        String functionCode = uri.getQueryParameter(QrConst.FUNCTION_CODE);
        valid = !TextUtils.isEmpty(pro) && !TextUtils.isEmpty(functionCode);
        return valid;
    }
}
