/*
 * Exposes the seven required views of the portal_dialog_exchange layout, six TextViews and one
 * ImageView, as final fields. inflate builds the view tree and delegates to bind. bind looks each
 * child up by ID in a fixed order and either returns a fully populated instance or throws at the
 * first view it cannot find, so no instance ever has a null field. The constructor is private, so
 * inflate and bind are the only ways to get an instance.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.portal.R;

public final class PortalDialogExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView portalExchangeDgCancel;

  @NonNull
  public final TextView portalExchangeDgContent1;

  @NonNull
  public final TextView portalExchangeDgContent2;

  @NonNull
  public final TextView portalExchangeDgContent3;

  @NonNull
  public final ImageView portalExchangeDgImg;

  @NonNull
  public final TextView portalExchangeDgOk;

  @NonNull
  public final TextView portalExchangeDgTitle;

  private PortalDialogExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView portalExchangeDgCancel, @NonNull TextView portalExchangeDgContent1,
      @NonNull TextView portalExchangeDgContent2, @NonNull TextView portalExchangeDgContent3,
      @NonNull ImageView portalExchangeDgImg, @NonNull TextView portalExchangeDgOk,
      @NonNull TextView portalExchangeDgTitle) {
    this.rootView = rootView;
    this.portalExchangeDgCancel = portalExchangeDgCancel;
    this.portalExchangeDgContent1 = portalExchangeDgContent1;
    this.portalExchangeDgContent2 = portalExchangeDgContent2;
    this.portalExchangeDgContent3 = portalExchangeDgContent3;
    this.portalExchangeDgImg = portalExchangeDgImg;
    this.portalExchangeDgOk = portalExchangeDgOk;
    this.portalExchangeDgTitle = portalExchangeDgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalDialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalDialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root itself only when asked. With attachToParent
    // true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.portal_dialog_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalDialogExchangeBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the error names the first missing view.
    int id;
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw below, and the return at
    // its end is the only way past it without an exception. For example, if
    // portal_exchange_dg_content_2 is absent, the cancel and content 1 lookups succeed, missingId
    // is then set to portalExchangeDgContent2, and the message reads Missing required view with
    // ID: portalExchangeDgContent2.
    missingId: {
      id = R.id.portal_exchange_dg_cancel;
      missingId = "portalExchangeDgCancel";
      TextView portalExchangeDgCancel = rootView.findViewById(id);
      if (portalExchangeDgCancel == null) {
        break missingId;
      }

      id = R.id.portal_exchange_dg_content_1;
      missingId = "portalExchangeDgContent1";
      TextView portalExchangeDgContent1 = rootView.findViewById(id);
      if (portalExchangeDgContent1 == null) {
        break missingId;
      }

      id = R.id.portal_exchange_dg_content_2;
      missingId = "portalExchangeDgContent2";
      TextView portalExchangeDgContent2 = rootView.findViewById(id);
      if (portalExchangeDgContent2 == null) {
        break missingId;
      }

      id = R.id.portal_exchange_dg_content_3;
      missingId = "portalExchangeDgContent3";
      TextView portalExchangeDgContent3 = rootView.findViewById(id);
      if (portalExchangeDgContent3 == null) {
        break missingId;
      }

      id = R.id.portal_exchange_dg_img;
      missingId = "portalExchangeDgImg";
      ImageView portalExchangeDgImg = rootView.findViewById(id);
      if (portalExchangeDgImg == null) {
        break missingId;
      }

      id = R.id.portal_exchange_dg_ok;
      missingId = "portalExchangeDgOk";
      TextView portalExchangeDgOk = rootView.findViewById(id);
      if (portalExchangeDgOk == null) {
        break missingId;
      }

      id = R.id.portal_exchange_dg_title;
      missingId = "portalExchangeDgTitle";
      TextView portalExchangeDgTitle = rootView.findViewById(id);
      if (portalExchangeDgTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PortalDialogExchangeBinding((RelativeLayout) rootView, portalExchangeDgCancel,
          portalExchangeDgContent1, portalExchangeDgContent2, portalExchangeDgContent3,
          portalExchangeDgImg, portalExchangeDgOk, portalExchangeDgTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
