package com.ixralor.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.libwechat.TclPayResult;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxPayListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's answer to a payment, as WeChat hands it to the app's pay entry: the order's pay listener
 * learns that the user cancelled (code -2), the listener is dropped and the entry closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aCancelledPaymentReachesThePayListener() {
        List<TclPayResult> failures = new ArrayList<>();
        WxApiManager.getInstance().setPayListener(new WxPayListener() {
            @Override
            public void onPayResult(TclPayResult result) {
                throw new AssertionError("a cancelled payment was reported paid");
            }

            @Override
            public void onFailure(TclPayResult result) {
                failures.add(result);
            }
        });
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);

        assertEquals(1, failures.size());
        assertEquals("-2", failures.get(0).code);
        assertNull(WxApiManager.getInstance().getOrderListener());
        assertTrue(entry.isFinishing());
    }
}
