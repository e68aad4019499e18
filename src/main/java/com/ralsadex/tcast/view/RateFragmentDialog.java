package com.ralsadex.tcast.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.tcast.databinding.DialogFragmentRateBinding;
import com.ralsadex.tcast.me.feedback.FeedBackActivity;
import com.ralsadex.tcast.util.FirebaseUtil;

/**
 * The rating dialog of the overseas main screen: the user picks one to five stars; four or five
 * open the app's store page, fewer open the feedback screen.
 */
public class RateFragmentDialog extends DialogFragment {
    private DialogFragmentRateBinding binding;
    private int stars = 5;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentRateBinding.inflate(inflater, container, false);
        final ImageView[] starViews = {binding.ibStar1, binding.ibStar2, binding.ibStar3, binding.ibStar4, binding.ibStar5};
        for (int i = 0; i < starViews.length; i++) {
            final int count = i + 1;
            starViews[i].setOnClickListener(v -> {
                stars = count;
                for (int j = 0; j < starViews.length; j++) {
                    starViews[j].setSelected(j < count);
                }
            });
            starViews[i].setSelected(true);
        }
        binding.ibClose.setOnClickListener(v -> dismiss());
        binding.btnRate.setOnClickListener(v -> {
            if (stars >= 4) {
                FirebaseUtil.logEvent(FirebaseUtil.CLICK_RATE_DIALOG_RATE, String.valueOf(stars));
                String packageName = requireContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            } else {
                FirebaseUtil.logEvent(FirebaseUtil.CLICK_RATE_DIALOG_FEEDBACK, String.valueOf(stars));
                startActivity(new Intent(requireContext(), FeedBackActivity.class));
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
