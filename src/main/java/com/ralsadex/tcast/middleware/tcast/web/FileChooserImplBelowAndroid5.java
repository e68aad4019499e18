/*
 * Opens a chooser whose main option is picking an image and whose extra options are each camera
 * app, with camera output aimed at a new file under the public Pictures directory, then returns
 * one Uri through the stored callback. showFileChooserImpl has to run first, since it stores the
 * callback and the camera target that onFileChooserResult reads; the callback is answered once and
 * then cleared.
 */
package com.ralsadex.tcast.middleware.tcast.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserImplBelowAndroid5 implements FileChooser<ValueCallback<Uri>> {
    private static final int FILECHOOSER_RESULTCODE = 1;

    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Camera target, delivered when the result carries no data Uri.
     */
    private Uri imageUri ;
    private Activity mActivity;

    public FileChooserImplBelowAndroid5(Activity mActivity) {
        this.mActivity = mActivity;
    }
    @Override
    public void showFileChooserImpl(ValueCallback<Uri> valueCallback) {
        mFilePathCallback = valueCallback;
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , "MyApp");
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
        // One explicit intent per camera activity, each told through EXTRA_OUTPUT to save the
        // photo at imageUri.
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
        galleryIntent.setType("image/*");

        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

        // Camera intents become extra entries beside the image picker in the chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        mActivity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onFileChooserResult(int requestCodeAfterAndroid5, int requestCode, Intent intent) {
        if (requestCode == Activity.RESULT_OK) {
            if (mFilePathCallback != null) {
                // A camera app returns no data, so the saved image's Uri is delivered then.
                if (intent != null && intent.getData() != null) {
                    mFilePathCallback.onReceiveValue(intent.getData());
                } else {
                    mFilePathCallback.onReceiveValue(imageUri);
                }
                mFilePathCallback = null;
            }
        } else if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }
}
