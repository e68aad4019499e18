/*
 * Holds the portal_fragment_score_detail layout's LinearLayout root and its two required children,
 * a SmartRefreshLayout and a RecyclerView. Callers either inflate the layout, which then goes
 * through bind, or call bind on an existing root. Either way the result has both fields set, or an
 * exception is thrown.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralsadex.tcast.portal.R;

public final class PortalFragmentScoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout portalScoreRecordRefreshLayout;

  @NonNull
  public final RecyclerView portalScoreRecordRv;

  private PortalFragmentScoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout portalScoreRecordRefreshLayout,
      @NonNull RecyclerView portalScoreRecordRv) {
    this.rootView = rootView;
    this.portalScoreRecordRefreshLayout = portalScoreRecordRefreshLayout;
    this.portalScoreRecordRv = portalScoreRecordRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalFragmentScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalFragmentScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_fragment_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalFragmentScoreDetailBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the error names the first missing view.
    int id;
    String missingId;
    // The refresh layout is checked before the RecyclerView. A failed check jumps past the return
    // to the throw, whose message ends with the field name held in missingId, such as
    // portalScoreRecordRv when only the list is absent.
    missingId: {
      id = R.id.portal_score_record_refresh_layout;
      missingId = "portalScoreRecordRefreshLayout";
      SmartRefreshLayout portalScoreRecordRefreshLayout = rootView.findViewById(id);
      if (portalScoreRecordRefreshLayout == null) {
        break missingId;
      }

      id = R.id.portal_score_record_rv;
      missingId = "portalScoreRecordRv";
      RecyclerView portalScoreRecordRv = rootView.findViewById(id);
      if (portalScoreRecordRv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root type is
      // anything else.
      return new PortalFragmentScoreDetailBinding((LinearLayout) rootView,
          portalScoreRecordRefreshLayout, portalScoreRecordRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
