/*
 * Binds the item_video_net layout to typed view references. It has the same views as the detail
 * item plus a second description text view, tvDes2, which makes eight required child views under a
 * ConstraintLayout root. The flow is inflate to bind to the private constructor: inflate creates
 * the tree, and bind finds each view by id in a fixed order and aborts on the first one absent.
 * Callers then read the public final fields directly. Because the fields are final and set once,
 * the object always reflects the tree it was built from; rebinding a new tree requires a new
 * object.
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

public final class ItemVideoNetBinding implements ViewBinding {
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
  public final TextView tvDes2;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  private ItemVideoNetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
      @NonNull OvalImageView ivLogo, @NonNull RelativeLayout ivLogoL, @NonNull TextView tvDes,
      @NonNull TextView tvDes2, @NonNull TextView tvFen, @NonNull TextView tvName,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivLogo = ivLogo;
    this.ivLogoL = ivLogoL;
    this.tvDes = tvDes;
    this.tvDes2 = tvDes2;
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
  public static ItemVideoNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because bind must receive the layout
    // root itself. Inflating with true would return the parent, so bind would search the parent
    // and the root cast could fail. The manual addView below attaches instead.
    View root = inflater.inflate(R.layout.item_video_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoNetBinding bind(@NonNull View rootView) {
    // Updated before every findViewById, so on a break it identifies the first missing view. For
    // example, a layout without tvDes2 stops after four successful lookups with id equal to
    // R.id.tvDes2.
    int id;
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // The generic findViewById result is cast to OvalImageView on assignment, so a view of
      // another type under this id throws ClassCastException.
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

      id = R.id.tvDes2;
      TextView tvDes2 = rootView.findViewById(id);
      if (tvDes2 == null) {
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

      // Reached only after all eight lookups succeed. rootView must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemVideoNetBinding((ConstraintLayout) rootView, btnDownload, ivLogo, ivLogoL,
          tvDes, tvDes2, tvFen, tvName, vBg);
    }
    // Turns the numeric id into its resource name so the NullPointerException message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
