/*
 * Info tab of the ROKU screen, with two rows that open the about screen and the data-use switch
 * screen. The click listeners are attached in onActivityCreated, after onCreateView has inflated
 * the binding they use.
 */
package com.ralsadex.tcast.roku.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.RokuPrivacyFragmentBinding;
import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcast.me.privacy.SendDataUseSwitchActivity;
import com.ralsadex.tcast.util.BIReportUtil;

/**
 * @Describe ROKU隐私页面
 */
public class ROKUPrivacyFragment extends Fragment {

    private RokuPrivacyFragmentBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = RokuPrivacyFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.layoutToAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the about row is reported as a button click, labelled by the text of
                // R.string.bi_about.
                report_Button_Click(R.string.bi_about);
                Intent intent = new Intent(getActivity(), AboutSettingsActivity.class);
                startActivity(intent);
            }
        });
        mBinding.layoutToPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SendDataUseSwitchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Resolves the string resource to its text and sends it with an empty second argument.
     */
    private void report_Button_Click(int resID) {
        BIReportUtil.BIReport_Button_Click(getResources().getString(resID), "");
    }
}
