/*
 * Inflates the applist_view layout, with a LinearLayout as the root, and holds a RecyclerView, two
 * TextViews and a plain divider View from it as final fields. Callers get the binding through an
 * inflate overload, or call bind directly on a tree that already exists. bind resolves each child
 * by ID in declaration order and fails on the first one that is missing.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ApplistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applistRv;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView tvEssenceChannel;

  @NonNull
  public final View vDivider;

  private ApplistViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView applistRv,
      @NonNull TextView doneBtn, @NonNull TextView tvEssenceChannel, @NonNull View vDivider) {
    this.rootView = rootView;
    this.applistRv = applistRv;
    this.doneBtn = doneBtn;
    this.tvEssenceChannel = tvEssenceChannel;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplistViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-derived layout params and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the LinearLayout root comes back. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.applist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplistViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.applist_rv;
      missingName = "applistRv";
      RecyclerView applistRv = rootView.findViewById(id);
      if (applistRv == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      missingName = "doneBtn";
      TextView doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.tv_essence_channel;
      missingName = "tvEssenceChannel";
      TextView tvEssenceChannel = rootView.findViewById(id);
      if (tvEssenceChannel == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingName = "vDivider";
      // This is typed as a plain View, so a view of any type with this ID satisfies the lookup.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ApplistViewBinding((LinearLayout) rootView, applistRv, doneBtn, tvEssenceChannel,
          vDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
