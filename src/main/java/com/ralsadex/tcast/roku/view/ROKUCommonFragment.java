package com.ralsadex.tcast.roku.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsadex.tcast.R;

/**
 * The channel tab of the ROKU screen: the recommended channel (ROKURecommendFragment) above the
 * connected device's channels (ROKUChannelFragment).
 */
public class ROKUCommonFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.roku_common_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.roku_recommend_content, new ROKURecommendFragment())
                    .add(R.id.roku_channel_content, new ROKUChannelFragment())
                    .commit();
        }
    }
}
