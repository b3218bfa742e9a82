/*
 * Binds the vp_img layout, whose root is itself an ImageView with no children, so getRoot is the
 * only way to reach the image.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class VpImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private VpImgBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VpImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; the view is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.vp_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to ImageView without a check, so any other root type throws
    // ClassCastException.
    return new VpImgBinding((ImageView) rootView);
  }
}
