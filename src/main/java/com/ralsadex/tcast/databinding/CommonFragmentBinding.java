/*
 * Holds typed references to the views of the common_fragment layout: a tab indicator, a ViewPager
 * and an EmptyLayout, under an EmptyLayout root. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each required child by ID and either builds the binding or
 * throws, naming the first missing view.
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

public final class CommonFragmentBinding implements ViewBinding {
  @NonNull
  private final EmptyLayout rootView;

  @NonNull
  public final EmptyLayout channelEmptyLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpagerFragments;

  private CommonFragmentBinding(@NonNull EmptyLayout rootView,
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
  public static CommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params
    // while the call still returns the new root, which bind needs. Attaching is then done by hand,
    // and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup first records its ID and name, so a break out of the labeled block leaves
    // missingId naming the first view not found; later views are not checked.
    missingId: {
      id = R.id.channel_empty_layout;
      missingId = "channelEmptyLayout";
      EmptyLayout channelEmptyLayout = rootView.findViewById(id);
      if (channelEmptyLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      missingId = "magicIndicator";
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager_fragments;
      missingId = "viewpagerFragments";
      ViewPager viewpagerFragments = rootView.findViewById(id);
      if (viewpagerFragments == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not an EmptyLayout.
      return new CommonFragmentBinding((EmptyLayout) rootView, channelEmptyLayout, magicIndicator,
          viewpagerFragments);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
