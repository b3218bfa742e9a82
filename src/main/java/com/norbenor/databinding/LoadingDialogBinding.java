/*
 * Binds the loading_dialog layout: a CardView root holding a ConstraintLayout, a Lottie animation
 * view and a tip TextView, all three required. inflate creates the view tree and passes it to
 * bind, which looks up each child by id in a fixed order and stops at the first one that is
 * absent. The resulting object exposes those children as public final fields, through which
 * callers drive the animation and the text.
 */
package com.norbenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.R;
import com.airbnb.lottie.LottieAnimationView;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final LottieAnimationView img;

  @NonNull
  public final TextView tipTextView;

  private LoadingDialogBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout dialogView, @NonNull LottieAnimationView img,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.img = img;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // holding the first id not found, and the code after the block turns it into a resource name
    // for the message; e.g. if dialog_view and img resolve but tipTextView does not, id ends as
    // R.id.tipTextView.
    missingId: {
      id = R.id.dialog_view;
      ConstraintLayout dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = rootView.findViewById(id);
      if (tipTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView.
      return new LoadingDialogBinding((CardView) rootView, dialogView, img, tipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
