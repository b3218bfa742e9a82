/*
 * Binds the dialog_activation_sel layout to typed fields: four line views, three numbered text
 * views and a cancel text view inside a ConstraintLayout root. inflate builds the tree and calls
 * bind. bind checks all eight IDs in declaration order and fails on the first missing one.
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

public final class DialogActivationSelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The line fields are held as plain View, so any widget under line0 to line3 passes without a
   * type check.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * There are four line views but only three numbered text views; tvCancel is the fourth text view
   * and has its own ID.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  private DialogActivationSelBinding(@NonNull ConstraintLayout rootView, @NonNull View line0,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull TextView tv0,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivationSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivationSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the inflater from
    // attaching, so attachment happens in one place below.
    View root = inflater.inflate(R.layout.dialog_activation_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivationSelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lines first, then text views. If only tv1 is absent, line0 to line3 and tv0 are
    // found, the break leaves id at R.id.tv1, and tv2 and tvCancel are never searched.
    missingId: {
      id = R.id.line0;
      View line0 = rootView.findViewById(id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast needs a ConstraintLayout root.
      return new DialogActivationSelBinding((ConstraintLayout) rootView, line0, line1, line2, line3,
          tv0, tv1, tv2, tvCancel);
    }
    // Looks up the name of whichever id caused the break, so the message reports the first missing
    // view, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
