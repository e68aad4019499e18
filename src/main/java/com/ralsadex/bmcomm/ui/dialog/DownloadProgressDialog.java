/*
 * A dialog, configured from the Builder passed to its constructor, that receives the results of
 * runtime permission requests and hands them to EasyPermissions. EasyPermissions then calls back
 * into this class as its PermissionCallbacks. When any requested permission has been permanently
 * denied, it shows an AppSettingsDialog that leads the user to the app's settings page to grant
 * storage access.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.Manifest;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmdialog.comm.CommonCustomDialog;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@SensorsPagerName("应用升级弹框")
public class DownloadProgressDialog extends CommonCustomDialog  implements EasyPermissions.PermissionCallbacks {

    public DownloadProgressDialog(Builder builder) {
        super();
        this.builder = builder;
    }

    /**
     * Read and write external storage permissions, grouped as one array in the form
     * EasyPermissions request calls accept.
     */
    public static String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public interface OnClickListener {
        void onClickLeft();

        void onClickRight();
    }

    @Override
    public void hintBottomBtn() {
        super.hintBottomBtn();
        // The R.id.space view is also set to GONE, so it stops taking up layout room once the
        // bottom buttons are hidden.
        getContentView().findViewById(R.id.space).setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is what makes EasyPermissions sort the grant results and call
        // onPermissionsGranted or onPermissionsDenied on this object. Without it, neither callback
        // would run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    // 一次或多次权限被拒绝
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // A denial that is not permanent falls through and shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            // 权限被永久拒绝，引导到设置页
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("需要授权存储空间权限，以正常使用文件下载功能")
                    .build().show();
        }
    }
}
