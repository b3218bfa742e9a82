/*
 * Binds the views of the item_video_album layout (an ImageView, two TextViews and a plain
 * background View under a ConstraintLayout root) to typed final fields. The inflate overloads
 * create the layout and pass its root to bind. bind finds each child by ID in order and returns a
 * complete binding, or throws at the first missing ID.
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

public final class ItemVideoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vBg;

  private ItemVideoAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root. A given parent only supplies
    // layout parameters until the optional attach below.
    View root = inflater.inflate(R.layout.item_video_album, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that was not found.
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

      // The field tvNum comes from the ID tv_num, unlike the other IDs here, so the layout must
      // use exactly that ID.
      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vBg;
      // A plain View lookup, so any view type carrying the vBg ID satisfies it.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemVideoAlbumBinding((ConstraintLayout) rootView, ivLogo, tvName, tvNum, vBg);
    }
    // Names only the first missing view in lookup order. With ivLogo and vBg both missing, ivLogo
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
