/*
 * Binds the bottom_play layout, whose root is a LinearLayout and the only view exposed. No child
 * IDs are searched, so bind succeeds for any LinearLayout root.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class BottomPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPlay;

  private BottomPlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomPlay) {
    this.rootView = rootView;
    this.bottomPlay = bottomPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlayBinding bind(@NonNull View rootView) {
    // With no ID lookups there is no missingId path, so a null root is reported directly by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bottomPlay is the root itself, so bottomPlay and getRoot() return the same object. Both
    // casts throw ClassCastException if the root is another type.
    LinearLayout bottomPlay = (LinearLayout) rootView;

    return new BottomPlayBinding((LinearLayout) rootView, bottomPlay);
  }
}
