/*
 * Wraps the dialog_selectsetfile layout: a ConstraintLayout root with five plain Views, line0 to
 * line4, and five TextViews. Inflation and binding share one path. inflate builds the tree and
 * calls bind, and bind checks that all ten children exist before calling the private constructor.
 * The finished object exposes only final fields plus getRoot, so the references stay fixed for its
 * whole life.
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

import com.example.huoying.R;

public final class DialogSelectsetfileBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; every public field is a view found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because bind asks findViewById for nothing more specific.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVideo;

  /**
   * Receives views that bind has already checked for null; nothing here checks them again.
   */
  private DialogSelectsetfileBinding(@NonNull ConstraintLayout rootView, @NonNull View line0,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCancel, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectsetfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectsetfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the method return a binding on the layout
    // root whether or not it is attached. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_selectsetfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectsetfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // The ids here mix naming styles (tv0 next to tvCancel), and each one must match the layout
    // exactly. When line3 is missing, id equals R.id.line3 at the break, and the line0 to line2
    // references already found are dropped without being returned.
    missingId: {
      id = R.id.line0;
      View line0 = rootView.findViewById(R.id.line0);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(R.id.line4);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(R.id.tv0);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = rootView.findViewById(R.id.tvVideo);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogSelectsetfileBinding((ConstraintLayout) rootView, line0, line1, line2, line3,
          line4, tv0, tv1, tv2, tvCancel, tvVideo);
    }
    // Runs only after a break, using the id recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
