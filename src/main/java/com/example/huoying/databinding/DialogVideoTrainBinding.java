/*
 * Binds the dialog_video_train layout: a ConstraintLayout root with four plain Views, line1 to
 * line4, and four TextViews, tv1, tv2, tvCancel and tvVideo. Callers obtain the binding through
 * either inflate method or through bind on an existing tree, and all three paths run bind's
 * lookups. bind builds an instance only when every child is found, so callers can use any field
 * without a null check. getRoot returns the same root bind was handed.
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

public final class DialogVideoTrainBinding implements ViewBinding {
  /**
   * ConstraintLayout root; the public fields are its descendants, resolved by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, the type findViewById gives when nothing more specific is asked for.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVideo;

  /**
   * Called only from bind, with views already checked for null.
   */
  private DialogVideoTrainBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCancel, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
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
  public static DialogVideoTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the inflated root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. The optional
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoTrainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Eight lookups, line1 through tvVideo in field order. For example, with line4 missing, id
    // holds R.id.line4 at the break, the three views already found are dropped, and tv1 onward are
    // never searched.
    missingId: {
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

      // The cast needs a ConstraintLayout at the top of the layout; any other root type throws
      // ClassCastException here.
      return new DialogVideoTrainBinding((ConstraintLayout) rootView, line1, line2, line3, line4,
          tv1, tv2, tvCancel, tvVideo);
    }
    // Turns the recorded id into a resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
