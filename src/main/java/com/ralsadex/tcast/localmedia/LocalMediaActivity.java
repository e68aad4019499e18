/*
 * Shows one local-media page, chosen by the "type" extra, inside layout_main and guards it with
 * storage permission. onCreate builds the page with initView and registers a LoadSir service whose
 * retry page offers a permission request; onResume then shows either that retry page or the
 * content, depending on the current permission. From Android R on, type "204" needs all-files
 * access, requested through a dialog that opens the system setting via mLauncher. The other types
 * need read storage, requested through XXPermissions or, after a refusal, the app's settings page.
 * Each route that ends with the permission held calls initView again and shows the content.
 */
package com.ralsadex.tcast.localmedia;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.localmedia.localdoc.view.LocalDocCategoryFragment;
import com.example.shared.platform.PermissionInterceptor;
import com.ralsadex.tcast.middleware.tcast.pagelayout.RetryCallback;
import com.ralsadex.tcast.view.TitleItem;

import java.util.List;

/**
 * 本地媒体页面
 */
public class LocalMediaActivity extends TCastBarActivity {
    private static final String TAG = "LocalMediaActivity";

    private TitleItem titleItem;
    private String type;
    /**
     * Title string ids in the order of types "201" to "204", indexed by initView.
     */
    private int titles[] = {R.string.tcast_media_photo, R.string.tcast_media_video, R.string.tcast_media_music, R.string.tcast_media_doc};
    private RelativeLayout layout_main;
    /**
     * The fragment currently shown, kept so initView can remove it before adding a fresh one.
     */
    private Fragment fragment;
    private LoadService loadService;
    /**
     * Request code for the app settings page opened after a storage refusal; onActivityResult
     * matches on it.
     */
    private static final int REQUEST_PERMISSION_CODE = 0x2711;

    private ActivityResultLauncher<Intent> mLauncher;

