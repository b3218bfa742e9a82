/*
 * Binds the views of the item_tu_music layout to typed final fields: three ImageViews, an
 * OvalImageView, three TextViews and a plain background View under a ConstraintLayout root. The
 * inflate overloads create the layout and pass its root to bind. bind looks up the eight children
 * by ID in declaration order and returns a complete binding, or throws at the first ID it cannot
 * find, so no field is ever null.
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

import com.norbenor.widget.OvalImageView;
import com.example.huoying.R;

public final class ItemTuMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColl;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final OvalImageView ivLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  private ItemTuMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivColl,
      @NonNull ImageView ivDel, @NonNull ImageView ivEdit, @NonNull OvalImageView ivLogo,
      @NonNull TextView tvContent, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivColl = ivColl;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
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
  public static ItemTuMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. Attaching is done below
    // only on request.
    View root = inflater.inflate(R.layout.item_tu_music, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuMusicBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception below can name the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block. The return at its end runs only when
    // all eight views were found.
    missingId: {
      id = R.id.ivColl;
      ImageView ivColl = rootView.findViewById(id);
      if (ivColl == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // Typed as OvalImageView, so the view with this ID must be that class or a subclass.
      OvalImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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
      // Looked up as a plain View, so a view of any type with the vBg ID passes.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemTuMusicBinding((ConstraintLayout) rootView, ivColl, ivDel, ivEdit, ivLogo,
          tvContent, tvDes, tvName, vBg);
    }
    // Only the first missing view in lookup order is reported. If ivEdit and vBg are both absent,
    // the message names ivEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
