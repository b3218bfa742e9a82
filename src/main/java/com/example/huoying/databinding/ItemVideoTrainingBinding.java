/*
 * Binds the item_video_training layout, which has a ConstraintLayout root holding a logo image, a
 * name text view and a background view. inflate creates the tree and delegates to bind. bind
 * checks the three ids in order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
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

public final class ItemVideoTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  private ItemVideoTrainingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvName, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects. With
    // attachToParent true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_video_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTrainingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemVideoTrainingBinding((ConstraintLayout) rootView, ivLogo, tvName, vBg);
    }
    // Resolves the int id to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
