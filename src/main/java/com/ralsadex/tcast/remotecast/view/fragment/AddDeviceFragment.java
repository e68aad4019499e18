/*
 * Shows one button that opens the QR-code activity for adding a device, and reports a page view
 * whenever the fragment becomes visible.
 */
package com.ralsadex.tcast.remotecast.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecast.view.activity.AddDeviceQRCodeActivity;

import java.util.concurrent.TimeUnit;

/**
 * 添加设备
 */
public class AddDeviceFragment extends BaseFragment {
    private TextView mBindDevice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_add_device, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mBindDevice = view.findViewById(R.id.add_device);
        // The 1000 ms throttle keeps a double tap from starting the activity twice.
        RxView.clicks(mBindDevice).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unit -> {
            navigateToQRCode();
        });
    }

    /**
     * 跳转到添加设备二维码页面
     */
    private void navigateToQRCode() {
        Intent intent = new Intent(getActivity(), AddDeviceQRCodeActivity.class);
        // Request code 1 returns through onActivityResult, which this class does not override.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Reports on every visibility change, not just the first, using the page title string.
        CommonUtil.BIReport_Main_Page(getString(R.string.tcast_remote_cast_add_device));
    }
}
