/*
 * View binding for the billing layout: a back image, a privacy text, two purchase option texts, a
 * result text and a title, all under a LinearLayout root. Both inflate overloads inflate the
 * layout unattached, add the root to parent when asked, and hand it to bind. bind looks up the six
 * views in a fixed order and either builds the binding or throws an exception naming the first
 * view it could not find.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ActivityBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView biilingBack;

  @NonNull
  public final TextView billingPrivate;

  @NonNull
  public final TextView googlePayLifeTime;

  @NonNull
  public final TextView googlePayMonthly;

  @NonNull
  public final TextView googlePayResult;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityBillingBinding(@NonNull LinearLayout rootView, @NonNull ImageView biilingBack,
      @NonNull TextView billingPrivate, @NonNull TextView googlePayLifeTime,
      @NonNull TextView googlePayMonthly, @NonNull TextView googlePayResult,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.biilingBack = biilingBack;
    this.billingPrivate = billingPrivate;
    this.googlePayLifeTime = googlePayLifeTime;
    this.googlePayMonthly = googlePayMonthly;
    this.googlePayResult = googlePayResult;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root; attaching with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    String missingId;
    // Checks run in field order and stop at the first miss: if both googlePayMonthly and title are
    // absent, only googlePayMonthly is reported.
    missingId: {
      ImageView biilingBack = rootView.findViewById(R.id.biiling_back);
      if (biilingBack == null) {
        missingId = "biilingBack";
        break missingId;
      }
      TextView billingPrivate = rootView.findViewById(R.id.billing_private);
      if (billingPrivate == null) {
        missingId = "billingPrivate";
        break missingId;
      }
      TextView googlePayLifeTime = rootView.findViewById(R.id.googlePay_lifeTime);
      if (googlePayLifeTime == null) {
        missingId = "googlePayLifeTime";
        break missingId;
      }
      TextView googlePayMonthly = rootView.findViewById(R.id.googlePay_monthly);
      if (googlePayMonthly == null) {
        missingId = "googlePayMonthly";
        break missingId;
      }
      TextView googlePayResult = rootView.findViewById(R.id.google_pay_result);
      if (googlePayResult == null) {
        missingId = "googlePayResult";
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivityBillingBinding((LinearLayout) rootView, biilingBack, billingPrivate,
          googlePayLifeTime, googlePayMonthly, googlePayResult, title);
    }
    // For example, a missing billing_private view gives "Missing required view with ID:
    // billingPrivate"; the message uses the Java field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
