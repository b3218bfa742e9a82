/*
 * Holds typed references to the pay order layout's views, including a nested binding for the title
 * section. The inflate methods inflate the layout and delegate to bind, which finds each view by
 * ID. bind then either builds the binding or throws, naming the first ID it could not find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityPayOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llWX;

  @NonNull
  public final LinearLayout llZFB;

  /**
   * This field holds a binding object, not a view: bind wraps the view found at R.id.title with
   * CommonTitleBinding.bind and stores the result.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvPrices;

  private ActivityPayOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv0,
      @NonNull ImageView iv1, @NonNull LinearLayout llWX, @NonNull LinearLayout llZFB,
      @NonNull CommonTitleBinding title, @NonNull TextView tv0, @NonNull TextView tvOK,
      @NonNull TextView tvPrices) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.llWX = llWX;
    this.llZFB = llZFB;
    this.title = title;
    this.tv0 = tv0;
    this.tvOK = tvOK;
    this.tvPrices = tvPrices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens in the next step; calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // A break leaves the block with id set to the failed lookup and skips the return.
    missingId: {
      id = R.id.iv0;
      ImageView iv0 = (ImageView) rootView.findViewById(id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.llWX;
      LinearLayout llWX = (LinearLayout) rootView.findViewById(id);
      if (llWX == null) {
        break missingId;
      }

      id = R.id.llZFB;
      LinearLayout llZFB = (LinearLayout) rootView.findViewById(id);
      if (llZFB == null) {
        break missingId;
      }

      id = R.id.title;
      // This view is fetched as a plain View because it is passed to CommonTitleBinding.bind
      // rather than stored directly.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // This runs before tv0 is looked up, so any exception thrown by the nested bind surfaces
      // ahead of a missing tv0, tvOK or tvPrices.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv0;
      TextView tv0 = (TextView) rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = (TextView) rootView.findViewById(id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvPrices;
      TextView tvPrices = (TextView) rootView.findViewById(id);
      if (tvPrices == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, after every child lookup, so a wrong
      // root type throws ClassCastException only once all the views exist.
      return new ActivityPayOrderBinding((ConstraintLayout) rootView, iv0, iv1, llWX, llZFB,
          binding_title, tv0, tvOK, tvPrices);
    }
    // All eight lookups share this failure path; for example, if llZFB is absent, the message ends
    // with id/llZFB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
