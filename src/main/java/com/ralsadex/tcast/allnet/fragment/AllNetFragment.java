/*
 * Hosts the whole-network grid. It builds a three-column RecyclerView backed by AllNetAdapter,
 * asks RequestUtil for the host list, and uses an EmptyLayout for the loading, empty and error
 * states. A load starts when the view is created and again whenever the empty or error button is
 * pressed, and each attempt shows loading first. On success, the first element of the returned
 * list is read as AllHostData, and its HostInfo array is passed to the adapter on the main thread
 * through uiHandler. View creation also asks the application object to fetch the whole-network JS.
 */
package com.ralsadex.tcast.allnet.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.allnet.adapter.AllNetAdapter;
import com.ralsadex.tcast.allnet.model.AllHostData;
import com.ralsadex.tcast.allnet.model.HostInfo;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ixralor.main.R;

import java.util.List;

public class AllNetFragment extends Fragment {

    private Context context;

    private EmptyLayout mEmptyLayout;

    private Handler uiHandler;

    private AllNetAdapter adapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Created in onCreate on the main thread, so runnables posted to it may touch views.
        uiHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the root layout params from the XML are not applied.
        View allNetView = inflater.inflate(R.layout.fragment_all_net,null);
        adapter = new AllNetAdapter();
        // Three columns per row. The anonymous subclass adds no overrides.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {

        };
        RecyclerView allhostRecycleview = (RecyclerView) allNetView.findViewById(R.id.recycler_view_all_net);
        allhostRecycleview.setAdapter(adapter);
        allhostRecycleview.setLayoutManager(layoutManager);
        // With nested scrolling off, an enclosing scrolling container drives the scroll instead of
        // this list.
        allhostRecycleview.setNestedScrollingEnabled(false);

        mEmptyLayout = (EmptyLayout) allNetView.findViewById(R.id.empty_layout_all_net);
        // Both the empty and error buttons retry the same request after switching back to the
        // loading state.
        mEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.showLoading();
                getAllNetHostList();
            }
        });
        mEmptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                mEmptyLayout.showLoading();
                getAllNetHostList();
            }
        });

        // The first load of the host list, started as soon as the view exists.
        mEmptyLayout.showLoading();
        getAllNetHostList();

        // Assumes the fragment is attached to an Activity whose application is NScreenApplication;
        // otherwise the cast throws.
        NScreenApplication application = (NScreenApplication) ((Activity) context).getApplication();
        application.getAllNetJS();

        return allNetView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void getAllNetHostList() {
        //获取已安装的应用版本号
        int versionCode = 0;
        try {
            String pname = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pname, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        RequestUtil.getInstance(context).getAllNetHost(versionCode, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                // Only the first element is used, cast to AllHostData. A null or empty list counts
                // as the empty state.
                if (list != null && list.size() > 0) {
                    AllHostData allHostData = (AllHostData) list.get(0);
                    final HostInfo[] hostInfo = allHostData.getData();
                    // Adapter and EmptyLayout changes go through uiHandler so they run on the main
                    // thread, whichever thread delivers this callback.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mEmptyLayout.hide();
                            adapter.setHostInfo(hostInfo);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    mEmptyLayout.showEmpty();
                }
            }

            @Override
            public void onErrorResponse() {
                mEmptyLayout.showError();
            }
        });
    }

}
