package com.ralsadex.bmcomm.scan;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralsadex.bmcomm.base.BaseScanActivity;
import com.ralsadex.bmcomm.constants.RouteConst;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.libaarwrapper.R;

import java.util.Map;

/**
 * The scan page of the route /iot/scan (the old link /uikit/qrcodeScan): a mall link read from a
 * code is opened; any other text goes back to the page that started the scan, as "result" with
 * the share code, token and SN that it carries.
 */
@Route(path = RouteConst.IOT_SCAN_ACTIVITY)
public class ScanActivity extends BaseScanActivity {

    @Override
    public void handleScanResult(String result) {
        if (result.startsWith("tclplus://")) {
            TangramCellClickSupport.jumpByUrl(this, "scan", RouteConst.IOT_SCAN_ACTIVITY, result);
        } else {
            Intent data = new Intent().putExtra("result", result);
            Map<String, String> params = UrlUtil.parse(result);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    data.putExtra(param.getKey(), param.getValue());
                }
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void scanImageFail() {
        ToastPlus.showShort(R.string.scan_str_no_qrcode);
    }
}
