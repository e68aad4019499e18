/*
 * Handles multi-file requests: showFileChooserImpl stores the Uri array callback and opens a
 * chooser of an image picker plus each camera app, with camera output aimed at a new file in the
 * feedback folder, under request code 1. onFileChooserResult answers the callback once, choosing a
 * parser by request code: code 1 reads picked Uris or falls back to the camera file, and codes 5
 * and 15 use the platform's parseResult. showFileChooserImplForAndroid5 is a picker-only variant
 * that requests code 5.
 */
package com.ralsadex.tcast.middleware.tcast.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.ralsadex.tcast.util.TCastStorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserImplForAndroid5 implements FileChooser<ValueCallback<Uri[]>> {
    /**
     * Request code of the combined chooser, handled by onFileChooserResultV2.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Also answered through parseResult when it comes back.
     */
    private static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 15;

    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code of the picker-only variant.
     */
    private int FILECHOOSER_RESULTCODE_5 = 5;
    private Activity mActivity;
    /**
     * Camera target, used when the result has no Uri.
     */
    private Uri imageUri;

    public FileChooserImplForAndroid5(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void showFileChooserImpl(ValueCallback<Uri[]> valueCallback) {
        mFilePathCallback = valueCallback;

        showFileChooserImplForAndroid5V2();
    }

    @Override
    public void onFileChooserResult(int requestCodeAfterAndroid5, int requestCode, Intent intent) {
        // Each chooser request receives exactly one value. That value is null when the result is not OK or
        // the request code is not recognised.
        if (mFilePathCallback != null) {
            Uri[] results = null;
            // The second argument is compared with RESULT_OK, so it carries the activity result
            // code.
            if (requestCode == Activity.RESULT_OK) {
                if (requestCodeAfterAndroid5 == FILECHOOSER_RESULTCODE_5) {
                    results = onGetData(requestCode, intent, null);

                } else if (requestCodeAfterAndroid5 == FILECHOOSER_RESULTCODE) {
                    results = onFileChooserResultV2(requestCodeAfterAndroid5, requestCode, intent);

                } else if (FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 == requestCodeAfterAndroid5) {
                    results = onGetData(requestCode, intent, null);
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }
    }

    /**
     * Every caller passes null for results, so without data or below API 21 this returns null;
     * parseResult reads the result code and the intent's data.
     */
    private Uri[] onGetData(int resultCode, Intent data, Uri[] results) {
        if (data != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
        return results;
    }

    /**
     * Precedence, traced: no intent gives the camera Uri; a ClipData of two images gives a
     * two-element array; a data string then replaces that array with its single Uri; an intent
     * with neither falls back to the camera Uri.
     */
    private Uri[] onFileChooserResultV2(int requestCodeAfterAndroid5, int requestCode, Intent intent) {
        Uri[] results = null;
        if (intent == null) {
            results = new Uri[]{imageUri};
        } else {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results == null) {
            results = new Uri[]{imageUri};
        }
        return results;
    }

    private void showFileChooserImplForAndroid5V2() {
        // Camera photos are saved as IMG_ plus the current millis plus .jpg in this folder.
        File imageStorageDir = new File(TCastStorageUtils.PATH_OF_FEEDBACK_CAMERA, "feedback");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = mActivity.getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit capture intent per camera activity, each writing to imageUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.putExtra("return-date", true);
        galleryIntent.setType("image/*");


        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Camera intents appear as extra entries beside the image picker.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        mActivity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Opens only the image picker over the external images collection with request code 5, whose
     * result onFileChooserResult parses with parseResult.
     */
    private void showFileChooserImplForAndroid5() {
        Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
        albumIntent.putExtra("return-date", true);
        albumIntent.setType("image/*");
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置仅显示图片
        mActivity.startActivityForResult(Intent.createChooser(albumIntent, "选择相册"), FILECHOOSER_RESULTCODE_5);
    }
}
