/*
 * Binds the views of the item_myrequest_list layout to typed final fields, so callers can reach
 * them without looking each one up again. Either inflate overload builds the layout and passes its
 * root to bind. bind finds the nine required child views by ID under a ConstraintLayout root and
 * creates the immutable binding through the private constructor. bind stops at the first ID it
 * cannot find and throws, so a binding never holds a null view.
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

public final class ItemMyrequestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llfrom;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvType;

  private ItemMyrequestListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llfrom,
      @NonNull TextView tvAuthor, @NonNull TextView tvHot, @NonNull TextView tvMake,
      @NonNull TextView tvMode, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvReward, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llfrom = llfrom;
    this.tvAuthor = tvAuthor;
    this.tvHot = tvHot;
    this.tvMake = tvMake;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvReward = tvReward;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyrequestListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyrequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. A given parent only supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_myrequest_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyrequestListBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a failed lookup it still holds the ID that was not
    // found, for the error message below.
    int id;
    // Each null check breaks out of this labeled block. Reaching the return at its end means all
    // nine views were found.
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

      id = R.id.tv_make;
      TextView tvMake = rootView.findViewById(id);
      if (tvMake == null) {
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

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemMyrequestListBinding((ConstraintLayout) rootView, llfrom, tvAuthor, tvHot,
          tvMake, tvMode, tvName, tvNum, tvReward, tvType);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its resource name, so
    // a missing tv_mode is reported by name and not by number. Lookups run in field order, so when
    // llfrom and tv_author are both missing only llfrom is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
