package com.ralsadex.overseasmemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.overseasmemo.R;

/** View binding of activity_reminder: the title bar (included), the tabs and the pages. */
public final class ActivityReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TabLayout tab;
  @NonNull
  public final ViewPager viewPager;

  private ActivityReminderBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderBinding bind(@NonNull View rootView) {
    TabLayout tab = rootView.findViewById(R.id.tab);
    ViewPager viewPager = rootView.findViewById(R.id.view_pager);
    if (tab == null || viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(tab == null ? "tab" : "viewPager"));
    }
    return new ActivityReminderBinding((LinearLayout) rootView, tab, viewPager);
  }
}
