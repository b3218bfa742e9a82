/*
 * Binds the dialog_er layout, a RelativeLayout holding two required ImageViews, so callers get
 * both as final fields; inflate builds the tree and bind checks image then image_close, throwing
 * on whichever is missing first.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogErBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageClose;

  private DialogErBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageClose) {
    this.rootView = rootView;
    this.image = image;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; with attachToParent true it is added to parent
    // by addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_er, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new DialogErBinding((RelativeLayout) rootView, image, imageClose);
    }
    // If image is missing, image_close is never searched, so id is R.id.image and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
