/*
 * Binds the item_vip layout: a ConstraintLayout root with an image view ivSel and two text views,
 * name and price. inflate builds the tree and calls bind. bind looks up the three ids in order,
 * stops at the first one not found and reports it by resource name, and otherwise wraps all three
 * with the root.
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

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSel,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivSel = ivSel;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound. Attaching
    // happens only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it holds the missing one.
    int id;
    missingId: {
      id = R.id.ivSel;
      ImageView ivSel = rootView.findViewById(id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemVipBinding((ConstraintLayout) rootView, ivSel, tvName, tvPrice);
    }
    // The message uses the resource name rather than the int, so a missing tvPrice is reported as
    // its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
