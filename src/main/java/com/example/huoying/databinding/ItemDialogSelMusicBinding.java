/*
 * Typed holder for item_dialog_sel_music: a ConstraintLayout root with an OvalImageView ivLogo and
 * a TextView tvContent. Inflating leads straight into bind, which looks up both ids and builds the
 * binding only if both are found.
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

import com.norbenor.widget.OvalImageView;
import com.example.huoying.R;

public final class ItemDialogSelMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OvalImageView ivLogo;

  @NonNull
  public final TextView tvContent;

  private ItemDialogSelMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull OvalImageView ivLogo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the item root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_sel_music, parent, false);
    // addView is called only when attachToParent is true, and then parent must be non-null or it
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelMusicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivLogo, then tvContent. id keeps the last one tried, which on a break is the
    // missing one.
    missingId: {
      id = R.id.ivLogo;
      OvalImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemDialogSelMusicBinding((ConstraintLayout) rootView, ivLogo, tvContent);
    }
    // Converts the failing id to its name and throws, so a layout missing either view never yields
    // a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
