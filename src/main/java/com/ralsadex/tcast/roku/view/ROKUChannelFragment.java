/*
 * Shows the apps of the currently known Roku device in a three-column grid and launches one when
 * it is tapped. A ViewModel scoped to this fragment loads the list and publishes it through
 * LiveData. The observer builds the adapter on the first non-null list and refreshes it on every
 * later one. The fragment also registers with ROKUDeviceManager as a device observer, so a device
 * coming online reloads the list; it unregisters in onDestroy. A tap launches the app through the
 * ViewModel when the manager has a current IP, and otherwise opens the connect screen.
 */
package com.ralsadex.tcast.roku.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databinding.ChannelFragmentBinding;
import com.ralsadex.tcast.databinding.RokuChannelItemLayoutBinding;
import com.ralsadex.tcast.roku.model.IROKUDeviceObserver;
import com.ralsadex.tcast.roku.model.ROKUBuryPointModel;
import com.ralsadex.tcast.roku.model.ROKUChannelBean;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;
import com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel;
import com.ralsadex.tcast.util.CastUtils;
import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class ROKUChannelFragment extends Fragment {

    private final static String TAG = "ROKUChannelFragment";


    private ChannelFragmentBinding mChannelFragmentBinding;
    private ROKUChannelViewModel mViewModel;

    /**
     * Kept in a field so the same instance that was registered can be unregistered in onDestroy.
     */
    private ListenerROKUDeviceStatus mListenerROKUDeviceStatus = new ListenerROKUDeviceStatus();



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mChannelFragmentBinding = ChannelFragmentBinding.inflate(inflater, container, false);
        return mChannelFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(TAG,"onActivityCreated: ");
        mViewModel = new ViewModelProvider(this, new ROKUChannelViewModel.Factory(getActivity())).get(ROKUChannelViewModel.class);
        mChannelFragmentBinding.setViewmodel(mViewModel);
        // Registration comes after mViewModel is assigned because the online callback calls
        // mViewModel.getAllApps without a null check.
        ROKUDeviceManager.getInstance().register(mListenerROKUDeviceStatus);
        // The span of 3 must match the position % 3 column logic in MyDecoration and the division
        // by 3 in calcViewParams.
        mChannelFragmentBinding.recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mChannelFragmentBinding.recycler.setHasFixedSize(true);
        mChannelFragmentBinding.recycler.addItemDecoration(new MyDecoration());

        // The view lifecycle is the owner, so this observer stays until the view is destroyed.
        mViewModel.isGetRokuChannelList().observe(getViewLifecycleOwner(), new Observer<List<ROKUChannelBean>>() {
            @Override
            public void onChanged(List<ROKUChannelBean> list) {
                // A null list is ignored, so the grid keeps showing its current items.
                if (list == null){
                    LogUtils.d(TAG,"onChanged: is null");
                    return;
                }
                // The adapter is null on the first delivery and again after onDestroyView. A
                // recreated view therefore gets a new adapter attached to its new RecyclerView
                // instead of updating one that is attached to nothing.
                if (myRVAdapter == null){
                    myRVAdapter = new MyAdapter();
                    myRVAdapter.updateData(list);
                    mChannelFragmentBinding.recycler.setAdapter(myRVAdapter);
                }else{
                    myRVAdapter.updateData(list);
                    myRVAdapter.notifyDataSetChanged();
                }
            }
        });

        // Error messages are only logged; nothing is shown to the user.
        mViewModel.getErrorMsg().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.d(TAG, "onChanged: s = " + s);
            }
        });


        // Initial load; later reloads come from updateChannelInfo and from the device-online
        // callback.
        mViewModel.getAllApps();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        // Logged on every resume, not only on first display.
        FirebaseUtil.logEvent("SHOW_CHANNEL_TAB", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this forces the next list delivery to create and attach an adapter for the new
        // view; without it the else branch would only notify the old adapter.
        myRVAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ROKUDeviceManager.getInstance().unRegister(mListenerROKUDeviceStatus);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtils.d(TAG, "onAttachFragment: ");
    }

    /**
     * Holds its own copy of the list, so later changes to the LiveData's list object do not reach
     * the grid until updateData runs again.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder>{

        List<ROKUChannelBean> mData = new ArrayList<>();

        /**
         * Replaces the contents in place and does not notify; the caller either notifies or
         * attaches the adapter afterwards. A null argument would throw from addAll, which the
         * observer's null check prevents.
         */
        public void updateData(List<ROKUChannelBean> data){
            mData.clear();
            mData.addAll(data);
        }

        /**
         * One params object is set on every item root, so all cells share the size computed once
         * in the constructor.
         */
        private ViewGroup.MarginLayoutParams itemLayoutParams = new ViewGroup.MarginLayoutParams(0, 0);

        MyAdapter() {
            // A ratio of 4/5 makes each cell's height 0.8 times its width.
            calcViewParams(itemLayoutParams, getActivity(), 4.0f / 5);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RokuChannelItemLayoutBinding binding = RokuChannelItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setLayoutParams(itemLayoutParams);
            return new MyViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The listener captures the bind-time position and reads mData at that index when
            // clicked.
            holder.binding.rokuChannelLogoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentIp = ROKUDeviceManager.getInstance().getCurrentIp();
                    LogUtils.d(TAG, "onResume: currentIp = " + currentIp);
                    // A null or empty IP means no device is connected, so the user is sent to the
                    // connect screen instead.
                    if (!TextUtils.isEmpty(currentIp)) {
                        Toast.makeText(getActivity(), R.string.launch_tips, Toast.LENGTH_LONG).show();
                        ROKUBuryPointModel.reportChannelNameAndId("CLICK_CHANNEL_LAUNCH_PARA", mData.get(position).getApp(), mData.get(position).getId());
                        String appId = mData.get(position).getId();
                        LogUtils.d(TAG, "onClick: appId = " + appId);
                        mViewModel.launchApp(appId);
                    }else {
                        Connect2Activity.startConnectActivity(getActivity());
                    }
                }
            });
            String appId = mData.get(position).getId();
            Object target = null;
            // Checks run in order and match substrings, so an id containing "hdmi2" gets
            // roku_hdmi2. Any id matching none of the input names falls through to the network
            // icon.
            if (appId.contains("hdmi1")) {
                target = R.drawable.roku_hdmi1;
            } else if (appId.contains("hdmi2")) {
                target = R.drawable.roku_hdmi2;
            }  else if (appId.contains("hdmi3")) {
                target = R.drawable.roku_hdmi3;
            }  else if (appId.contains("hdmi4")) {
                target = R.drawable.roku_hdmi4;
            }  else if (appId.contains("dtv")) {
                target = R.drawable.roku_dtv;
            }  else if (appId.contains("cvbs")) {
                target =  R.drawable.roku_cvbs;
            } else {
                // The icon URL uses whatever getCurrentIp returns at bind time, with port 8060 and
                // the app id appended.
                target = "http://" + ROKUDeviceManager.getInstance().getCurrentIp() + ":8060/query/icon/" + appId;
            }
            // While loading, on a null model and on failure, the same default image is shown.
            RequestOptions options = RequestOptions.bitmapTransform(new FitCenter())
                    .placeholder(R.drawable.default_image_online)
                    .fallback(R.drawable.default_image_online)
                    .error(R.drawable.default_image_online);
            // The later transform call sets the bitmap transformation to FitCenter followed by 4
            // dp rounded corners.
            Glide.with(getActivity())
                    .load(target)
                    .apply(options).transform(new MultiTransformation<Bitmap>(new FitCenter(),new RoundedCorners(ConvertUtils.dp2px(4))))
                    .into(holder.binding.rokuChannelLogoItem);

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private MyAdapter myRVAdapter;

    private class MyViewHolder extends RecyclerView.ViewHolder {

        RokuChannelItemLayoutBinding binding;

        MyViewHolder(@NonNull RokuChannelItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Gives the first row 25 dp top spacing and other rows 22 dp. Each outer column gets 20 dp on
     * its outer side, and all other sides get 15 dp. In LTR, position 0 gets left 20, top 25,
     * right 15, and position 4 (column 1) gets 15, 22, 15. NO_POSITION (-1) gives a remainder of
     * -1, which matches no branch, so the rect is left as passed in.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int remainder = position % 3;
            // In RTL, column 0 sits at the right edge, so its 20 dp outer offset moves to the
            // right side.
            if (CastUtils.isRtl()) {
                if (position >= 0 && position <= 2) {
                    if (remainder == 0) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 25), DensityUtils.dp2px(getActivity(), 20), 0);
                    } else if (remainder == 1) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 25), DensityUtils.dp2px(getActivity(), 15), 0);
                    } else if (remainder == 2) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 20), DensityUtils.dp2px(getActivity(), 25), DensityUtils.dp2px(getActivity(), 15), 0);
                    }
                } else {
                    if (remainder == 0) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 22), DensityUtils.dp2px(getActivity(), 20), 0);
                    } else if (remainder == 1) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 22), DensityUtils.dp2px(getActivity(), 15), 0);
                    } else if (remainder == 2) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 20), DensityUtils.dp2px(getActivity(), 22), DensityUtils.dp2px(getActivity(), 15), 0);
                    }
                }
            } else {
                if (position >= 0 && position <= 2) {
                    if (remainder == 0) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 20), DensityUtils.dp2px(getActivity(), 25), DensityUtils.dp2px(getActivity(), 15), 0);
                    } else if (remainder == 1) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 25), DensityUtils.dp2px(getActivity(), 15), 0);
                    } else if (remainder == 2) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 25), DensityUtils.dp2px(getActivity(), 20), 0);
                    }
                } else {
                    if (remainder == 0) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 20), DensityUtils.dp2px(getActivity(), 22), DensityUtils.dp2px(getActivity(), 15), 0);
                    } else if (remainder == 1) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 22), DensityUtils.dp2px(getActivity(), 15), 0);
                    } else if (remainder == 2) {
                        outRect.set(DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 22), DensityUtils.dp2px(getActivity(), 20), 0);
                    }
                }
            }
        }
    }

    /**
     * Cell width is (screen width − (2×30 dp + 40 dp)) / 3, and height is width × ratio, both
     * truncated to int. The 100 dp gap equals one row's horizontal decoration offsets (20+15,
     * 15+15, 15+20). Example: on a 1080 px screen where 30 dp and 40 dp convert to 90 and 120 px,
     * the gap is 300, so width is 780/3 = 260 and height is 260×0.8 = 208.
     */
    private <T extends ViewGroup.LayoutParams> void calcViewParams(T holderParams, Context context, float ratio/*height : width*/) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float itemWidth;
        float itemHeight;
        int width = metrics.widthPixels;
        int widthGap = DensityUtils.dp2px(getActivity(), 30) * 2 + DensityUtils.dp2px(getActivity(), 40);
        LogUtils.d(TAG, "calcViewParams: widthGap = " + widthGap);
        itemWidth = (width - widthGap) / 3.0f;
        itemHeight = itemWidth * ratio;
        LogUtils.d(TAG, "calcViewParams: itemWidth = " + itemWidth + " itemHeight = " + itemHeight + " width = " + width);
        holderParams.width = (int) itemWidth;
        //noinspection SuspiciousNameCombination
        holderParams.height = (int) itemHeight;
    }

    /**
     * Public reload hook; it does nothing before onActivityCreated has created the ViewModel.
     */
    public void updateChannelInfo() {
        LogUtils.d(TAG, "getChannelInfo: ");
        if (mViewModel != null) {
            mViewModel.getAllApps();
        }
    }

    /**
     * Only the online event reloads the app list. Offline is just logged, and remove and add are
     * ignored.
     */
    class ListenerROKUDeviceStatus implements IROKUDeviceObserver {
        @Override
        public void onROUKUDeviceOnline(TCLDeviceInfo device) {
            LogUtils.d(TAG, "onROUKUDeviceOnline: device = " + device);
            mViewModel.getAllApps();
        }

        @Override
        public void onROKUDeviceOffline(TCLDeviceInfo device) {
            LogUtils.d(TAG,"onROKUDeviceOffline: device = " + device);
        }

        @Override
        public void onROKUDeviceRemove(TCLDeviceInfo device) {

        }

        @Override
        public void onROUKUDeviceAdd(TCLDeviceInfo device) {

        }
    }

}
