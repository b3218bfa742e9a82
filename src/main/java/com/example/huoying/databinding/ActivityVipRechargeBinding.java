/*
 * Binds the activity_vip_recharge layout to typed fields so callers reach its views without
 * looking them up. A caller either inflates the layout through one of the inflate methods, which
 * then call bind, or passes an already inflated root straight to bind. bind looks up every
 * required view under the root in a fixed order. It stops at the first view it cannot find and
 * turns that ID into a readable error. Once constructed, the object holds only final references,
 * so it reflects the views found at bind time and never looks them up again.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityVipRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout fields form a numbered set, as do the activate, del and price text
   * views. Each member of a set is found under its own ID, such as cl_2, tv_activate_2, tv_del_2
   * and tv_price_2, and the first of each set has no suffix.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvActivate2;

  @NonNull
  public final TextView tvActivate3;

  @NonNull
  public final TextView tvActivate4;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDel2;

  @NonNull
  public final TextView tvDel3;

  @NonNull
  public final TextView tvDel4;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice4;

  /**
   * Held as a plain View, so any widget type under view_top satisfies bind without a cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityVipRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ImageView ivFinish, @NonNull TextView tvActivate, @NonNull TextView tvActivate2,
      @NonNull TextView tvActivate3, @NonNull TextView tvActivate4, @NonNull TextView tvDel,
      @NonNull TextView tvDel2, @NonNull TextView tvDel3, @NonNull TextView tvDel4,
      @NonNull TextView tvIntegral, @NonNull TextView tvPrice, @NonNull TextView tvPrice2,
      @NonNull TextView tvPrice3, @NonNull TextView tvPrice4, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.ivFinish = ivFinish;
    this.tvActivate = tvActivate;
    this.tvActivate2 = tvActivate2;
    this.tvActivate3 = tvActivate3;
    this.tvActivate4 = tvActivate4;
    this.tvDel = tvDel;
    this.tvDel2 = tvDel2;
    this.tvDel3 = tvDel3;
    this.tvDel4 = tvDel4;
    this.tvIntegral = tvIntegral;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.viewTop = viewTop;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout because bind casts it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityVipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent is used only to build the
    // root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_vip_recharge, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so a bind failure still leaves it
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRechargeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was missing, which
    // the code after the block reports.
    int id;
    // Each lookup below breaks out of this block on the first null, so later IDs are never
    // searched. For example, if cl_1 and cl_2 exist but cl_3 does not, id is left at R.id.cl_3 and
    // the error names that resource.
    missingId: {
      id = R.id.cl_1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl_4;
      ConstraintLayout cl4 = rootView.findViewById(id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = rootView.findViewById(id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_activate_2;
      TextView tvActivate2 = rootView.findViewById(id);
      if (tvActivate2 == null) {
        break missingId;
      }

      id = R.id.tv_activate_3;
      TextView tvActivate3 = rootView.findViewById(id);
      if (tvActivate3 == null) {
        break missingId;
      }

      id = R.id.tv_activate_4;
      TextView tvActivate4 = rootView.findViewById(id);
      if (tvActivate4 == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_del_2;
      TextView tvDel2 = rootView.findViewById(id);
      if (tvDel2 == null) {
        break missingId;
      }

      id = R.id.tv_del_3;
      TextView tvDel3 = rootView.findViewById(id);
      if (tvDel3 == null) {
        break missingId;
      }

      id = R.id.tv_del_4;
      TextView tvDel4 = rootView.findViewById(id);
      if (tvDel4 == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_2;
      TextView tvPrice2 = rootView.findViewById(id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price_3;
      TextView tvPrice3 = rootView.findViewById(id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_price_4;
      TextView tvPrice4 = rootView.findViewById(id);
      if (tvPrice4 == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new ActivityVipRechargeBinding((ConstraintLayout) rootView, cl1, cl2, cl3, cl4,
          ivFinish, tvActivate, tvActivate2, tvActivate3, tvActivate4, tvDel, tvDel2, tvDel3, tvDel4,
          tvIntegral, tvPrice, tvPrice2, tvPrice3, tvPrice4, viewTop);
    }
    // Turns the numeric ID into its resource name, so the message reads as the layout ID rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
