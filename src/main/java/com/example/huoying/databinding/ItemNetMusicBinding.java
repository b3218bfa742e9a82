/*
 * Binds the views of the item_net_music layout (a download button, an OvalImageView, two TextViews
 * and a plain background View) to typed final fields. The inflate overloads build the layout and
 * hand its root to bind. bind looks up each child by ID under a ConstraintLayout root and either
 * returns a fully populated binding or throws at the first missing ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.OvalImageView;
import com.example.huoying.R;

public final class ItemNetMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final OvalImageView ivLogo;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  private ItemNetMusicBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
      @NonNull OvalImageView ivLogo, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivLogo = ivLogo;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. Attaching happens
    // below only on request, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_net_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetMusicBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failed lookup leaves the missing ID here for the message.
    int id;
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      OvalImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBg;
      // Looked up as a plain View, so any view type with the vBg ID satisfies this check.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemNetMusicBinding((ConstraintLayout) rootView, btnDownload, ivLogo, tvDes,
          tvName, vBg);
    }
    // Names the first missing view in lookup order. If both btnDownload and ivLogo are absent,
    // only btnDownload is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
