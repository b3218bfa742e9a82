/*
 * Binds the item_video_detail layout to typed view references. The root must be a
 * ConstraintLayout. It holds a download button, an OvalImageView logo inside a RelativeLayout,
 * three text views and a background view. inflate creates the tree and hands it to bind. bind
 * checks all seven views in declaration order and returns one object that holds them together with
 * the root, so nothing is looked up twice. A layout missing any of the ids cannot be bound; the
 * first absent one is named in a NullPointerException.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.OvalImageView;
import com.example.huoying.R;

public final class ItemVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final OvalImageView ivLogo;

  @NonNull
  public final RelativeLayout ivLogoL;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  private ItemVideoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
      @NonNull OvalImageView ivLogo, @NonNull RelativeLayout ivLogoL, @NonNull TextView tvDes,
      @NonNull TextView tvFen, @NonNull TextView tvName, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivLogo = ivLogo;
    this.ivLogoL = ivLogoL;
    this.tvDes = tvDes;
    this.tvFen = tvFen;
    this.tvName = tvName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; layout params are left for whoever adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. parent only supplies layout params, and the separate
    // addView does the attaching. Passing attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so when the labeled block is left early it names
    // exactly the view that failed.
    int id;
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // findViewById is generic, so the result is cast to OvalImageView on assignment. If the view
      // with this id has another type, ClassCastException is thrown here rather than the
      // missing-view error.
      OvalImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo_l;
      RelativeLayout ivLogoL = rootView.findViewById(id);
      if (ivLogoL == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = rootView.findViewById(id);
      if (tvFen == null) {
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

      // Reached only when all seven lookups succeed. The root cast fails with ClassCastException
      // if the inflated or given root is not a ConstraintLayout.
      return new ItemVideoDetailBinding((ConstraintLayout) rootView, btnDownload, ivLogo, ivLogoL,
          tvDes, tvFen, tvName, vBg);
    }
    // Converts the failing int id to its resource name, such as package:id/tv_fen, for a readable
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