    /**
     * Opens the page of a tools page's media type: 1001 photos, 1002 videos, 1003 music (this
     * screen's "201", "202", "203").
     */
    public static void startActivity(Context context, int mediaType) {
        Intent intent = new Intent(context, LocalMediaActivity.class);
        // Stored as a string because onCreate reads it with getString and the page is chosen by
        // comparing it with string literals.
        intent.putExtra("type", String.valueOf(mediaType - 800));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_local_media);
        titleItem = (TitleItem) findViewById(R.id.title);
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // type stays null when there are no extras, and initView then adds no fragment.
            type = bundle.getString("type");
        }

        RetryCallback retryCallback = new RetryCallback.Builder()
                .setTitle(getString(R.string.tcast_permission_title))
                .setSubTitle(getString(R.string.tcast_permission_sub_title))
                .setButtonText(getString(R.string.tcast_permission_setting))
                .setImg(R.drawable.tcast_pic_permission)
                .build();

        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(retryCallback)
                .build();
        // The retry page's button calls requestStoragePermission; that page stays up until
        // showSuccess is called.
        loadService = loadSir.register(findViewById(R.id.layout_main), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击按钮之后的操作
                requestStoragePermission();
            }
        });
        // The page is built before any permission check; onResume decides whether the page or the
        // retry page is shown.
        initView();
        // The launcher is registered during creation because the Activity Result API rejects
        // registration once the activity has started.
        registerForActivityResult();
    }

    /**
     * 检测是否有所有文件访问权限 AndroidR系统的处理
     */
    private void registerForActivityResult() {
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtils.d(TAG, "onActivityResult: " + ((result != null) ? result.toString() : null));
                // The result code is not used: the page is rebuilt only when all-files access is
                // actually held, and below Android R nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    initView();
                    loadService.showSuccess();
                }
            }
        });
    }

    private void requestStoragePermission() {
        // Type "204" opens the document page, which needs all-files access from Android R on. The
        // other types, and "204" below Android R, ask for read storage.
        if ("204".equals(type) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When access is already held, nothing is requested here.
            if (!Environment.isExternalStorageManager()) {
                showOpenFileManagePermissionDialog();
            }
        } else {
            XXPermissions.with(LocalMediaActivity.this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(getString(R.string.tcast_permission_storage_msg)))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // allGranted is false when only some permissions are granted, and
                            // onDenied also routes here with false.
                            if (allGranted) {
                                initView();
                                loadService.showSuccess();
                            } else {
                                //没有存储权限
                                Log.d("permission", "onDenied");
                                // The settings page opens when either rationale check returns
                                // false, which includes a permission the system will no longer
                                // prompt for. Only when both return true does the denial end here,
                                // with the retry page still showing.
                                if (!(ActivityCompat.shouldShowRequestPermissionRationale(LocalMediaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                        ActivityCompat.shouldShowRequestPermissionRationale(LocalMediaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                                    //跳转设置界面
                                    Log.d(TAG, "onClick: 跳转到设置页面！");
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Log.d(TAG, "getPackageName(): " + getPackageName());
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // The result comes back in onActivityResult under
                                    // REQUEST_PERMISSION_CODE.
                                    startActivityForResult(intent, REQUEST_PERMISSION_CODE);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A denial takes the same path as a partial grant.
                            onGranted(permissions, false);
                        }
                    });
        }
    }

    /**
     * Called from onResume, so returning from any settings page checks the permission again.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkPermissionAfterR();
        } else {
            checkPermissionForMediaFile();
        }
    }

    private void checkPermissionForMediaFile() {
        if (PermissionChecker.checkSelfPermission(LocalMediaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The retry page is shown only when it is not already current, so it is not shown
            // again on each resume.
            if (loadService.getCurrentCallback() != RetryCallback.class) {
                loadService.showCallback(RetryCallback.class);
            }
        } else {
            loadService.showSuccess();
        }
    }

    private void checkPermissionAfterR() {
        // Below Android R, checkPermission never reaches here, so "204" then uses the read-storage
        // check like the other types.
        if ("204".equals(type)) {
            if (!Environment.isExternalStorageManager()) {
                if (loadService.getCurrentCallback() != RetryCallback.class) {
                    loadService.showCallback(RetryCallback.class);
                }
            } else {
                loadService.showSuccess();
            }
        } else {
            checkPermissionForMediaFile();
        }
    }

    /**
     * 弹窗提示授予所有文件访问权限
     */
    private void showOpenFileManagePermissionDialog() {
        // Builds a custom two-button dialog. The open-setting button hands the system's
        // all-files-access page for this package to mLauncher, whose callback rebuilds the page if
        // access was granted.
        AlertDialog appInstallSourceDialog = new AlertDialog.Builder(this).create();
        //LayoutInflater.from()返回LayoutInflater对象；
        View myCustomAlertDialog = LayoutInflater.from(this).inflate(R.layout.tcast_dialog_install_source, null);
        TextView tv_app_install_setting_content = myCustomAlertDialog.findViewById(R.id.tv_app_install_setting_content);

        tv_app_install_setting_content.setText(R.string.tcast_msg_doc_cast_require_granting_access_to_external_files);

        TextView tv_app_cancel = (TextView) myCustomAlertDialog.findViewById(R.id.tv_app_cancel);
        tv_app_cancel.setOnClickListener((v) -> {
            appInstallSourceDialog.dismiss();   //Dialog消失
        });

        TextView tv_app_open_setting = (TextView) myCustomAlertDialog.findViewById(R.id.tv_app_open_setting);
        tv_app_open_setting.setOnClickListener((v) -> {
            appInstallSourceDialog.dismiss();   //Dialog消失
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));

            if (mLauncher != null) {
                mLauncher.launch(intent);
            }
        });

        appInstallSourceDialog.setView(myCustomAlertDialog);//给dialog设置布局
        // Touches outside the dialog do not close it.
        appInstallSourceDialog.setCanceledOnTouchOutside(false);
        appInstallSourceDialog.show();
    }

    /**
     * Rebuilds the page: the old fragment is removed and the container emptied in the same step
     * that adds the new one, so each call after a permission grant leaves a single page. "201" and
     * "202" share LocalMediaDirectoryFragment with media type 1 or 2, "203" shows music and "204"
     * the document categories.
     */
    private void initView() {
        if (!TextUtils.isEmpty(type)) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (fragment != null) {
                transaction.remove(fragment);
            }
            layout_main.removeAllViews();
            if ("201".equals(type)) {
                titleItem.setTitle(getString(titles[0]));
                fragment = LocalMediaDirectoryFragment.newInstance(1);
                transaction.add(R.id.layout_main, fragment, LocalMediaDirectoryFragment.class.getName());
                // commitAllowingStateLoss lets the commit go through even if the activity's state
                // has already been saved, as can happen when a result callback calls initView.
                transaction.commitAllowingStateLoss();
            } else if ("202".equals(type)) {
                titleItem.setTitle(getString(titles[1]));
                fragment = LocalMediaDirectoryFragment.newInstance(2);
                transaction.add(R.id.layout_main, fragment, LocalMediaDirectoryFragment.class.getName());
                transaction.commitAllowingStateLoss();
            } else if ("203".equals(type)) {
                titleItem.setTitle(getString(titles[2]));
                fragment = new LocalMusicFragment();
                transaction.add(R.id.layout_main, fragment, LocalMusicFragment.class.getName());
                transaction.commitAllowingStateLoss();
            } else if ("204".equals(type)) {
                titleItem.setTitle(getString(titles[3]));
                fragment = new LocalDocCategoryFragment();
                transaction.add(R.id.layout_main, fragment, LocalDocCategoryFragment.class.getName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermission();
    }

    /**
     * 从应用设置页返回后，重新检查存储权限
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + data);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only read storage is checked here, since this request code is used only on the
            // read-storage route.
            if (PermissionChecker.checkSelfPermission(LocalMediaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initView();
                loadService.showSuccess();
            }
        }
    }
}
