/*
 * Binds the views of the item_video_album_detail layout (an ImageView, two TextViews and a plain
 * background View under a ConstraintLayout root) to typed final fields. The inflate overloads
 * build the layout and hand its root to bind. bind looks up the four children by ID in a fixed
 * order and returns a complete binding, or throws naming the first ID it cannot find.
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

public final class ItemVideoAlbumDetailBinding implements ViewBinding {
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

  private ItemVideoAlbumDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemVideoAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned. Attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.item_video_album_detail, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failing ID is still available for the exception message.
    int id;
    // Any null lookup breaks out of this labeled block. The return inside runs only when all four
    // views were found.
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

      // The ID is tv_num while the neighbouring IDs use the tvName style, so the layout must
      // declare this exact ID.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemVideoAlbumDetailBinding((ConstraintLayout) rootView, ivLogo, tvName, tvNum,
          vBg);
    }
    // getResourceName turns the numeric ID into its resource name. With tvName and tv_num both
    // missing, tvName is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
