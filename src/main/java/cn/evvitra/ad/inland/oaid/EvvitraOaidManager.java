package cn.evvitra.ad.inland.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA SDK and answers the app once.
 */
public final class EvvitraOaidManager {

    public interface AppIdsListener {
        void OnIds(String ids);
    }

    private EvvitraOaidManager() {
    }

    public static void getIds(Context context, AppIdsListener listener) {
        final boolean[] answered = {false};
        int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
            answered[0] = true;
            listener.OnIds(oaid(isSupport, supplier));
        });
        // An InitSdk that fails before it calls back still answers, with no OAID.
        if (code != MdidSdkHelper.INIT_OK && !answered[0]) {
            listener.OnIds(null);
        }
    }

    private static String oaid(boolean isSupport, IdSupplier supplier) {
        return isSupport && supplier != null ? supplier.getOAID() : null;
    }
}
