/*
 * Binds the view_line_h layout, whose root has no child views to look up, so bind only wraps the
 * root it is given.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ViewLineHBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewLineHBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent provide layout params, while attachment is left to
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_line_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineHBinding bind(@NonNull View rootView) {
    // With no child IDs to verify, this null check is the only validation before the root is
    // wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLineHBinding(rootView);
  }
}
