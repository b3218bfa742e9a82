/*
 * Binds the custom_tab_text_layout layout. Its single exposed view is a TextViewCenter under the
 * platform ID android.R.id.text1 rather than an ID defined in this app.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.TextViewCenter;
import com.example.huoying.R;

public final class CustomTabTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCenter text1;

  private CustomTabTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCenter text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabTextLayoutBinding bind(@NonNull View rootView) {
    // The platform ID is checked directly instead of through a labeled block, since there is only
    // one view to find. The cast throws ClassCastException if text1 is some other kind of view.
    TextViewCenter text1 = (TextViewCenter) rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      // Resolved through the root's resources, so the message names the framework resource
      // android:id/text1.
      String resourceName = rootView.getResources().getResourceName(android.R.id.text1);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new CustomTabTextLayoutBinding(
        (ConstraintLayout) rootView, text1);
  }
}
