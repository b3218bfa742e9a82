/*
 * Binds the views of the item_request_list layout, a LinearLayout and eight TextViews under a
 * ConstraintLayout root, to typed final fields. The inflate overloads build the layout and hand
 * its root to bind. bind looks up every child by ID in a fixed order. It returns an immutable
 * binding only when all nine are found, and otherwise throws naming the first missing ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ItemRequestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llfrom;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  private ItemRequestListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llfrom,
      @NonNull TextView tvAuthor, @NonNull TextView tvHot, @NonNull TextView tvMode,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvReward,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llfrom = llfrom;
    this.tvAuthor = tvAuthor;
    this.tvHot = tvHot;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvReward = tvReward;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root and not the parent. A supplied
    // parent only provides layout parameters here.
    View root = inflater.inflate(R.layout.item_request_list, parent, false);
    // Attaching dereferences parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequestListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID that failed.
    int id;
    // Any null result breaks out of this block to the throw below. Falling through to the return
    // means every view was found.
    missingId: {
      id = R.id.llfrom;
      LinearLayout llfrom = rootView.findViewById(id);
      if (llfrom == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      // tv_status sits between tv_reward and tv_type in lookup order, so it is reported only when
      // the earlier IDs are present.
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRequestListBinding((ConstraintLayout) rootView, llfrom, tvAuthor, tvHot, tvMode,
          tvName, tvNum, tvReward, tvStatus, tvType);
    }
    // getResourceName turns the numeric ID into its resource name. With llfrom and tv_hot both
    // missing, the message names llfrom, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
