/*
 * Shows a fixed channel logo and app info backed by ROKUChannelViewModel. onCreateView loads the
 * logo image. onActivityCreated gets the view model scoped to the host activity, binds it and
 * requests all apps, and getChannelInfo repeats that request on demand.
 */
package com.ralsadex.tcast.roku.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.RokuRecommendFragmentBinding;
import com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel;

public class ROKURecommendFragment extends Fragment {
    private static final String TAG = "ROKURecommendFragment";
    private RokuRecommendFragmentBinding mBinding;
    private ROKUChannelViewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = RokuRecommendFragmentBinding.inflate(inflater, container, false);
        // Glide, tied to the activity, fits the logo to the view and rounds its corners by 5 dp
        // converted to pixels. The default image shows while loading, for a null model and on
        // error.
        Glide.with(getActivity())
                .load(R.drawable.tcl_channel_logo)
                .apply(RequestOptions.bitmapTransform(new FitCenter())
                        .placeholder(R.drawable.default_image_online)
                        .fallback(R.drawable.default_image_online)
                        .error(R.drawable.default_image_online))
                .transform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(ConvertUtils.dp2px(5.0f)))).into(mBinding.tvAppInfoImg);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to getActivity() means every fragment of the same activity that asks for
        // ROKUChannelViewModel gets one shared instance.
        mViewModel = new ViewModelProvider(getActivity(), new ROKUChannelViewModel.Factory(getActivity())).get(ROKUChannelViewModel.class);
        mBinding.setViewmodel(mViewModel);
        mViewModel.getAllApps();
    }

    /**
     * Needs onActivityCreated to have run first, since mViewModel is only assigned there.
     */
    public void getChannelInfo (){
        LogUtils.d(TAG,"getChannelInfo: ");
        mViewModel.getAllApps();
    }
}
