/*
 * Binds the toast_common_pic layout: a LinearLayout root with a required tip ImageView and a
 * required content TextView, both exposed as public final fields. inflate builds the view tree and
 * passes it to bind, which resolves the image first and the text second, throwing a
 * NullPointerException that names the first id it cannot find.
 */
package com.norbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenor.R;

public final class ToastCommonPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvContent;

  private ToastCommonPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCommonPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommonPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.toast_common_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommonPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a view is absent the break leaves id on that view's
    // id; e.g. a layout lacking iv_tip reports iv_tip even though tv_content was never searched.
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ToastCommonPicBinding((LinearLayout) rootView, ivTip, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
