/*
 * Fetches the app categories for the connected device and shows them in a list, with a progress
 * bar while loading and a retry layout on failure. onCreateView wires the views and a click
 * listener, then schedules the first load half a second later; the retry button calls the same
 * loadCategories. A successful fetch drops the "vip" entry, picks a one-column or three-column
 * layout by count, and installs a fresh adapter. Tapping a category opens AppCategoryListActivity
 * with that category as an extra.
 */
package com.ralsadex.tcast.appinstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ixralor.main.R;

import java.util.HashMap;
import java.util.List;

import unnamed.AppCategory;
import unnamed.AppCategoryRequest;
import unnamed.BiReporter;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import unnamed.DeviceManager;
import unnamed.InstallManager;
import unnamed.Logger;

public class AppCategoryFragment extends Fragment {
    private static final String LOG_TAG = Logger.createTag(AppCategoryFragment.class);

    private View failLayout;
    private ProgressBar progressBar;
    /**
     * Set in onAttach and used for the request singleton and for the category intent.
     */
    private Context context;
    private RecyclerView recyclerView;
    private AppCategoryAdapter.CategoryClickListener categoryListener;

   static String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appcategory_list, container, false);
        progressBar = view.findViewById(R.id.pb_loadingChannel);
        failLayout = view.findViewById(R.id.fail_layout);
        recyclerView = view.findViewById(R.id.list);
        // Built before the first load, so every adapter created in loadCategories gets this same
        // listener.
        categoryListener = new AppCategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(AppCategory item) {
                if (item != null) {
                    BiReporter.reportCategory(getActivity().getResources().getString(R.string.title_app_install) + "-" + getActivity().getResources().getString(R.string.category), item.getName());
                }
                new HashMap<String, String>().put("category", item.getName());
                Intent intent = new Intent(context, AppCategoryListActivity.class);
                // The key must match the one AppCategoryListActivity reads back with
                // getSerializableExtra.
                intent.putExtra("APP_CATEGORY_KEY", item);
                startActivity(intent);
            }
        };

        // The first load runs 500 ms after the view is created, posted on the parent container.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCategories();
            }
        },500);

        view.findViewById(R.id.fail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fragment#onAttach(Context) gets called since API 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = activity;
        }

    }

    /**
     * Each call resets the screen to its loading state and issues a new fetch, so the first load
     * and the retry button share this path.
     */
    private void loadCategories(){
        progressBar.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        TCLDeviceInfo deviceInfo = DeviceManager.getInstance().getConnectedDevice();
        // Without a connected device, a fixed client-type string is sent as the box id.
        String boxId = deviceInfo != null ? deviceInfo.getClientType() : "TCL-VM-TCAST-Linux";
        String mode = InstallManager.getInstance().getInstallMode().name();
        String channelId = "63";
        // Channel "63" is used unless the fragment is attached and
        // AboutSettingsActivity.isEnabled() returns true, which switches it to "102".
        if(getActivity()!=null && AboutSettingsActivity.isEnabled()){
            channelId = "102";
        }
        AppCategoryRequest.getInstance(context).fetch("ZZ",boxId, "en",channelId,mode, new AppCategoryRequest.AppCategoryCallback<AppCategory>() {
            @Override
            public void onSuccess(List<AppCategory> list) {
                progressBar.setVisibility(View.GONE);
                if (list != null && !list.isEmpty()) {
                    removeVipCategory(list);
                    Logger.info(getLogTag(),"list:" + list.size());
                    //if has only one category item, use the linear layout manager
                    if (list.size() <= 1) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    }else{
                        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),3));
                    }
                    recyclerView.setAdapter(new AppCategoryAdapter(list, categoryListener));
                }else{
                    failLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                failLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Logger.error(getLogTag(),"onErrorResponse");
            }
        });
    }

    /**
     * Removes only the first entry whose name equals "vip" exactly (case-sensitive). The break
     * ends the loop right after the removal, so the index never runs past the shortened list.
     */
    private void removeVipCategory(List<AppCategory> list){
        int size = list.size();
        for(int i = 0; i < size; i++){
            AppCategory category = list.get(i);
            if("vip".equals(category.getName())){
                list.remove(category);
                break;
            }
        }
    }
}
