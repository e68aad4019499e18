package com.ralsadex.ff.component.qrcode.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralsadex.ff.component.qrcode.core.QRCodeView;

/**
 * Scanner page: asks for the camera, scans with the subclass's QRCodeView and returns the text
 * as the "result" extra.
 */
public abstract class BaseScanActivity extends AppCompatActivity implements QRCodeView.Delegate {

    private static final int REQUEST_CAMERA = 0x51;

    protected abstract QRCodeView getQRCodeView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getQRCodeView().setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            checkPermissionEnd();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            checkPermissionEnd();
        }
    }

    /** The permission request is over: scan if the camera was granted. */
    protected void checkPermissionEnd() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            getQRCodeView().startCamera();
            getQRCodeView().startSpotAndShowRect();
        } else {
            onScanQRCodeOpenCameraError();
        }
    }

    @Override
    protected void onStop() {
        getQRCodeView().stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getQRCodeView().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    @Override
    public boolean onScanQRCodeOpenCameraError() {
        return false;
    }
}
