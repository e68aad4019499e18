/*
 * Multi-file chooser for WebView file pickers: openChooser stores the callback and launches one
 * chooser offering an image picker plus every camera app, each camera told to write to a new file
 * under StoragePaths.IMAGE_DIR/feedback. onActivityResult turns the returned intent into a Uri
 * array, choosing the parser by request code, and hands it to the stored callback once. photoUri,
 * set at each launch, is the fallback answer when a code-1 result carries no selection.
 */
package unnamed;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiFileChooser implements FileChooser<ValueCallback<Uri[]>> {

    private Activity activity;
    /**
     * Held from openChooser until the next result is delivered; null means no request is pending,
     * and results are then ignored.
     */
    private ValueCallback<Uri[]> callback;
    /**
     * An extra request code routed through the platform parser; launchChooser itself uses 1.
     */
    private int requestCode = 5;
    /**
     * Uri of the file the camera apps were asked to write; replaced on every launch.
     */
    private Uri photoUri;

    public MultiFileChooser(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openChooser(ValueCallback<Uri[]> callback) {
        this.callback = callback;
        launchChooser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results and unknown codes report null. The callback is cleared afterwards, so a
        // later result cannot reach it twice.
        if (callback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // Codes 5 and 15 use the platform parser, code 1, the one launchChooser sends,
                // uses collectUris, and any other OK code delivers null.
                if (requestCode == this.requestCode) {
                    results = parseResult(resultCode, data, results);
                } else if (requestCode == 1) {
                    results = collectUris(requestCode, resultCode, data);
                } else if (15 == requestCode) {
                    results = parseResult(resultCode, data, results);
                }
            }
            callback.onReceiveValue(results);
            callback = null;
        }
    }

    private Uri[] parseResult(int resultCode, Intent data, Uri[] results) {
        // Returns the caller's value, null here, when there is no intent or the device is below
        // Lollipop, where FileChooserParams does not exist.
        if (data == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return results;
        }
        return WebChromeClient.FileChooserParams.parseResult(resultCode, data);
    }

    private Uri[] collectUris(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        // No intent at all is treated as the camera case, so the file passed as EXTRA_OUTPUT is
        // reported.
        if (data == null) {
            results = new Uri[]{photoUri};
        } else {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Multiple picks arrive as ClipData, one Uri per item, e.g. three picked images give a
            // three-element array.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A non-null data string overrides any ClipData result with a single-element array.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // When neither source produced anything, the camera file Uri is reported instead of null.
        if (results == null) {
            results = new Uri[]{photoUri};
        }
        return results;
    }

    private void launchChooser() {
        // The timestamped IMG_<millis>.jpg name gives each launch its own file in the feedback
        // folder.
        final File imageStorageDir = new File(StoragePaths.IMAGE_DIR, "feedback");
        // Create the storage directory if it does not exist
        if (!imageStorageDir.exists())
            imageStorageDir.mkdirs();
        // Create camera captured image file path and name
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        photoUri = Uri.fromFile(file);
        // Camera capture image intent
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<Intent> cameraIntents = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> listCam = pm.queryIntentActivities(captureIntent, 0);
        // One explicit intent per activity that can handle image capture, each carrying
        // EXTRA_OUTPUT so the photo lands at photoUri.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cameraIntents.add(intent);
        }
        // File browser image intent
        final Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.putExtra("return-date", true);
        fileIntent.setType("image/*");
        // Create the chooser
        Intent chooserIntent = Intent.createChooser(fileIntent, "Image Chooser");
        // EXTRA_INITIAL_INTENTS lists the camera apps alongside the picker's own targets in the
        // same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // Request code 1 is the one onActivityResult sends to collectUris.
        activity.startActivityForResult(chooserIntent, 1);
    }
}
