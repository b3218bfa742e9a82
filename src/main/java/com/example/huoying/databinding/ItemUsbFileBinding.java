/*
 * Binds the three TextViews of the item_usb_file layout under a ConstraintLayout root to typed
 * final fields. The inflate overloads build the layout and pass its root to bind. bind looks up
 * tvName, tvPath and tvSize in that order and returns a complete binding, or throws naming the
 * first one not found.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ItemUsbFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private ItemUsbFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPath, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsbFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsbFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned. The attach step below runs
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_usb_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsbFileBinding bind(@NonNull View rootView) {
    // Set before each lookup so a failed lookup leaves the missing ID here.
    int id;
    // A null result breaks out of the block to the throw. The return inside is reached only when
    // all three views exist.
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemUsbFileBinding((ConstraintLayout) rootView, tvName, tvPath, tvSize);
    }
    // If tvPath and tvSize are both missing, only tvPath is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
