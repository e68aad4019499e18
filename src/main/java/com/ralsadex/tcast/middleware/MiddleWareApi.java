/*
 * Declares the middleware component contract. It covers QR scanning that emits either the decoded
 * text or a filter outcome, and ready-built router postcards for the image picker, camera capture,
 * image preview and the QFB QR page. It also exposes a device identifier. The implementation of
 * these methods is chosen through the annotation below.
 */
package com.ralsadex.tcast.middleware;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Map;

/**
 * impl names the class that implements this interface, and initiatorDependsOn names the components
 * this component's initiator is declared to depend on.
 */
@Component(impl = "com.ralsadex.tcast.middleware.MiddleWareApiImpl",
        initiatorName = "com.ralsadex.tcast:middleware",
        initiatorDependsOn = {
                "com.ralsadex.ff.component:utils-common",
                "com.ralsadex.ff.component:http",
                "com.ralsadex.ff.component:qrcode"
        })
public interface MiddleWareApi extends IComponent {

    String PAGE_IMAGE_PICKER = "/middleware/activity/ImagePickerActivity";
    String PAGE_IMAGE_CROP = "/middleware/activity/ImagePickerCropActivity";
    String PAGE_IMAGE_PREVIEW = "/middleware/activity/ImagePickerPreviewActivity";
    String PAGE_SCAN_QRCODE = "/custom/ui/activity/QRCodeActivity";
    String PAGE_TCAST_QFB_QR_CODE_ACTIVITY = "/middleware/activity/QFeedbackQRCodeActivity";

    //添加一个自定义的数据
    String IS_RECORDING = "isRecording";

    // A FragmentManager is needed because the implementation delivers the scan result through a
    // fragment-based result helper.
    Observable<String> scan(FragmentManager fragmentManager);

    Observable<Boolean> scanWithFilters(FragmentManager fragmentManager, Map<Predicate<String>, Consumer<String>> filters);

    Postcard getImagePickerRoute(int limited, boolean isCrop);

    Postcard getCameraRoute(boolean isCrop);

    Postcard getImagePreviewRoute(ArrayList<String> images);

    Postcard getTCastQFBQRCodePageRoute();

    String getUniqueId();
}
