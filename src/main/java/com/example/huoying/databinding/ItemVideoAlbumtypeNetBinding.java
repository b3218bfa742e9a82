/*
 * Binds the item_video_albumtype_net layout to typed view references. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds the logo image, the name and number text
 * views and the background view by id, or throws if any is absent. The returned object keeps those
 * references, so callers skip repeated lookups, and getRoot returns the ConstraintLayout at the
 * top.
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

public final class ItemVideoAlbumtypeNetBinding implements ViewBinding {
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

  private ItemVideoAlbumtypeNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull View vBg) {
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
  public static ItemVideoAlbumtypeNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumtypeNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is only used to create the root's layout
    // params. Attaching, when asked, is done by the addView below. With attachToParent true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video_albumtype_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumtypeNetBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id of the first view
    // not found. Lookups run in field order and stop at the first miss.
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

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // a child view is passed instead of the layout root.
      return new ItemVideoAlbumtypeNetBinding((ConstraintLayout) rootView, ivLogo, tvName, tvNum,
          vBg);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing R.id.tv_num
    // is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
