/*
 * Binds the portal_fragment_exchange_detail layout, a LinearLayout root holding a
 * SmartRefreshLayout and a RecyclerView, to typed fields. inflate turns the layout resource into
 * views and hands the root to bind. bind finds both children by ID, refresh layout first, and
 * returns an instance only when both exist.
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

public final class PortalFragmentExchangeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout portalExchangeRecordRefreshLayout;

  @NonNull
  public final RecyclerView portalExchangeRecordRv;

  private PortalFragmentExchangeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout portalExchangeRecordRefreshLayout,
      @NonNull RecyclerView portalExchangeRecordRv) {
    this.rootView = rootView;
    this.portalExchangeRecordRefreshLayout = portalExchangeRecordRefreshLayout;
    this.portalExchangeRecordRv = portalExchangeRecordRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalFragmentExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalFragmentExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching happens in
    // the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.portal_fragment_exchange_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalFragmentExchangeDetailBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the error names the first missing view.
    int id;
    String missingId;
    // findViewById searches the root and its descendants, so the two views may sit at any depth.
    // If the refresh layout is missing, the RecyclerView lookup is never tried and the message
    // names portalExchangeRecordRefreshLayout.
    missingId: {
      id = R.id.portal_exchange_record_refresh_layout;
      missingId = "portalExchangeRecordRefreshLayout";
      SmartRefreshLayout portalExchangeRecordRefreshLayout = rootView.findViewById(id);
      if (portalExchangeRecordRefreshLayout == null) {
        break missingId;
      }

      id = R.id.portal_exchange_record_rv;
      missingId = "portalExchangeRecordRv";
      RecyclerView portalExchangeRecordRv = rootView.findViewById(id);
      if (portalExchangeRecordRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PortalFragmentExchangeDetailBinding((LinearLayout) rootView,
          portalExchangeRecordRefreshLayout, portalExchangeRecordRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
