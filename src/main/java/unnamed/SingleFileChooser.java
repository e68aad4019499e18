/*
 * Single-file chooser for a WebView callback: openChooser stores the callback, prepares a new
 * timestamped file in the MyApp folder of the public Pictures directory, and launches one chooser
 * offering an image picker plus every camera app told to write to that file. onActivityResult
 * reports the picked Uri, the camera file or null, once per pending callback.
 */
package unnamed;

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

public class SingleFileChooser implements FileChooser<ValueCallback<Uri>> {

    private ValueCallback<Uri> callback;
    private Uri photoUri;
    private Activity activity;

    public SingleFileChooser(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openChooser(ValueCallback<Uri> filePathCallback) {
        // A new call replaces any pending callback.
        callback = filePathCallback;

        // 调用系统相机应用程序
        final File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "MyApp");
        if (!imageStorageDir.exists()) imageStorageDir.mkdirs();
        final File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // photoUri changes on every open, so a result reports the file of the latest launch.
        photoUri = Uri.fromFile(file);

        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> listCam = pm.queryIntentActivities(captureintent, 0);
        // One explicit intent per resolvable camera activity, each given EXTRA_OUTPUT so the photo
        // lands at photoUri.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureintent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cameraIntents.add(intent);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // Create the chooser
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // The camera intents join the picker's own targets in the same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // onActivityResult does not check this request code, so any result arriving while a
        // callback is pending is consumed.
        activity.startActivityForResult(chooserIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch clears callback after delivering, so a result with no pending callback is
        // ignored; a non-OK result reports null.
        if (resultCode == Activity.RESULT_OK) {
            if (callback != null) {
                // OK without data comes from a camera app, so photoUri is reported then.
                if (data != null && data.getData() != null) {
                    callback.onReceiveValue(data.getData());
                } else {
                    callback.onReceiveValue(photoUri);
                }
                this.callback = null;
            }
        } else if (callback != null) {
            callback.onReceiveValue(null);
            this.callback = null;
        }
    }
}
