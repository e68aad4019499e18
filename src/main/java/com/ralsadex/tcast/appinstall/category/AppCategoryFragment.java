/*
 * Loads the app categories for the last connected TV and shows them in a list or grid, with status
 * pages for loading, failure and no connection. When the view is created it reads the saved device
 * JSON. If that JSON is present it requests categories with the device's client type and number;
 * otherwise it shows the connect prompt. A device observer, registered in onCreateView and removed
 * in onDestroyView, reloads data when a device connects. Each response drops the vip category,
 * picks a layout by size and gets a fresh adapter whose taps open the app list for the chosen
 * category.
 */
package com.ralsadex.tcast.appinstall.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.applist.AppListActivity;
import com.ralsadex.tcast.appinstall.category.data.api.AppCategoryApi;
import com.ralsadex.tcast.databean.app.AppCategoryBean;
import com.ralsadex.tcast.databean.app.AppCategoryResponseData;
import com.ralsadex.tcast.main.view.IndexFragment;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.RetryCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.HashMap;
import java.util.List;

public class AppCategoryFragment extends IndexFragment{
    private static final String TAG = "AppCategoryFragment";

    private Context mContext;

    private RecyclerView mRecyclerView;
    private AppCategoryAdapter.OnListInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_appcategory_list, container, false);
        // Placeholder page shown when no device has been connected before.
        RetryCallback.Builder builder = new RetryCallback.Builder();
        builder.setTitle("连接电视后即可查看更多应用");
        builder.setImg(R.drawable.tcast_ic_tv_app_diconnect_device);
        builder.setButtonText("去连接电视");
        RetryCallback retryCallback = builder.build();

        // Loading is the default, so the wrapped view shows a loading state until loadData or the
        // no-device branch picks another callback.
        loadService = LoadSir.beginBuilder().addCallback(retryCallback)
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // 重试再次请求数据，判断之前是否有无tclientType，有就是之前连接过，但连接失败了；没有就是之前没连接，需要去跳转连接页面
                        String deviceConnect = ShareData.getShareStringData("lastConnectedDeviceJson");
                        if(!TextUtils.isEmpty(deviceConnect)){
                            String clientType = "";
                            String dnum = "";
                            // If the JSON does not parse into a device, the request still goes out
                            // with an empty client type and device number.
                            TCLDeviceInfo tclDeviceInfo = GsonUtils.fromJson(deviceConnect, TCLDeviceInfo.class);
                            if(tclDeviceInfo != null){
                                clientType = tclDeviceInfo.getClientType();
                                dnum = tclDeviceInfo.getTvDeviceNum();
                            }
                            loadData(clientType, dnum);
                        }else{
                            // With no saved device, the user is sent to the connection page, and
                            // the observer registered below reloads when a device connects.
                            SkipHelper.skipConnectPage(getContext(),TCLDeviceManager.getInstance().isConnected());
                        }
                    }
                });

        mRecyclerView = view.findViewById(R.id.list);
        mListener = new AppCategoryAdapter.OnListInteractionListener() {
                @Override
                public void onContentInteraction(AppCategoryBean item) {
                    // Reports the tapped category name for analytics, then opens the app list
                    // screen with the whole bean as an intent extra under APP_CATEGORY_KEY, which
                    // the receiving screen must read with that same key.
                    HashMap map = new HashMap<>();
                    map.put("category", item.getName());
                    CommonUtil.UmengReport(getActivity(), "appCenter_fenlei", map);

                    //intent跳转
                    Intent intent = new Intent(mContext, AppListActivity.class);
                    intent.putExtra("APP_CATEGORY_KEY", item);
                    startActivity(intent);
                }
            };
        // Registered here and removed in onDestroyView, so the observer lives as long as this
        // view. Moving the registration to another callback means moving the removal to match.
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
        // 有上次连接的设备就直接请求数据，否则显示未连接的占位页
        String deviceConnect = ShareData.getShareStringData("lastConnectedDeviceJson");
        if(!TextUtils.isEmpty(deviceConnect)){
            String clientType = "";
            String dnum = "";
            // Same parsing as the reload path: a null parse result falls back to empty strings.
            TCLDeviceInfo tclDeviceInfo = GsonUtils.fromJson(deviceConnect, TCLDeviceInfo.class);
            if(tclDeviceInfo != null){
                clientType = tclDeviceInfo.getClientType();
                dnum = tclDeviceInfo.getTvDeviceNum();
            }
            loadData(clientType, dnum);
        }else{
            loadService.showCallback(RetryCallback.class);
        }
        // The LoadSir wrapper is returned instead of the inflated view, so that status pages can
        // replace the list content.
        return loadService.getLoadLayout();
    }

    /*是否有上次连接设备的记录*/
    private boolean hasTVClientType() {
        String deviceConnect = ShareData.getShareStringData("lastConnectedDeviceJson");
        if(TextUtils.isEmpty(deviceConnect)){
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context used to build the intent in the item listener and passed to each adapter.
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    private LoadService loadService;

    private void loadData(String clientType,String dnum) {
        // Loading is shown first, so a reload after an error or the connect prompt gives visible
        // feedback until the response arrives.
        loadService.showCallback(LoadingCallback.class);
        ApiExecutor.execute(new AppCategoryApi(clientType, dnum).build(), new ApiSubscriber<AppCategoryResponseData>() {
            @Override
            public void onNext(AppCategoryResponseData response) {
                // An empty result list shows the error page, the same as a failed request.
                if (ObjectUtils.isEmpty(response.getResult())) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    loadService.showSuccess();
                    // filter过滤vip
                    removeVIP(response.getResult());
                    LogUtils.d(TAG, "list:" + response.getResult().size());
                    // Size is read after vip is removed. Seven categories including vip leave six,
                    // laid out as a 3-column grid of two rows. A lone category other than vip, or
                    // vip plus one other, uses a single-column list.
                    if (response.getResult().size() <= 1) {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
                    } else {
                        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 3));
                    }
                    // A new adapter is built for each response. It keeps the response list itself,
                    // so later changes to that list show up in the adapter.
                    mRecyclerView.setAdapter(new AppCategoryAdapter(response.getResult(), mListener,mContext,getBIIndexTitle()));
                }
            }

            @Override
            public void onError(Throwable t) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /*
     *   filter VIP
     */
    private void removeVIP(List<AppCategoryBean> list){
        // Removes only the first category named exactly vip, matching case. The break ends the
        // loop right after removal, so the size cached at loop start is never used against the
        // shorter list.
        for (int i = 0, size = list.size(); i < size; i++){
            AppCategoryBean bean = list.get(i);
            if ("vip".equals(bean.getName())){
                list.remove(bean);
                break;
            }
        }
    }

    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo tclDeviceInfo) {
            super.onDeviceConnected(tclDeviceInfo);
            // Each connection reloads categories for the newly connected device, replacing
            // whatever page was showing.
            loadData(tclDeviceInfo.getClientType(), tclDeviceInfo.getTvDeviceNum());
        }
    };
}
