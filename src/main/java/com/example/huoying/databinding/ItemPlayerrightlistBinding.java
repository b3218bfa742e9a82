/*
 * Binds the views of the item_playerrightlist layout, three ImageViews and two TextViews under a
 * LinearLayout root, to typed final fields. The inflate overloads build the layout and pass its
 * root to bind. bind finds each child by ID in a fixed order and returns a complete binding, or
 * throws naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ItemPlayerrightlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColl;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemPlayerrightlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColl,
      @NonNull ImageView ivDel, @NonNull ImageView ivPlay, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivColl = ivColl;
    this.ivDel = ivDel;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerrightlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerrightlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned. The optional attach below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_playerrightlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerrightlistBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a failed lookup leaves the missing ID in place for the error
    // message.
    int id;
    missingId: {
      // The IDs mix styles (iv_coll and iv_play beside ivDel), so each field is found only under
      // its exact ID as written here.
      id = R.id.iv_coll;
      ImageView ivColl = rootView.findViewById(id);
      if (ivColl == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemPlayerrightlistBinding((LinearLayout) rootView, ivColl, ivDel, ivPlay, tvName,
          tvNum);
    }
    // Reached only after a break. The resource name of the first missing ID in lookup order goes
    // into the NullPointerException, so a missing iv_coll hides any later missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
