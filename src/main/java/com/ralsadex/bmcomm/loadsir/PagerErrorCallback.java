/*
 * Defines the LoadSir error page: inflates a child error layout on a transparent background, fills
 * in the error texts and image, and makes the second text a reload trigger. A tap on it sets the
 * reload LiveData of a LoadsirViewModel to true, which observers of that view model can react to.
 */
package com.ralsadex.bmcomm.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.bmbase.viewmodel.LoadsirViewModel;
import com.ralsadex.libaarwrapper.R;

public class PagerErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.comm_child_error_layout;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        view.setBackgroundResource(R.color.comm_transparent);
        ((TextView) view.findViewById(R.id.tv1)).setText(R.string.base_error1);
        TextView tv2 = view.findViewById(R.id.tv2);
        tv2.setText(R.string.base_error2);
        // The listener captures the root view so the view model can be looked up from wherever
        // this page is attached.
        tv2.setOnClickListener(v -> onReload(view));
        ((ImageView) view.findViewById(R.id.img_error)).setBackgroundResource(R.drawable.base_error);
    }

    private void onReload(View view) {
        //兼容动态fragment/非动态fragment
        try {
            // FragmentManager.findFragment throws when the view is not inside a fragment, which
            // sends control to the catch block.
            Fragment fragment = FragmentManager.findFragment(view);
            new ViewModelProvider(fragment)
                    .get(LoadsirViewModel.class)
                    .getReloadLiveData()
                    .setValue(true);
        } catch (Exception e) {
            // Falls back to the hosting activity's view model; this cast assumes the view's
            // context is a FragmentActivity.
            Context context = view.getContext();
            new ViewModelProvider((FragmentActivity) context)
                    .get(LoadsirViewModel.class)
                    .getReloadLiveData()
                    .setValue(true);
        }
    }
}
