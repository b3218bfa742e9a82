/*
 * Wraps the item_of_pu_player layout, whose root is itself a FitImageView, in a ViewBinding. The
 * inflate overloads create the layout and bind casts its root, so getRoot and ivQupuImageView
 * return the same view object.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenor.ui.view.imgscroll.FitImageView;
import com.example.huoying.R;

public final class ItemOfPuPlayerBinding implements ViewBinding {
  private final FitImageView rootView;

  @NonNull
  public final FitImageView ivQupuImageView;

  private ItemOfPuPlayerBinding(@NonNull FitImageView rootView,
      @NonNull FitImageView ivQupuImageView) {
    this.rootView = rootView;
    this.ivQupuImageView = ivQupuImageView;
  }

  @Override
  @NonNull
  public FitImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfPuPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfPuPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FitImageView root comes back. It is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_of_pu_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfPuPlayerBinding bind(@NonNull View rootView) {
    // An explicit check gives a clear NullPointerException even though the parameter is annotated
    // NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root is the only view. A root of any other type throws
    // ClassCastException.
    FitImageView ivQupuImageView = (FitImageView) rootView;

    return new ItemOfPuPlayerBinding((FitImageView) rootView, ivQupuImageView);
  }
}
