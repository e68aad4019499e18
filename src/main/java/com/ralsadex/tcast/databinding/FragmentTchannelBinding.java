/*
 * Wraps the fragment_tchannel layout and exposes an EmptyLayout, a MagicIndicator and a ViewPager
 * as typed fields next to the EmptyLayout root. inflate builds the tree and hands it to bind,
 * which can also be called on an existing tree. bind checks the three views in declaration order
 * and returns a binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first view that is missing.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.EmptyLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTchannelBinding implements ViewBinding {
  @NonNull
  private final EmptyLayout rootView;

  @NonNull
  public final EmptyLayout channelEmptyLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpagerFragments;

  private FragmentTchannelBinding(@NonNull EmptyLayout rootView,
      @NonNull EmptyLayout channelEmptyLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewpagerFragments) {
    this.rootView = rootView;
    this.channelEmptyLayout = channelEmptyLayout;
    this.magicIndicator = magicIndicator;
    this.viewpagerFragments = viewpagerFragments;
  }

  @Override
  @NonNull
  public EmptyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTchannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tchannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTchannelBinding bind(@NonNull View rootView) {
    // Holds the field name of the required view that is checked last.
    String missingId;
    // Each lookup first records the field name, so a break carries the name of the view that
    // failed. If channel_empty_layout is missing, the other two views are never searched.
    missingId: {
      missingId = "channelEmptyLayout";
      EmptyLayout channelEmptyLayout = rootView.findViewById(R.id.channel_empty_layout);
      if (channelEmptyLayout == null) {
        break missingId;
      }

      missingId = "magicIndicator";
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
      if (magicIndicator == null) {
        break missingId;
      }

      missingId = "viewpagerFragments";
      ViewPager viewpagerFragments = rootView.findViewById(R.id.viewpager_fragments);
      if (viewpagerFragments == null) {
        break missingId;
      }

      // The root must be an EmptyLayout for this cast to succeed.
      return new FragmentTchannelBinding((EmptyLayout) rootView, channelEmptyLayout, magicIndicator,
          viewpagerFragments);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
